// Stand-in for Glide's BitmapTransitionOptions (com.github.bumptech.glide, an aar no registry here serves).
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public final class BitmapTransitionOptions {
    public final DrawableCrossFadeFactory factory;

    private BitmapTransitionOptions(DrawableCrossFadeFactory factory) {
        this.factory = factory;
    }

    /** withCrossFade(factory): the loaded bitmap fades in as the factory says. */
    public static BitmapTransitionOptions withCrossFade(DrawableCrossFadeFactory factory) {
        return new BitmapTransitionOptions(factory);
    }
}
