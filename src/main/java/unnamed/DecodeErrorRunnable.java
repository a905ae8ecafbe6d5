/*
 * Logs a decode failure, then asks the loader's clip activity to show an error dialog with the
 * decode-error text and true as its third argument.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.utils.LogUtil;

public final class DecodeErrorRunnable implements Runnable {

    public final Exception error;
    public final AudioLoadThread loader;

    public DecodeErrorRunnable(AudioLoadThread childThread, Exception errException) {
        this.error = errException;
        this.loader = childThread;
    }

    /**
     * 回调
     */
    public void run() {
        // If getMessage() returns null, string concatenation logs the text null instead of
        // failing.
        LogUtil.e("finalErr222===" + error.getMessage());
        AudioClipActivity audio = loader.activity;
        audio.showErrorDialog(this.error, audio.getString(R.string.dialog_content_decode_error), true);
    }
}
