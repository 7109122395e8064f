package dialogbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Builds an AppCompatDialog around a content view. The subclass inflates its views in initView(),
 * which runs in this constructor, so its setters can fill them before create()/show().
 */
public abstract class BaseDialogBuilder<D extends AppCompatDialog> {
    /**
     * The subclass's initView() runs in this constructor, before the subclass's own field
     * initializers. A subclass field set in initView() that also has an initializer is overwritten
     * once this constructor returns.
     */
    public final Context context;
    public final int themeResId;
    public View contentView;
    /** The dialog; null until create() or show(). */
    public D dialog;
    private boolean autoDismiss = true;

    public BaseDialogBuilder(Context context) {
        this(context, 0);
    }

    public BaseDialogBuilder(Context context, @StyleRes int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
        initView();
    }

    public void setContentView(int layoutId) {
        // With a null root, the layout's own root attributes (layout_width, layout_height and the
        // rest) are dropped.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public abstract void initView();

    public abstract D createDialog();

    /** Whether a button click closes the dialog. */
    public BaseDialogBuilder<D> setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /** Closes the dialog after a button click, if auto-dismiss is on. */
    public void autoDismiss() {
        // Before create() there is no dialog, so this does nothing.
        if (autoDismiss && dialog != null) dialog.dismiss();
    }

    public D create() {
        // Only the first call builds the dialog and sets its content view. Later calls return that
        // same dialog.
        if (dialog == null) {
            dialog = createDialog();
            dialog.setContentView(contentView);
        }
        return dialog;
    }

    public D show() {
        create().show();
        return dialog;
    }
}
