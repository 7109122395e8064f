/*
 * Holds the uninstall screen's twelve views, looked up once by id from a LinearLayout root, with
 * no variables, dirty flags or rebinds. inflate always inflates without attaching, adds the view
 * to the parent itself if asked, and hands the root to bind. bind resolves every id in a fixed
 * order and builds the binding from the resulting array. Any id that is absent stops construction
 * with an exception, so every public field of a returned binding is non-null.
 */
package com.game.humpbackwhale.recover.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.files.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Binding for the uninstall feedback screen.
 * A plain view binding: the views of R.layout.activity_uninstall, found by id once.
 */
public final class ActivityUninstallBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TemplateView adTemplate;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final LinearLayout firstGroup;
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final LinearLayout secondGroup;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final TextView titleText;

    /**
     * views must follow the order of the ids array in bind: index 0 is the ad template and index
     * 11 is the title text.
     */
    private ActivityUninstallBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.adTemplate = (TemplateView) views[0];
        this.cancelText = (TextView) views[1];
        this.closeIcon = (ImageView) views[2];
        this.detailText = (TextView) views[3];
        this.firstGroup = (LinearLayout) views[4];
        this.firstList = (RecyclerView) views[5];
        this.footerLayout = (LinearLayout) views[6];
        this.hintText = (TextView) views[7];
        this.messageText = (TextView) views[8];
        this.secondGroup = (LinearLayout) views[9];
        this.secondList = (RecyclerView) views[10];
        this.titleText = (TextView) views[11];
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUninstallBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUninstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from attaching, so root is the inflated layout and not the
        // parent; attaching is done by hand on the next line.
        View root = inflater.inflate(R.layout.activity_uninstall, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityUninstallBinding bind(@NonNull View rootView) {
        // Position i here becomes views[i] in the constructor, so reordering this array without
        // the constructor shifts every field. Two entries, the ad template and the title, use
        // uninstall_ ids.
        int[] ids = {R.id.uninstall_ad_template, R.id.cancel_text, R.id.close_icon, R.id.detail_text, R.id.first_group, R.id.first_list, R.id.footer_layout, R.id.hint_text, R.id.message_text, R.id.second_group, R.id.second_list, R.id.uninstall_title_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            // A missing id fails at once and names the resource, so a layout without one of these
            // views is caught here rather than through a later null field.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new ActivityUninstallBinding((LinearLayout) rootView, views);
    }
}
