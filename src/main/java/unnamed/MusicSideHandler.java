/*
 * Applies messages from the music player to a MusicSideLayout on the handler's thread. It updates
 * the playing item's progress, records the duration, and resets state on completion, on error or
 * on any other message. The duration stored by what 2 is the divisor for what 1, so progress
 * messages are ignored while it is still 0. Returning false lets the Handler's own handleMessage
 * run as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.MusicItem;
import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.MusicSideLayout;

public final class MusicSideHandler implements Handler.Callback {

    public final MusicSideLayout layout;

    public MusicSideHandler(MusicSideLayout musicSideLayout) {
        layout = musicSideLayout;
    }


    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            // playback progress update
            case 1:
                // msg.obj must be an Integer here, or the cast throws.
                int progress = (int) msg.obj;
                if (layout.playing
                        && layout.playPosition != -1) {
                    if (layout.volume != 0
                            && layout.musicItems.size() > layout.playPosition) {
                        // Progress is turned into a percentage of the duration kept in
                        // layout.volume; for example, a quotient of 0.5 becomes 50, truncated to
                        // an int.
                        int progressStrike = (int) (Arith.div(progress, layout.volume, 2) * 100.0);
                        StringBuilder builder = new StringBuilder("mMaxProgress=");
                        StringBuilderHelper.appendValues(builder, layout.volume, ",progress=", progressStrike, ",curPosition=");
                        MiscHelpers.logBuilder(progress, builder);
                        MusicItem item = layout.musicItems.get(layout.playPosition);
                        item.setProgress(progressStrike);
                        layout.musicAdapter.notifyItemChanged(layout.playPosition);
                        if (layout.controlClickListener != null) {
                            // controlClickListener must be a RecordFragmentCallback, or the cast
                            // throws.
                            RecordFragment fragment = ((RecordFragmentCallback) layout.controlClickListener).fragment;
                            MusicSideLayout musicLayout = fragment.musicLayout;
                            // The copy bar in the fragment is updated only when the fragment's
                            // music layout is playing position 1.
                            if (musicLayout != null
                                    && musicLayout.playPosition == 1
                            ) {
                                fragment.musicBarCopy.setProgress(progressStrike);
                            }
                        }
                    }

                }
                break;
            // duration available
            case 2:
                // The duration is stored in the volume field, which case 1 uses as the divisor.
                layout.volume = (int) layout.musicPlayer.getDuration();
                break;
            // playback completed
            case 0:
                // Completion clears the playing item and the fragment's progress, and also marks
                // the layout closed.
                layout.resetPlayingItem();
                layout.playing = false;
                if (layout.controlClickListener != null)
                    ((RecordFragmentCallback) layout.controlClickListener).fragment.resetMusicProgress();
                layout.isOpen = false;
                break;
            // playback error
            case -28:
                // An error shows a toast and stops playback, but unlike completion it leaves the
                // item and isOpen as they were.
                ToastUtil.s(layout.context.getString(R.string.toast_audio_play_error));
                layout.playing = false;
                if (layout.controlClickListener != null)
                    ((RecordFragmentCallback) layout.controlClickListener).fragment.resetMusicProgress();
                break;
            default:
                // Any other message logs its payload, if there is one, and stops playback.
                if (msg.obj != null)
                    LogUtil.e(msg.obj.toString());
                layout.playing = false;
        }
        return false;
    }
}
