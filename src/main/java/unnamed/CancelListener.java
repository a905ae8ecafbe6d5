package unnamed;

/** Told when the cancel button of a progress dialog is pressed. */
public interface CancelListener {
    void onCancelClick();
}
