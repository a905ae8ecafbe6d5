/*
 * Handles taps on a MusicListFragment's list, with the fragment's playingPosition marking the
 * current item. Tapping the current item toggles it between paused and playing. Tapping another
 * item first pauses and collapses the previous one, then opens and plays the tapped item and
 * records its position. Each row that changes is refreshed through notifyItemChanged.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.ui.fragment.MusicListFragment;

public final class MusicListPlayClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MusicListFragment fragment;

    public MusicListPlayClickListener(MusicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The tap is handled only when MiscUtils3.allowClick returns false.
        if (!MiscUtils3.allowClick(view)) {
            MusicListFragment host = fragment;
            if (host.playingPosition == position) {
                // Without this bounds check, a list that shrank after playingPosition was stored
                // would fail on get.
                if (host.musicList.size() > host.playingPosition) {
                    MusicInfo playMusicInfo = host.musicList.get(host.playingPosition);
                    if (playMusicInfo.isPlaying()) {
                        host.pausePlayback();
                        playMusicInfo.setPlaying(false);
                        // Pausing also resets progress to 0.
                        playMusicInfo.setPlayProgress(0);
                    } else {
                        MusicListFragment.startPlay(host, playMusicInfo.getMusic_url(), playMusicInfo);
                    }
                    baseQuickAdapter.notifyItemChanged(host.playingPosition);
                    return;
                }
            }
            // -1 means no item is selected. The previous item is reset only while its index is
            // still in range.
            if (host.playingPosition != -1 && host.musicList.size() > host.playingPosition) {
                MusicInfo previousMusicInfo = host.musicList.get(host.playingPosition);
                previousMusicInfo.setOpen(false);
                host.pausePlayback();
                previousMusicInfo.setPlaying(false);
                previousMusicInfo.setPlayProgress(0);
                baseQuickAdapter.notifyItemChanged(host.playingPosition);
            }
            // position comes from the adapter, and no bounds check is made here.
            MusicInfo musicInfo = host.musicList.get(position);
            musicInfo.setOpen(true);
            MusicListFragment.startPlay(host, musicInfo.getMusic_url(), musicInfo);
            baseQuickAdapter.notifyItemChanged(position);
            host.playingPosition = position;
        }
    }
}
