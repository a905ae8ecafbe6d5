package unnamed;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * The ad SDK's download confirmation (AdHelper2.onDownloadConfirm shows the dialog): the one
 * listener handed to loaded ads, and when a dialog was last shown, so requests within a second of
 * it are ignored.
 */
public final class DownloadConfirmTimer {
    public static final DownloadConfirmListener CONFIRM_LISTENER = new AdHelper2(3);
    public static long lastAccess;
}
