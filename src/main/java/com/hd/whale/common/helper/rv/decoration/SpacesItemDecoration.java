package com.hd.whale.common.helper.rv.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A gap of a given size after each item but the last, painted in a colour, for a linear list. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final Paint paint = new Paint();
    private int space;
    private float startInset;
    private float endInset;

    public SpacesItemDecoration(Context context) {
        this.context = context;
    }

    /**
     * @param colorRes   colour resource of the gap
     * @param space      the gap in pixels
     * @param startInset pixels left unpainted at the gap's start (left, or top in a horizontal list)
     * @param endInset   pixels left unpainted at its end
     */
    public SpacesItemDecoration setParam(int colorRes, int space, float startInset, float endInset) {
        // Context.getColor(int) needs API 23.
        paint.setColor(context.getColor(colorRes));
        this.space = space;
        this.startInset = startInset;
        this.endInset = endInset;
        return this;
    }

    /**
     * Any manager that is not a horizontal LinearLayoutManager counts as vertical;
     * GridLayoutManager extends LinearLayoutManager, so its orientation is read too.
     */
    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // The adapter's item count, not the number of attached children, decides the last item, so
        // scrolled-off items do not shift it.
        return parent.getChildAdapterPosition(view) >= state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap goes on the right in a horizontal list and at the bottom in a vertical one, and
        // never after the last item.
        int gap = isLast(view, parent, state) ? 0 : space;
        if (isHorizontal(parent)) {
            outRect.set(0, 0, gap, 0);
        } else {
            outRect.set(0, 0, 0, gap);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // No gap was reserved after the last item, so none is painted there.
            if (isLast(child, parent, state)) {
                continue;
            }
            if (horizontal) {
                // The strip fills the reserved gap from the child's right edge, space wide; space
                // 8 with insets 16 and 0 on a 200 px tall list without padding paints y 16 to 200.
                c.drawRect(child.getRight(), parent.getPaddingTop() + startInset, child.getRight() + space,
                        parent.getHeight() - parent.getPaddingBottom() - endInset, paint);
            } else {
                // Vertical case: from the child's bottom, space tall, across the width inside the
                // padding, less both insets.
                c.drawRect(parent.getPaddingLeft() + startInset, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - endInset, child.getBottom() + space, paint);
            }
        }
    }
}
