// Stand-in for AndroidX RecyclerView (androidx.recyclerview), which no registry here serves.
package androidx.recyclerview.widget;

import android.content.Context;

/** Lays a RecyclerView's items out in equal cells, spanCount per row (or column). */
public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
    }

    @Override
    int getSpanCountInternal() {
        return spanCount;
    }
}
