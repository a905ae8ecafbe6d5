/*
 * Relays player events into AudioEditActivity's views and edit fragments. Start and stop flip the
 * isPlaying flag and the play or pause icon. Progress updates the time text, mirrors it in the cut
 * fragment while editState is 2, and moves the label highlight while editState is 8. Seek restarts
 * playback in the voice or beautifier fragment while editState is 4. Each view or fragment is
 * null-checked, because the activity may not have built it yet.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.VoiceBean;
import com.briretra.audiorecord.bean.audio.LabelInfo;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditBeautifierFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditCutFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditVoiceFragment;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.widget.AudioMarkView;
import com.briretra.audiorecord.widget.AudioWaveLayout;

import java.util.List;

public final class AudioEditPlayListener implements PlaybackListener {
    public final AudioEditActivity activity;

    public AudioEditPlayListener(AudioEditActivity audioEditActivity) {
        this.activity = audioEditActivity; 
    }
    
    @Override
    public final void onPlayStop() {
        AudioEditActivity activity = this.activity;
        activity.isPlaying = false;
        // The icon and time text are reset only once startTimeText is bound; isPlaying is cleared
        // either way.
        if (activity.startTimeText != null) {
            activity.playButton.setImageResource(R.drawable.icon_edit_play);
            activity.startTimeText.setText("00:00:00");
        }
    }

    @Override
    public final void onPlayStart() {
        AudioEditActivity activity = this.activity;
        activity.isPlaying = true;
        ImageView playButton = activity.playButton;
        if (playButton != null) {
            playButton.setImageResource(R.drawable.icon_edit_pause);
        }
    }

    @Override
    public final void onRangeChanged(long l, long l2) {
        AudioEditActivity activity = this.activity;
        EditCutFragment cutFragment = activity.cutFragment;
        if (cutFragment != null) {
            cutFragment.updateTimeDisplay(l, l2);
        }
    }

    @Override
    public final void onProgress(long l) {
        AudioEditActivity activity = this.activity;
        TextView startTimeText = activity.startTimeText;
        if (startTimeText != null) {
            startTimeText.setText(TimeUtils.toTimeLong(l));
        }
        // editState 2 shows the same progress in the cut fragment's own play-time text.
        if (activity.editState == 2) {
            EditCutFragment cutFragment = activity.cutFragment;
            if (cutFragment != null) {
                int duration = (int) l;
                if (cutFragment.playTimeText != null) {
                    cutFragment.playTimeText.setText(TimeUtils.toTimeLong(duration));
                }
            }
        }
        int editState = activity.editState;
        if (editState == 8) {
            int time = (int) l;
            if (time > 0) {
                // Rounds down to a whole 100 ms step, so 1234 becomes 1200; zero and negative
                // values are left unchanged.
                time = time / 100 * 100;
            }
            if (editState == 8 && activity.labelFragment != null) {
                AudioWaveLayout waveLayout = activity.waveLayout;
                if (waveLayout != null && (time % 100) == 0) {
                    List<LabelInfo> labelList = waveLayout.getLabelList();
                    int position = -1;
                    // Keeps the last index whose label time is at or below the rounded time. With
                    // labels at 0, 1000 and 3000 and time 1200, position becomes 1. It stays -1
                    // when the list is empty or the time is before every label.
                    for (int i = 0; i < labelList.size(); i++) {
                        if (time >= labelList.get(i).getTime()) {
                            position = i;
                        }
                    }
                    // Reacts only when the passed label changes, so the mark view and the label
                    // list are not redrawn on every tick.
                    if (activity.selectedLabelIndex != position && position != -1) {
                        LogUtil.e("播放标签：变化=="+"positon="+position);
                        LabelInfo label = labelList.get(position);
                        AudioWaveLayout currentWaveLayout = activity.waveLayout;
                        if (currentWaveLayout.markView != null) {
                            currentWaveLayout.markView.selectedLabel = label;
                            currentWaveLayout.markView.invalidate();
                        }
                        // The first label, when its point is below 500, is highlighted through a
                        // DispatchRunnable posted 10 ms later rather than directly.
                        if (position == 0 && label.getPoint() < 500.0f) {
                            activity.handler.postDelayed(new DispatchRunnable(activity, position, 3), 10L);
                        }
                        else {
                            activity.labelFragment.highlightPosition(position);
                        }
                    }
                    // Before the first label, the mark view selection is cleared and -1 is passed
                    // to highlightPosition.
                    if (position == -1) {
                        AudioWaveLayout currentWaveLayout = activity.waveLayout;
                        if (currentWaveLayout != null) {
                            AudioMarkView markView = currentWaveLayout.markView;
                            if (markView != null) {
                                markView.selectedLabel = null;
                                markView.invalidate();
                            }
                        }
                        activity.labelFragment.highlightPosition(position);
                    }
                    // Stored so that the next progress tick can compare against it.
                    activity.selectedLabelIndex = position;
                }
            }
        }
    }

    @Override
    public final void onSeek(final long l) {
        AudioEditActivity activity = this.activity;
        int editState = activity.editState;
        // In state 4 the voice fragment replays from the seek position and the icon switches to
        // pause; the early return skips the beautifier branch.
        if (editState == 4) {
            EditVoiceFragment voiceFragment = activity.voiceFragment;
            if (voiceFragment != null) {
                int seekMsec = (int) l;
                LogUtil.e("点击播放的位置seekMsec："+seekMsec);
                voiceFragment.startPlay(seekMsec);
                this.onPlayStart();
                return;
            }
        }
        // Reached only when editState is 4 and voiceFragment is null. It reapplies the selected
        // voice's type and mode to the beautifier player before marking playback as started.
        if (editState == 4) {
            EditBeautifierFragment beautifierFragment = activity.beautifierFragment;
            if (beautifierFragment != null) {
                VoiceBean voiceBean = beautifierFragment.selectedVoice;
                if (voiceBean != null && beautifierFragment.player != null) {
                    beautifierFragment.player.applyVoice(voiceBean.getFirstType(), voiceBean.getMode());
                }
                this.onPlayStart();
            }
        }
    }
}
