// Stand-in for Glide (com.github.bumptech.glide, an aar no registry here serves): its entry point under the obfuscated name and members the app calls.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public final class b_2 {
    /** with(Activity). */
    public static RequestManager D(Activity activity) {
        return new RequestManager(activity);
    }

    /** with(Context). */
    public static RequestManager F(Context context) {
        return new RequestManager(context);
    }
}
