package R3;

import androidx.appcompat.app.AppCompatDialog;

/** What a confirm dialog tells its opener: the two buttons, and the dialog being shown or closed. */
public interface DialogActionListener {
    void onConfirm();

    void onCancel();

    /**
     * onShow and onDismiss hand over the dialog itself; the two buttons hand over nothing.
     */
    void onShow(AppCompatDialog dialog);

    void onDismiss(AppCompatDialog dialog);
}
