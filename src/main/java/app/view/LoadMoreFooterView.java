/*
 * Builds the load-more footer for the paged lists in code, with no layout file. getRootView
 * creates a 48dp FrameLayout holding four full-size children stacked on top of each other. The
 * four getter overrides fetch those children by index, so the base class can show the one that
 * matches the current load state. The index constants must match the order in which getRootView
 * adds the children.
 */
package app.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.humpbackwhale.recover.files.R;

import app.util.DensityUtils;

/** The list footer of the paged lists: a spinner while loading, a line at the end, a retry line on failure. */
public class LoadMoreFooterView extends BaseLoadMoreView {
    /**
     * Each constant is the child index of its state's view. Reordering the addView calls in
     * getRootView without changing these values would make the footer show the wrong view for a
     * state.
     */
    private static final int LOADING = 0;
    private static final int COMPLETE = 1;
    private static final int END = 2;
    private static final int FAIL = 3;

    private final int textColor;

    /** @param textColor colour of the footer's text; 0 keeps the theme's. */
    public LoadMoreFooterView(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public View getRootView(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(48)));
        LinearLayout loading = new LinearLayout(context);
        loading.setGravity(Gravity.CENTER);
        ProgressBar spinner = new ProgressBar(context);
        loading.addView(spinner, new LinearLayout.LayoutParams(DensityUtils.dp(20), DensityUtils.dp(20)));
        loading.addView(text(context, R.string.load_more_loading), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(loading);
        // The COMPLETE slot is an empty View, so a page that has finished loading, with more pages
        // still to come, shows a blank footer.
        root.addView(new View(context));
        root.addView(text(context, R.string.load_more_end));
        root.addView(text(context, R.string.load_more_fail));
        return root;
    }

    private TextView text(Context context, int textRes) {
        TextView text = new TextView(context);
        text.setText(textRes);
        text.setGravity(Gravity.CENTER);
        text.setPadding(DensityUtils.dp(8), 0, DensityUtils.dp(8), 0);
        // A colour of 0 would be fully transparent, so 0 serves as "not set" and the text keeps
        // the theme's colour.
        if (textColor != 0) {
            text.setTextColor(textColor);
        }
        text.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return text;
    }

    private static View child(BaseViewHolder holder, int index) {
        // This assumes holder.itemView is the FrameLayout built by getRootView; any other root
        // view fails the cast.
        return ((ViewGroup) holder.itemView).getChildAt(index);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return child(holder, LOADING);
    }

    @Override
    public View getLoadCompleteView(BaseViewHolder holder) {
        return child(holder, COMPLETE);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return child(holder, END);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return child(holder, FAIL);
    }
}
