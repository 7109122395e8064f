// Stand-in for Glide's RequestManager (com.github.bumptech.glide, an aar no registry here serves), with the obfuscated member names the app calls.
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** asBitmap(): a request decoded to a Bitmap. */
    public RequestBuilder u() {
        return new RequestBuilder(context);
    }

    /** load(@DrawableRes int). */
    public RequestBuilder p(int resId) {
        return new RequestBuilder(context).model(resId);
    }
}
