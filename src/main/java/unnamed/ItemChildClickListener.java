package unnamed;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.WaveMixInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioMixActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The mix screen's play buttons (as StereoMixItemClickListener is for the stereo mix): a tap stops
 * the playing row, or plays the tapped row from its range start, the only row marked playing.
 */
public final class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final AudioMixActivity activity;

    public ItemChildClickListener(AudioMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() != R.id.audio_play) {
            return;
        }
        AudioMixActivity activity = this.activity;
        WaveMixInfo info = activity.mixItems.get(position);
        boolean wasPlaying = info.isPlaying();
        activity.stopPlayback();
        if (wasPlaying) {
            return;
        }
        for (WaveMixInfo item : activity.mixItems) {
            item.setPlaying(false);
        }
        info.setPlaying(true);
        activity.playingIndex = position;
        AudioMixActivity.preparePlayer(activity, info.getPath(), (int) info.getStartTime());
        adapter.notifyDataSetChanged();
    }
}
