/*
 * Turns playback messages for a denoise screen into UI updates on the DenoiseLayout passed to the
 * constructor, switching on Message.what. One code shows the play-error toast, one rewinds to the
 * start, one shows the pause state, and one moves the waveform with the playback position. Any
 * other code logs the payload and resets playback. The handler reads and writes the layout's
 * playing, paused and position fields directly, so it shares that state with whatever code posts
 * the messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.DenoiseLayout;

public final class DenoiseMessageHandler implements Handler.Callback {
    public final DenoiseLayout layout;

    public DenoiseMessageHandler(DenoiseLayout denoiseLayout) {
        this.layout = denoiseLayout;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        DenoiseLayout layout = this.layout;
        // Every branch returns false, so the handler never claims the message as consumed.
        switch (message.what) {
            // Play error: show the toast, then clear both flags and both positions so the next
            // press starts again from the beginning.
            case -28:
                ToastUtil.s(layout.context.getString(R.string.toast_audio_play_error));
                layout.isPlaying = false;
                layout.isPaused = false;
                layout.playButton.setImageResource(R.drawable.icon_edit_play);
                layout.progressView.setVisibility(View.GONE);
                layout.playPosition = 0;
                layout.lastPosition = 0;
                return false;
            // Rewinds and resets positions but leaves isPlaying and isPaused unchanged, unlike the
            // error branches.
            case 0:
                // playback finished: rewind to the start
                layout.updateProgress(0);
                layout.scrollView.smoothScrollTo(0, 0);
                layout.playButton.setImageResource(R.drawable.icon_edit_play);
                layout.progressView.setVisibility(View.GONE);
                layout.playPosition = 0;
                layout.lastPosition = 0;
                return false;
            case 1:
                // The payload must be an Integer position, or the cast throws before the isPlaying
                // check is reached.
                int position = (Integer) message.obj;
                if (layout.isPlaying) {
                    // The distance is waveWidth scaled by the ratio of position to audioDuration,
                    // so the scroll offset follows progress through the audio.
                    double ratio = Arith.div(position, layout.audioDuration);
                    int distance = (int) Arith.mul(layout.waveWidth, ratio);
                    // Builds a log line from the computed distance and lastPosition.
                    StringBuilder builder = StringHelper.builderWith(distance, "\u964d\u566a,seekbar\u79fb\u52a8\u8ddd\u79bb\uff1a",
                            ",mLastPosition=");
                    MiscHelpers.logBuilder(layout.lastPosition, builder);
                    // only scroll forward
                    if (distance > layout.lastPosition) {
                        layout.scrollView.smoothScrollTo(distance, 0);
                        layout.lastPosition = distance;
                    }
                }
                return false;
            // Playback started: show the pause icon and the progress view, and clear lastPosition
            // so the forward-only scroll can move again from the start.
            case 2:
                layout.playButton.setImageResource(R.drawable.icon_edit_pause);
                layout.progressView.setVisibility(View.VISIBLE);
                layout.lastPosition = 0;
                return false;
            // Every code except -28, 0, 1 and 2 ends here, and a null payload is simply not
            // logged.
            default:
                Object payload = message.obj;
                if (payload != null) {
                    LogUtil.e(payload.toString());
                }
                layout.isPlaying = false;
                layout.isPaused = false;
                layout.playButton.setImageResource(R.drawable.icon_edit_play);
                layout.progressView.setVisibility(View.GONE);
                layout.playPosition = 0;
                layout.lastPosition = 0;
                return false;
        }
    }
}
