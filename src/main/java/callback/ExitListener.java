package callback;

/** The user chose to leave the app from the exit sheet. */
public interface ExitListener {
    /**
     * Runs after the user confirms; the implementer decides how to leave.
     */
    void onExit();
}
