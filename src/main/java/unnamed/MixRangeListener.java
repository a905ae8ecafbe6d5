package unnamed;

import android.widget.TextView;

import com.briretra.audiorecord.bean.audio.WaveMixInfo;
import com.briretra.audiorecord.mvp.ui.adapter.AudioMixAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Range bar of one track in the mix list: the chosen start and end (ms) become the track's start
 * and end time, which the mix playback and the mix use, and the row's two time labels follow.
 */
public final class MixRangeListener implements OnRangeChangedListener {
    public final AudioMixAdapter adapter;
    public final WaveMixInfo item;
    public final TextView startText;
    public final TextView endText;

    public MixRangeListener(AudioMixAdapter adapter, WaveMixInfo item, TextView startText, TextView endText,
            BaseViewHolder helper) {
        this.adapter = adapter;
        this.item = item;
        this.startText = startText;
        this.endText = endText;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        item.setStartTime(leftValue);
        item.setEndTime(rightValue);
        startText.setText(AudioMixAdapter.formatDuration((long) leftValue));
        endText.setText(AudioMixAdapter.formatDuration((long) rightValue));
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }
}
