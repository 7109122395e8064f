package listener;

/** The scanning dialog's two outcomes: its action button (scan done, nothing found), or Back during a long scan. */
public interface ScanDialogListener {
    void onComplete();

    void onDismiss();
}
