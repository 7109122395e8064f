package listener;

/** Told when the user asks to recover a previewed file. */
public interface FileOperationListener {
    void onResult(int position, String type, String path);
}
