package unnamed;

/**
 * The range and units of progress are defined by whoever reports it.
 */
public interface ProgressCallback extends UploadCancelListener {
    void onProgress(int progress); // 进度回调
    void onComplete(); // 完成回调

    /** The progress dialog's cancel button; listeners that can stop their work override it. */
    @Override
    default void onCancel() {
    }
}
