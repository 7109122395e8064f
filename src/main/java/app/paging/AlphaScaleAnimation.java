/*
 * Builds the entry animation for list items: each view fades from transparent to opaque while
 * growing from 80% to full size on both axes.
 */
package app.paging;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.animation.BaseAnimation;

public class AlphaScaleAnimation implements BaseAnimation {
    public final DecelerateInterpolator interpolator = new DecelerateInterpolator();

    @NonNull
    @Override
    public Animator[] animators(@NonNull View view) {
        // 淡入 + 缩放的入场动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(
                view, "alpha", 0f, 1f);
        // All three animators share 350 ms and the same decelerating interpolator, so the fade and
        // both scales finish together; changing one duration alone would let them drift apart.
        alpha.setDuration(350);
        alpha.setInterpolator(interpolator);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(
                view, "scaleX", 0.8f, 1f);
        scaleX.setDuration(350);
        scaleX.setInterpolator(interpolator);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(
                view, "scaleY", 0.8f, 1f);
        scaleY.setDuration(350);
        scaleY.setInterpolator(interpolator);

        return new Animator[]{alpha, scaleX, scaleY};
    }
}
