// Stand-in for Blankj AndroidUtilCode's ToastUtils (com.blankj:utilcodex, an aar no registry here serves), with the obfuscated member names the app calls.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** showShort(CharSequence). */
    public static void R(CharSequence text) {
        show(text);
    }

    /** showShort(@StringRes int). */
    public static void P(int resId) {
        show(M0_2.a().getText(resId));
    }

    /** showShort(String format, Object... args). */
    public static void V(String format, Object... args) {
        show(args == null || args.length == 0 ? format : String.format(format, args));
    }

    /** Toasts are shown on the main thread, whichever thread asks. */
    private static void show(CharSequence text) {
        MAIN.post(() -> Toast.makeText(M0_2.a(), text, Toast.LENGTH_SHORT).show());
    }
}
