package unnamed;

import android.widget.SeekBar;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.WaveMixInfo;
import com.briretra.audiorecord.mvp.ui.adapter.AudioMixAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Volume bar of one track in the mix list: the track keeps the new volume (the mix playback and
 * the mix itself read it) and its row shows it.
 */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioMixAdapter adapter;
    public final WaveMixInfo item;
    public final BaseViewHolder helper;

    public VolumeSeekListener(AudioMixAdapter adapter, WaveMixInfo item, BaseViewHolder helper) {
        this.adapter = adapter;
        this.item = item;
        this.helper = helper;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        item.setVolume(progress);
        helper.setText(R.id.audio_voice,
                String.format(AudioMixAdapter.getAdapterContext(adapter).getString(R.string.audio_mix_voice), progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
