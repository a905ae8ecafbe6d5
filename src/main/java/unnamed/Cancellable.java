package unnamed;

import com.qiniu.android.storage.UpCancellationSignal;

/**
 * Only reports the state. Cancelling is left to implementations. The upload SDK (Qiniu) asks it
 * whether to stop an upload.
 */
public interface Cancellable extends UpCancellationSignal {
    /**
     * Indicates whether this resource has been cancelled.
     *
     * @return true if resource has been cancelled, false otherwise
     */
    boolean isCancelled();
}
