// Stand-in for XPopup's SmartGlideImageLoader (com.github.li-xiaojun:XPopup, which no registry here serves): loads the viewer's image through Glide.
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class SmartGlideImageLoader {
    private final boolean fitScreen;
    private final int errorResId;

    /**
     * fitScreen: the image is scaled to fill the viewer (else shown no larger than it is);
     * errorResId: shown when the image cannot be loaded.
     */
    public SmartGlideImageLoader(boolean fitScreen, int errorResId) {
        this.fitScreen = fitScreen;
        this.errorResId = errorResId;
    }

    /** Loads a path or URL into the viewer's image view, keeping its current picture until then. */
    public void loadImage(Object url, ImageView view) {
        view.setScaleType(fitScreen ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_INSIDE);
        Glide.with(view).asBitmap().load(String.valueOf(url)).placeholder(view.getDrawable()).error(errorResId).into(view);
    }
}
