/*
 * Handles playback messages for a VolumeLayout by message code. Code 1 carries a progress position
 * and scrolls the waveform forward, 2 marks playback as started, 0 marks it finished, and -28
 * reports a play error. Any other code logs its object and resets playback. False is returned in
 * all cases, so the Handler's own handleMessage also runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.VolumeLayout;

public final class VolumeLayoutCallback implements Handler.Callback {
    public final VolumeLayout volumeLayout;

    public VolumeLayoutCallback(VolumeLayout volumeLayout) {
        this.volumeLayout = volumeLayout;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // For code 1, msg.obj must be an Integer or the cast fails.
            int progress = (Integer) msg.obj;
            if (this.volumeLayout.isPlaying) {
                // The position becomes a pixel offset by proportion, e.g. progress 3000 of
                // audioDuration 12000 with waveWidth 800 gives 0.25 and offset 200.
                double ratio = Arith.div(progress, this.volumeLayout.audioDuration);
                int offset = (int) Arith.mul(this.volumeLayout.waveWidth, ratio);
                StringBuilder builder = LogBuilder.newBuilderWithLong(offset, "降噪,seekbar移动距离：", ",mLastPosition=");
                MiscHelpers.logBuilder(this.volumeLayout.lastPosition, builder);
                // Only forward moves scroll, so a smaller or repeated offset never scrolls the
                // view back during playback.
                if (offset > this.volumeLayout.lastPosition) {
                    this.volumeLayout.scrollView.smoothScrollTo(offset, 0);
                    this.volumeLayout.lastPosition = offset;
                }
            }
        } else if (msg.what == 2) {
            this.volumeLayout.playButton.setImageResource(R.drawable.icon_edit_pause);
            this.volumeLayout.progressView.setVisibility(View.VISIBLE);
            // Reset so the first progress message after a start can scroll from 0.
            this.volumeLayout.lastPosition = 0;
        } else if (msg.what == 0) {
            // Unlike the error paths, finishing leaves isPlaying and isPaused unchanged.
            this.volumeLayout.updateProgress(0);
            this.volumeLayout.scrollView.smoothScrollTo(0, 0);
            this.volumeLayout.playButton.setImageResource(R.drawable.icon_edit_play);
            // Finishing also rewinds the progress and scroll position.
            this.volumeLayout.progressView.setVisibility(View.GONE);
            this.volumeLayout.playPosition = 0;
            this.volumeLayout.lastPosition = 0;
        } else if (msg.what == -28) {
            // Shows the play-error toast, then resets flags, icon and positions as the fallback
            // branch does.
            ToastUtil.s(this.volumeLayout.context.getString(R.string.toast_audio_play_error));
            this.volumeLayout.isPlaying = false;
            this.volumeLayout.isPaused = false;
            this.volumeLayout.playButton.setImageResource(R.drawable.icon_edit_play);
            this.volumeLayout.progressView.setVisibility(View.GONE);
            this.volumeLayout.playPosition = 0;
            this.volumeLayout.lastPosition = 0;
        } else {
            // Any other code is treated as a failure, and obj, if present, is logged as text.
            if (msg.obj != null) {
                LogUtil.e(msg.obj.toString());
            }
            this.volumeLayout.isPlaying = false;
            this.volumeLayout.isPaused = false;
            this.volumeLayout.playButton.setImageResource(R.drawable.icon_edit_play);
            this.volumeLayout.progressView.setVisibility(View.GONE);
            this.volumeLayout.playPosition = 0;
            this.volumeLayout.lastPosition = 0;
        }
        return false;
    }
}
