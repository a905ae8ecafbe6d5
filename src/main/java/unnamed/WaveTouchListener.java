/*
 * Moves the waveform layout's play line with touches and turns its x position into a play time. A
 * down event stops playback in mode 1 and, unless touchLocked, jumps the line there; a move drags
 * it and reports progress. An up event lets the parent intercept again, then resumes play in mode
 * 1 or reports a seek in mode 5. A disabled layout gets false for every event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.widget.AudioWaveLayout;

public final class WaveTouchListener implements View.OnTouchListener {

    /** The Touch x. */
    public int touchX;
    /** The Layout. */
    public final AudioWaveLayout layout;

    /**
     * Instantiates a new touch listener.
     *
     * @param layout the layout
     */
    public WaveTouchListener(AudioWaveLayout layout) {
        this.layout = layout;
    }

    // 根据触摸位置移动指示线并更新播放位置
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        AudioWaveLayout layout = this.layout;
        if (layout.isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP: {
                    layout.getParent().requestDisallowInterceptTouchEvent(false);
                    int state = layout.mode;
                    // Mode 1 resumes from the chosen time; mode 5 reports it via onSeek; other
                    // modes just consume the event.
                    if (state == 1) {
                        layout.playFrom((int) layout.currentPlayTime);
                        return true;
                    }
                    if (state == 5) {
                        PlaybackListener listener = layout.audioControlListener;
                        if (listener != null) {
                            listener.onSeek(layout.currentPlayTime);
                        }
                    }
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Stops the parent from intercepting, so a scrolling container does not take
                    // over the drag.
                    layout.getParent().requestDisallowInterceptTouchEvent(true);
                    this.touchX = (int) event.getX();
                    // A touch outside 0 to waveWidth leaves the line and time unchanged but is
                    // still logged and consumed.
                    if (this.touchX >= 0 && this.touchX <= layout.waveWidth) {
                        layout.playLine.layout(layout.baseLeft + this.touchX, layout.playLineTop, layout.baseRight + this.touchX, layout.playLineBottom);
                        // Time is x times timeScale, e.g. x 200 with timeScale 50 gives 10000; the
                        // line's left and right edges both shift by x.
                        long position = layout.currentPlayTime = (long) Arith.mul(layout.playLineMoveDis = this.touchX, layout.timeScale);
                        PlaybackListener listener = layout.audioControlListener;
                        if (listener != null) {
                            listener.onProgress(position);
                        }
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append("点击.Move=mCurX=");
                    builder.append(this.touchX);
                    builder.append(",mPlayPosition=");
                    builder.append(layout.currentPlayTime);

                    String msg = builder.toString();
                    LogUtil.e(msg);

                    return true;
                }
                case MotionEvent.ACTION_DOWN:
                    // Playback stops on touch so that lifting the finger can restart it from the
                    // new point.
                    if (layout.mode == 1) {
                        layout.stopPlayback();
                    }

                    // When locked, the down event breaks out and gets false.
                    if (!layout.touchLocked) {
                        this.touchX = (int) event.getX();
                        if (this.touchX >= 0 && this.touchX <= layout.waveWidth) {
                            layout.currentPlayTime = (long) Arith.mul(layout.playLineMoveDis = this.touchX, layout.timeScale);
                            layout.playLine.layout(layout.baseLeft + (int) layout.playLineMoveDis, layout.playLineTop, layout.baseRight + (int) layout.playLineMoveDis, layout.playLineBottom);
                            if (null != layout.audioControlListener) {
                                layout.audioControlListener.onProgress(layout.currentPlayTime);
                            }
                        }
                        // The line is made visible even when the touch is out of range.
                        layout.playLine.setVisibility(View.VISIBLE);
                        return true;
                    }
                    break;

                default:
                    // Any other action, such as cancel, is consumed without changes.
                    return true;
            }

        }

        return false;
    }

}
