package unnamed;

import android.widget.SeekBar;

import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.ui.adapter.MusicListAdapter;

/**
 * Progress bar of a music row: the bar follows the playing position; when the user lets go, the
 * adapter's play callback seeks to the chosen point of the row's music.
 */
public final class MusicSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicListAdapter adapter;
    public final MusicInfo item;

    public MusicSeekListener(MusicListAdapter adapter, MusicInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            item.setPlayProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MusicListAdapterCallback callback = adapter.playCallback;
        if (callback != null) {
            callback.onSeekProgress(seekBar, item.getMusic_url());
        }
    }
}
