package unnamed;

/**
 * Listener of the call sheet (CallDialogController): the call button confirms, the other two open
 * the local-number and coin screens.
 */
public interface ConfirmListener extends AskDialogListener {
    void openSaveCall();

    void openCallCoin();
}
