// Stand-in for AndroidX RecyclerView (androidx.recyclerview), which no registry here serves.
package androidx.recyclerview.widget;

import android.view.View;

/** Fades in the views of added items. */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.setAlpha(0f);
        // Starts at once; AndroidX waits for runPendingAnimations.
        view.animate().alpha(1f).setDuration(getAddDuration()).start();
        return true;
    }
}
