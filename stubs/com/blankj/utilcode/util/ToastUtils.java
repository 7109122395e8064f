// Stand-in for Blankj AndroidUtilCode's ToastUtils (com.blankj:utilcodex, an aar no registry here serves), with the members the app calls.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** showShort(CharSequence). */
    public static void showShort(CharSequence text) {
        show(text);
    }

    /** showShort(@StringRes int). */
    public static void showShort(int resId) {
        show(Utils.getApp().getText(resId));
    }

    /** showShort(String format, Object... args). */
    public static void showShort(String format, Object... args) {
        show(args == null || args.length == 0 ? format : String.format(format, args));
    }

    /** Toasts are shown on the main thread, whichever thread asks. */
    private static void show(CharSequence text) {
        // Unlike the library, a new toast does not cancel earlier ones.
        MAIN.post(() -> Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show());
    }
}
