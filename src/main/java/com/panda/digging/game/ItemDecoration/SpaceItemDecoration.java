/*
 * Gives every item except the first a leading gap, so the space falls only between items, with
 * none before the first or after the last.
 */
package com.panda.digging.game.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts space pixels between a list's items, along its orientation (RecyclerView.VERTICAL or HORIZONTAL). */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int orientation;

    public SpaceItemDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no offset, and a view with no adapter position (-1) gets none either.
        if (parent.getChildAdapterPosition(view) > 0) {
            // Any orientation value other than VERTICAL is treated as horizontal and spaces the
            // item on its left.
            if (orientation == RecyclerView.VERTICAL) outRect.top = space; else outRect.left = space;
        }
    }
}
