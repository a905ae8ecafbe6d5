/*
 * Handler callback that applies playback events to a MusicListFragment's list. It resets, advances
 * or starts the playing item's progress and playing state, then refreshes that row through the
 * adapter. Messages are handled only while the fragment is added. Each row update first checks
 * that playingPosition is set, that the list and adapter exist, and that the index is in range.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.fragment.MusicListFragment;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

/**
 * 消息处理-播放
 */
public final class MusicListPlaybackHandler implements Handler.Callback {

    public final MusicListFragment fragment;

    public MusicListPlaybackHandler(MusicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        MusicListFragment activity = fragment;
        // Messages that arrive after the fragment is detached are dropped entirely, including
        // their isPlaying reset.
        if (activity.isAdded()) {
            switch (msg.what) {
                // Code 0 resets the row's progress and playing mark, and clears isPlaying even
                // when no row qualifies.
                case 0:
                    //播放完成
                    if (activity.playingPosition != -1 &&
                            activity.musicList != null && activity.adapter != null &&
                            activity.musicList.size() > activity.playingPosition) {
                        activity.musicList.get(activity.playingPosition).setPlayProgress(0);
                        activity.musicList.get(activity.playingPosition).setPlaying(false);
                        activity.adapter.notifyItemChanged(activity.playingPosition);
                    }
                    activity.isPlaying = false;
                    break;
                case 1:
                    //更新播放进度
                    int playProgress = (int) msg.obj;
                    if (activity.isPlaying && activity.playingPosition != -1 &&
                            activity.musicList != null && activity.adapter != null &&
                            activity.musicList.size() > activity.playingPosition) {
                        activity.musicList.get(activity.playingPosition).setPlayProgress(playProgress);
                        activity.adapter.notifyItemChanged(activity.playingPosition);
                    }
                    break;
                // Code 2 also needs the player, because the row's max progress is its duration
                // cast to int.
                case 2:
                    //开始播放，获取总时长
                    if (activity.playingPosition != -1 &&
                            activity.musicList != null && activity.adapter != null && activity.player != null &&
                            activity.musicList.size() > activity.playingPosition) {
                        activity.musicList.get(
                                activity.playingPosition).setMaxProgress((int) activity.player.getDuration());
                        activity.musicList.get(activity.playingPosition).setPlaying(true);
                        activity.adapter.notifyItemChanged(activity.playingPosition);
                    }
                    break;
                // Code -28 shows the error toast first, then resets the row as code 0 does.
                case -28:
                    ToastUtil.s(activity.getString(R.string.toast_audio_play_error));
                    //停止播放
                    if (activity.playingPosition != -1 &&
                            activity.musicList != null && activity.adapter != null &&
                            activity.musicList.size() > activity.playingPosition) {
                        activity.musicList.get(activity.playingPosition).setPlayProgress(0);
                        activity.musicList.get(activity.playingPosition).setPlaying(false);
                        activity.adapter.notifyItemChanged(activity.playingPosition);
                    }
                    activity.isPlaying = false;
                    break;
                // Any other code logs obj when present and clears isPlaying without touching the
                // rows.
                default:
                    if(msg.obj != null)
                    LogUtil.e(msg.obj.toString());
                    activity.isPlaying = false;
                    break;
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
