// Stand-in for AndroidX AppCompat (androidx.appcompat), which no registry here serves.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** A platform Dialog without the title bar, as AppCompat dialogs show none unless asked. */
public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context) {
        this(context, 0);
    }

    public AppCompatDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
