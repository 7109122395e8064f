// Stand-in for AndroidX RecyclerView (androidx.recyclerview), which no registry here serves.
package androidx.recyclerview.widget;

/** Only its orientation constants are used by the app. */
public final class StaggeredGridLayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    /**
     * Private, so this stub cannot be constructed.
     */
    private StaggeredGridLayoutManager() {
    }
}
