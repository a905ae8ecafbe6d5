/*
 * Pushes audio playback events into ContainerActivity's progress bar, time label and play button,
 * and keeps no state of its own. Progress updates move the bar and time text, and completion puts
 * all three back to their start values.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.ContainerActivity;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TimeUtils;

/**
 * 翻译播放控制器
 * 职责：处理音频播放进度更新和播放完成事件
 */
public final class TranslatePlaybackController {
    public final ContainerActivity activity; // 持有Activity的完整引用

    public TranslatePlaybackController(ContainerActivity activity) {
        this.activity = activity;
    }

    /**
     * 当音频播放完成时的回调处理
     * 重置UI控件到初始状态
     */
    public void onPlayComplete() {
        LogUtil.e("翻译.onPlayComplete");
        activity.audioProgressBar.setProgress(0);
        activity.timeText.setText("00:00");
        activity.playButton.setImageResource(R.drawable.icon_t2a_play);
    }

    /**
     * 播放进度更新回调
     * @param progress 当前播放进度
     */
    public void onPlayProgress(int progress) {
        MiscUtils3.logIntMessage("翻译.onPlayProgress",progress);
        // The same progress value drives both the bar and the TimeUtils.toTime label, so the two
        // stay in step.
        activity.audioProgressBar.setProgress(progress);
        activity.timeText.setText(TimeUtils.toTime(progress));
    }
}
