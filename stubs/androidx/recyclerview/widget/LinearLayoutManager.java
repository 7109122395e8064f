// Stand-in for AndroidX RecyclerView (androidx.recyclerview), which no registry here serves.
package androidx.recyclerview.widget;

import android.content.Context;

/** Lays a RecyclerView's items out in one row or column, optionally from the end. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation;
    private final boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        this.reverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    int getOrientationInternal() {
        return orientation;
    }

    @Override
    boolean getReverseLayoutInternal() {
        return reverseLayout;
    }
}
