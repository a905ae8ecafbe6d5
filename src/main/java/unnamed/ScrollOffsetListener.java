/*
 * Turns a scroll offset into a playback position on a SeparationLayout: the voice track in mode 0,
 * the accompaniment track in any other mode. The offset goes through Arith.div by
 * layout.accompExportMode with a third argument of 2, and the result is scaled by
 * layout.timestamp. When that track needs a seek and is not playing, its progress resets and its
 * current-time label shows the new position.
 */
package unnamed;

import android.widget.TextView;

import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.widget.SeparationLayout;

public final class ScrollOffsetListener implements ScrollListener {
    public final int mode;
    public final SeparationLayout layout;

    public ScrollOffsetListener(SeparationLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public void onScrolled(int scrollY) {
        switch (mode) {
            case 0:
                int i = SeparationLayout.defaultValue;
                MiscUtils3.logIntMessage("降噪,scrollview移动距离：", scrollY);
                // Example: scrollY 150 over accompExportMode 600 gives 0.25, and with timestamp
                // 40000 the position becomes 10000.
                double ratio = Arith.div((double) scrollY, (double) layout.accompExportMode, 2);
                long timestamp = (long) Arith.mul((double) layout.timestamp, ratio);
                // In mode 0 the position is stored only while a seek is pending and the voice is
                // not playing; otherwise the computed value is dropped.
                if (layout.voiceNeedsSeek && !layout.voicePlaying) {
                    layout.voicePosition = timestamp;
                    layout.voiceProgress = 0;
                    TextView textView = layout.mVoiceCurrentTime;
                    // A null label always ends in an exception, at the latest from the throw null.
                    if (textView == null) {
                        CoreUtilsKt.throwUninitialized("mVoiceCurrentTime");
                        throw null;
                    }
                    textView.setText(TimeUtils.toTime(timestamp));
                    break;
                }
                break;
            default:
                int i2 = SeparationLayout.defaultValue;
                MiscUtils3.logIntMessage("降噪,scrollview移动距离：", scrollY);
                double divided = Arith.div((double) scrollY, (double) layout.accompExportMode, 2);
                // Unlike mode 0, the accompaniment position is stored on every scroll, even while
                // playing; only the progress reset and label update wait on the seek condition.
                layout.accompPosition = (long) Arith.mul(divided, (double) layout.timestamp);
                if (layout.accompNeedsSeek && !layout.accompPlaying) {
                    layout.accompProgress = 0;
                    TextView accompTimeView = layout.mAccompCurrentTime;
                    if (accompTimeView == null) {
                        CoreUtilsKt.throwUninitialized("mAccompCurrentTime");
                        throw  null;
                    }
                    accompTimeView.setText(TimeUtils.toTime(layout.accompPosition));
                    break;
                }

                break;
        }
    }
}
