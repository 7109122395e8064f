// Stand-in for Glide's RequestManager (com.github.bumptech.glide, an aar no registry here serves), with the members the app calls.
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** asBitmap(): a request decoded to a Bitmap. */
    public RequestBuilder asBitmap() {
        return new RequestBuilder(context);
    }

    /** load(@DrawableRes int). */
    public RequestBuilder load(int resId) {
        return new RequestBuilder(context).model(resId);
    }
}
