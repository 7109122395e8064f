package dialoglistener;

import androidx.appcompat.app.AppCompatDialog;

/** What a message dialog's two buttons do; each gets the dialog it was pressed in. */
public interface DialogActionListener {
    /**
     * Each button gets the dialog, so a handler can dismiss it or keep it open.
     */
    void onConfirm(AppCompatDialog dialog);

    void onCancel(AppCompatDialog dialog);
}
