// Stand-in for Glide's BitmapTransitionOptions (com.github.bumptech.glide, an aar no registry here serves), under the name the app calls.
package transition;

import fade.FadeFactory;

public final class BitmapFadeOptions {
    public final FadeFactory factory;

    private BitmapFadeOptions(FadeFactory factory) {
        this.factory = factory;
    }

    /** withCrossFade(factory): the loaded bitmap fades in as the factory says. */
    public static BitmapFadeOptions withFade(FadeFactory factory) {
        return new BitmapFadeOptions(factory);
    }
}
