// Stand-in for XPopup's ImageViewerPopupView (com.github.li-xiaojun:XPopup, which no registry here serves), with the members the app uses: one image shown full screen, under the popup's own layout.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;

import com.lxj.xpopup.util.SmartGlideImageLoader;

public abstract class ImageViewerPopupView extends BasePopupView {
    private ImageView srcView;
    private Object url;
    private SmartGlideImageLoader loader;
    private int bgColor = Color.BLACK;

    public ImageViewerPopupView(Context context) {
        super(context, Gravity.FILL);
    }

    /** The image to show; the source view's picture stands in while it loads. */
    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        this.srcView = srcView;
        this.url = url;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(SmartGlideImageLoader loader) {
        this.loader = loader;
        return this;
    }

    /** setBgColor: the colour around the image. */
    public ImageViewerPopupView setBgColor(int color) {
        bgColor = color;
        return this;
    }

    /** isShowSaveButton: this viewer has no save button, which is what the callers (false) ask. */
    public ImageViewerPopupView isShowSaveButton(boolean showSaveButton) {
        return this;
    }

    @Override
    void onContentReady() {
        // A plain ImageView here, with no pinch zoom as in XPopup's viewer.
        ImageView photo = new ImageView(getContext());
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photo.setBackgroundColor(bgColor);
        if (srcView != null) photo.setImageDrawable(srcView.getDrawable());
        addView(photo, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (loader != null && url != null) loader.loadImage(url, photo);
    }
}
