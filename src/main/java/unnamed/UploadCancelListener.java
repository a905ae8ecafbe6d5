package unnamed;

/**
 * Told when the user cancels an upload in progress.
 */
public interface UploadCancelListener {
    void onCancel();
}
