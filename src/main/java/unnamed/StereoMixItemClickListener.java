/*
 * Toggles playback of one row in the stereo mix list when its play button is tapped. It keeps at
 * most one row marked as playing and redraws the list afterwards.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.WaveMixInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioStereoMixActivity;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.ArrayList;

/**
 * @describe AudioStereoMixActivity
 * 立体声混合界面的BaseQuickAdapter子控件点击监听器
 */
public final class StereoMixItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final AudioStereoMixActivity activity;

    public StereoMixItemClickListener(AudioStereoMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        AudioStereoMixActivity activity = this.activity;
        ArrayList<WaveMixInfo> mInfoList = activity.mixInfoList;
        // Taps on any other child view of the row are ignored.
        if (view.getId() != R.id.stereo_mix_adapter_audio_play) {
            return;
        }
        WaveMixInfo audioInfo = mInfoList.get(position);
        if (audioInfo.isPlaying()) {
            activity.pausePlayback();
            audioInfo.setPlaying(false);
        } else {
            // Every row is cleared first so that only the tapped row ends up marked as playing.
            for (WaveMixInfo item : mInfoList) {
                item.setPlaying(false);
            }
            audioInfo.setPlaying(true);
            String path = audioInfo.getPath();
            // With no path, the row stays marked as playing but nothing is prepared; only a toast
            // appears.
            if (AudioUtil.isNullOrEmpty(path)) {
                ToastUtil.showString(activity.getString(R.string.toast_content_split_nopath));
            } else {
                // Playback is prepared asynchronously, and isPlaying is set at once, before
                // preparation finishes.
                activity.player.preparePlaybackAsync(path);
                activity.isPlaying = true;
            }
        }
        // The position is recorded for both pause and play, then the whole list is redrawn so
        // every row shows its new state.
        activity.playingPosition = position;
        adapter.notifyDataSetChanged();
    }
}
