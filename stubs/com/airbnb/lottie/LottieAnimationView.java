// Stand-in for Lottie (com.airbnb.lottie), which no registry here serves.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A plain stand-in: it keeps the animation asset, image folder and play state the app sets, but
 * does not render Lottie animations.
 */
public class LottieAnimationView extends AppCompatImageView {
    private String animationName;
    private String imageAssetsFolder;
    private ImageAssetDelegate imageAssetDelegate;
    private boolean animating;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimation(String assetName) {
        animationName = assetName;
    }

    public void setImageAssetsFolder(String folder) {
        imageAssetsFolder = folder;
    }

    public void setImageAssetDelegate(ImageAssetDelegate delegate) {
        imageAssetDelegate = delegate;
    }

    /** Play. */
    public void playAnimation() {
        animating = true;
    }

    /** Pause. */
    public void pauseAnimation() {
        animating = false;
    }

    /** Cancel. */
    public void cancelAnimation() {
        animating = false;
    }

    /**
     * Only reflects play, pause and cancel calls here, since nothing runs, so it never ends on its
     * own.
     */
    public boolean isAnimating() {
        return animating;
    }
}
