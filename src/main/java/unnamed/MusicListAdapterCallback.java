/*
 * Callbacks from a music list for seek-bar drags and for picking a track.
 */
package unnamed;

import android.widget.SeekBar;

import com.briretra.audiorecord.bean.media.MusicInfo;

public interface MusicListAdapterCallback {

    /** 进度条的滑动
     * @param data*/
    void onSeekProgress(SeekBar seekBar, String data);
    /** 选中 音乐*/
    void onMusicSelected(MusicInfo bean);

}
