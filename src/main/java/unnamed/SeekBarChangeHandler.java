/*
 * One seek bar listener serving three screens picked by type: 0 for the playback screen of
 * PeddlingDetailActivity, 1 for the voice sliders of TextToAudioFragment, and any other value for
 * a VolumeDialog. The target is held as a View.OnClickListener and cast in each callback, so a
 * type that does not match its target throws ClassCastException. For type 0, starting a drag
 * pauses or prepares playback, moving updates the time label, and releasing seeks and resumes.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingDetailActivity;
import com.briretra.audiorecord.mvp.ui.fragment.TextToAudioFragment;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;

public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {

    public final int type;
    public final View.OnClickListener target;

    public SeekBarChangeHandler(int type, View.OnClickListener target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.type) {
            case 0:
                ((PeddlingDetailActivity) this.target).currentTimeText.setText(TimeUtils.toTime(progress));
                return;
            case 1:
                TextToAudioFragment textToAudioFragment = (TextToAudioFragment) this.target;
                // The speaker settings are marked changed on every move, whatever the tab.
                textToAudioFragment.speakerChanged = true;
                LogBuilder.logIntMessage("调整进度：", progress);
                // Tab 2 stores speed, tab 3 pitch and tab 4 volume; any other tab keeps only the
                // changed flag. For example, on tab 3 a progress of 50 sets pitch to "50".
                int tab = textToAudioFragment.voiceTab;
                if (tab != 2) {
                    if (tab == 3) {
                        textToAudioFragment.pitch = String.valueOf(progress);
                        return;
                    } else {
                        if (tab != 4) {
                            return;
                        }
                        textToAudioFragment.volume = String.valueOf(progress);
                        return;
                    }
                }
                textToAudioFragment.speed = String.valueOf(progress);
                return;
            default:
                // The volume dialog keeps the raw progress and refreshes its label at once.
                VolumeDialog volumeDialog = (VolumeDialog) this.target;
                volumeDialog.volume = progress;
                volumeDialog.refreshVolumeText(progress);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            case 0:
                PeddlingDetailActivity peddlingDetailActivity = (PeddlingDetailActivity) this.target;
                // A playing track is paused and nothing else happens. Otherwise the narration file
                // and any background music URL are prepared asynchronously, each only with a
                // non-null player and a non-empty path.
                if (peddlingDetailActivity.peddlingPlayer.isPlaying()) {
                    peddlingDetailActivity.pausePeddlingAudio();
                    return;
                }
                if (peddlingDetailActivity.peddlingPlayer != null && !AudioUtil.isNullOrEmpty(peddlingDetailActivity.currentFilePath)) {
                    peddlingDetailActivity.peddlingPlayer.prepareAsyncPlayback(peddlingDetailActivity.currentFilePath);
                }
                MusicInfo musicInfo = peddlingDetailActivity.backgroundMusic;
                if (musicInfo != null) {
                    String music_url = musicInfo.getMusic_url();
                    if (peddlingDetailActivity.backgroundPlayer == null || AudioUtil.isNullOrEmpty(music_url)) {
                        return;
                    }
                    peddlingDetailActivity.backgroundPlayer.preparePlaybackAsync(music_url);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int type = this.type;
        View.OnClickListener target = this.target;
        switch (type) {
            case 0:
                PeddlingDetailActivity peddlingDetailActivity = (PeddlingDetailActivity) target;
                // The release takes effect only when the list holds an item at currentIndex; with
                // 3 items, an index of 3 leaves everything unchanged.
                if (peddlingDetailActivity.peddlingInfos.size() > 0) {
                    int size = peddlingDetailActivity.peddlingInfos.size();
                    int currentIndex = peddlingDetailActivity.currentIndex;
                    if (size > currentIndex) {
                        peddlingDetailActivity.peddlingInfos.get(currentIndex).setPlaying(true);
                        RecyclerView.Adapter adapter = peddlingDetailActivity.adapter;
                        if (adapter != null) {
                            adapter.notifyItemChanged(peddlingDetailActivity.currentIndex);
                        }
                        int progress = seekBar.getProgress();
                        // With no loaded file, the user is told to press play first and the bar
                        // snaps back to 0.
                        if (AudioUtil.isNullOrEmpty(peddlingDetailActivity.currentFilePath)) {
                            ToastUtil.showString(peddlingDetailActivity.getString(R.string.toast_must_click_play));
                            peddlingDetailActivity.progressSeekBar.setProgress(0);
                            return;
                        } else {
                            // Seeks the narration to the bar's value and flags playback, then
                            // starts background music only if it is not already playing.
                            peddlingDetailActivity.peddlingPlayer.seekTo(progress);
                            peddlingDetailActivity.isPlaying = true;
                            if (peddlingDetailActivity.backgroundPlayer.isPlaying()) {
                                return;
                            }
                            peddlingDetailActivity.playBackgroundMusic();
                            return;
                        }
                    }
                    return;
                }
                return;
            case 1:
                TextToAudioFragment textToAudioFragment = (TextToAudioFragment) target;
                // togglePlay is called only while playing is true; when nothing plays, the new
                // value simply stays stored.
                if (textToAudioFragment.playing) {
                    textToAudioFragment.togglePlay();
                    return;
                }
                return;
            // The volume dialog does nothing on release because its value was already saved during
            // the drag.
            default:
                return;
        }
    }
}
