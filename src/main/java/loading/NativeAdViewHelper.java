package loading;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.game.humpbackwhale.recover.files.R;

/** The spinner shown in a native ad's place while the ad loads (R.layout.loading_anim_layout). */
public final class NativeAdViewHelper {
    private NativeAdViewHelper() {
    }

    /** Spins the loading view's icon until the view is removed; nothing for a closing screen. */
    public static void startLoading(Activity activity, View loadingView) {
        View icon = loadingView.findViewById(R.id.iv_loading);
        // Nothing happens when the layout has no iv_loading or the activity is finishing or
        // destroyed.
        if (icon == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Pivots at the view's centre, so the icon turns in place.
        RotateAnimation spin = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000L);
        spin.setRepeatCount(Animation.INFINITE);
        // Linear, so the spin keeps one speed. The default accelerate-decelerate interpolator
        // would pause at each turn.
        spin.setInterpolator(new LinearInterpolator());
        icon.startAnimation(spin);
    }
}
