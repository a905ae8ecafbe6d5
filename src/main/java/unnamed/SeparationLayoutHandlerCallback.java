/*
 * Applies playback messages to one track of a separation layout. A what of 0 resets the track
 * after playback ends, 1 updates the time label and scrolls the waveform forward, 2 clears the
 * seek flag and the scroll mark, and -28 shows an error, stops the track and resets it. The voice
 * branch keeps its last scroll offset in accompExportSource and the accompaniment branch keeps it
 * in exportFlag. Both branches use timestamp and accompExportMode to turn progress into a scroll
 * position, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.SeparationLayout;

// channel 0 drives the voice track, any other value the accompaniment track
public final class SeparationLayoutHandlerCallback implements Handler.Callback {
    public final SeparationLayout layout;
    /**
     * Fixed at construction, so one instance serves one track.
     */
    public final int channel;
    public SeparationLayoutHandlerCallback(SeparationLayout layout, int channel) {
        this.channel = channel;
        this.layout = layout;
    }
    @Override
    public boolean handleMessage(Message msg) {
        // Both branches run the same steps on different views and fields, so a change to one
        // usually needs the same change in the other.
        switch (channel) {
            case 0:{
                SeparationLayout layout = this.layout;
                switch(msg.what) {
                    // When playback ends, the play icon, time label, scroll mark and scroll
                    // position return to the start and all three state flags are cleared, so the
                    // next press starts from the beginning.
                    case 0: {
                        ImageView playView = layout.mVoicePlayView;
                        if (playView == null) {
                            // throwUninitialized reports the missing view, and the throw null that
                            // follows makes sure control never continues with a null view: if the
                            // helper returns, a NullPointerException is raised.
                            CoreUtilsKt.throwUninitialized("mVoicePlayView");
                            throw null;
                        }
                        playView.setImageResource(R.drawable.icon_peddling_play_big);
                        TextView currentTime = layout.mVoiceCurrentTime;
                        if (currentTime == null) {
                            CoreUtilsKt.throwUninitialized("mVoiceCurrentTime");
                            throw null;
                        }
                        currentTime.setText("00:00");

                        // Reset to 0 so that the forward-only check in the progress case scrolls
                        // again from the start.
                        layout.accompExportSource = 0;
                        HorizontalScrollView scrollView = layout.mVoiceScrollView;
                        if (scrollView == null) {
                            CoreUtilsKt.throwUninitialized("mVoiceScrollView");
                            throw null;
                        }
                        scrollView.smoothScrollTo(0, 0);
                        layout.voiceStarted = false;
                        layout.voicePlaying = false;
                        layout.voicePaused = false;
                        break;
                    }
                    // Progress arrives as a boxed Integer in msg.obj; any other type throws
                    // ClassCastException.
                    case 1: {
                        Object payload = msg.obj;
                        int progress = (Integer) payload;
                        // Arith.div and Arith.mul combine progress with timestamp and
                        // accompExportMode, and the int cast below drops the fraction.
                        double ratio = Arith.div(progress, layout.timestamp);
                        double scaled = Arith.mul(layout.accompExportMode, ratio);
                        int scrollX = (int) scaled;
                        TextView currentTime = layout.mVoiceCurrentTime;
                        if (currentTime == null) {
                            CoreUtilsKt.throwUninitialized("mVoiceCurrentTime");
                            throw null;
                        }
                        // The label is updated on every progress message, even when the scroll
                        // does not move.
                        currentTime.setText(TimeUtils.toTime(progress));

                        // The view only scrolls forward: with a stored mark of 600, an offset of
                        // 580 is skipped, while 620 scrolls and becomes the new mark.
                        if (scrollX > layout.accompExportSource) {
                            HorizontalScrollView scrollView = layout.mVoiceScrollView;
                            if (scrollView == null) {
                                CoreUtilsKt.throwUninitialized("mVoiceScrollView");
                                throw null;
                            }
                            scrollView.smoothScrollTo(scrollX, 0);
                            layout.accompExportSource = scrollX;
                        }
                        break;
                    }
                    // Clears the pending-seek flag and the scroll mark so the next progress
                    // message may scroll to any offset.
                    case 2:
                        layout.voiceNeedsSeek = false;
                        layout.accompExportSource = 0;
                        break;
                    default:
                        // Codes other than 0, 1, 2 and -28 fall out of the switch with no effect.
                        if (msg.what == -28) {
                            ToastUtil.showString(layout.context.getString(R.string.toast_audio_play_error));
                            TextView currentTime = layout.mVoiceCurrentTime;
                            if (currentTime == null) {
                                CoreUtilsKt.throwUninitialized("mVoiceCurrentTime");
                                throw null;
                            }
                            currentTime.setText("00:00");

                            // stopVoice runs before the mark and the flags below are reset.
                            layout.stopVoice();
                            layout.accompExportSource = 0;
                            HorizontalScrollView scrollView = layout.mVoiceScrollView;
                            if (scrollView == null) {
                                CoreUtilsKt.throwUninitialized("mVoiceScrollView");
                                throw null;
                            }
                            scrollView.smoothScrollTo(0, 0);
                            layout.voiceStarted = false;
                            layout.voicePlaying = false;
                            layout.voicePaused = false;
                        }
                }
                // Returning false lets the Handler also run its own handleMessage for the same
                // message.
                return false;
            }
            // Any channel other than 0 lands here.
            default:{
                SeparationLayout layout = this.layout;
                switch(msg.what) {
                    case 0: {
                        ImageView playView = layout.mAccompPlayView;
                        if (playView == null) {
                            CoreUtilsKt.throwUninitialized("mAccompPlayView");
                            throw null;
                        }
                        playView.setImageResource(R.drawable.icon_peddling_play_big);

                        TextView currentTime = layout.mAccompCurrentTime;
                        if (currentTime == null) {
                            CoreUtilsKt.throwUninitialized("mAccompCurrentTime");
                            throw null;
                        }
                        currentTime.setText("00:00");

                        // exportFlag is this track's scroll mark, playing the role that
                        // accompExportSource plays for the voice track.
                        layout.exportFlag = 0;
                        HorizontalScrollView scrollView = layout.mAccompScrollView;
                        if (scrollView == null) {
                            CoreUtilsKt.throwUninitialized("mAccompScrollView");
                            throw null;
                        }

                        scrollView.smoothScrollTo(0, 0);
                        layout.accompStarted = false;
                        layout.accompPlaying = false;
                        layout.accompPaused = false;
                        break;
                    }
                    case 1: {
                        Object payload = msg.obj;
                        int progress = (Integer) payload;
                        double ratio = Arith.div(progress, layout.timestamp);
                        // The accompaniment uses the same timestamp and accompExportMode as the
                        // voice track, so equal progress maps to equal offsets on both.
                        double scaled = Arith.mul(layout.accompExportMode, ratio);
                        int scrollX = (int) scaled;
                        TextView currentTime = layout.mAccompCurrentTime;
                        if (currentTime == null) {
                            CoreUtilsKt.throwUninitialized("mAccompCurrentTime");
                            throw null;
                        }
                        currentTime.setText(TimeUtils.toTime(progress));

                        // The same forward-only rule as the voice track applies, measured against
                        // exportFlag.
                        if (scrollX > layout.exportFlag) {
                            HorizontalScrollView scrollView = layout.mAccompScrollView;
                            if (scrollView == null) {
                                CoreUtilsKt.throwUninitialized("mAccompScrollView");
                                throw null;
                            }

                            scrollView.smoothScrollTo(scrollX, 0);
                            layout.exportFlag = scrollX;
                        }
                        break;
                    }
                    // The mark and the seek flag are independent fields, so the order in which
                    // they are cleared has no effect.
                    case 2:
                        layout.exportFlag = 0;
                        layout.accompNeedsSeek = false;
                        break;
                    default:
                        if (msg.what == -28) {
                            ToastUtil.showString(layout.context.getString(R.string.toast_audio_play_error));
                            TextView currentTime = layout.mAccompCurrentTime;
                            if (currentTime == null) {
                                CoreUtilsKt.throwUninitialized("mAccompCurrentTime");
                                throw null;
                            }

                            currentTime.setText("00:00");

                            // stopAccomp runs before the mark and the flags are reset.
                            layout.stopAccomp();
                            layout.exportFlag = 0;
                            HorizontalScrollView scrollView = layout.mAccompScrollView;
                            if (scrollView == null) {
                                CoreUtilsKt.throwUninitialized("mAccompScrollView");
                                throw null;
                            }

                            scrollView.smoothScrollTo(0, 0);
                            layout.accompStarted = false;
                            layout.accompPlaying = false;
                            layout.accompPaused = false;
                        }
                }
                // As in the voice branch, returning false lets the Handler's own handleMessage see
                // the message too.
                return false;
            }
        }
    }
}
