package unnamed;

import android.widget.TextView;

import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.fragment.ClipFragment;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TimeUtils;

/**
 * Opcode 0 of UiUpdateRunnable, moved out of it: a play-time update for a clip screen with a
 * play-time text, a view mode, a close-at-end flag and a content view, reached through a
 * ClipActivityHolder, closing through a ToastTimeoutTask. The tree's AudioClipActivity has none of
 * these members (it shows its play time in refreshPlayback) and nothing posts opcode 0, so it
 * can't compile; left out of the build.
 */
final class UiUpdateRunnableClipUpdate {
    final Object target;
    final int position;

    UiUpdateRunnableClipUpdate(Object target, int position) {
        this.target = target;
        this.position = position;
    }

    void run() {
        switch (0) {
            case 0: {

                AudioClipActivity clipActivity = ((ClipActivityHolder)target).activity;


                // Any failure, such as a non-numeric time_length in parseLong, is printed and
                // stops only this update.
                try {
                    long time = position;
                    clipActivity.playTimeText.setText(TimeUtils.toTime(time));
                    //更新混剪页的播放进度条
                    ClipFragment clipFragment = clipActivity.clipFragment;
                    if (clipFragment != null && clipActivity.viewMode == 2) {
                        TextView tvPlayTime = clipFragment.playTimeView;

                        if (tvPlayTime != null) {
                            tvPlayTime.setText(TimeUtils.toTime(time));
                        }
                    }

                    LogUtil.e("音频播放，总时长：" + TimeUtils.toTime(Long.parseLong(clipActivity.audioBean.getTime_length())) + ",当前播放时长：" + TimeUtils.toTime(time));
                    if (clipActivity.pendingClose) {
                        // The texts are compared after formatting, so any position that formats
                        // the same as the total length counts as the end.
                        if (TimeUtils.toTime(Long.parseLong(clipActivity.audioBean.getTime_length())).equals(TimeUtils.toTime(time))) {
                            LogUtil.e("音频播放,满足条件准备关闭");
                            // Closing waits 1500 ms, and each matching update schedules another
                            // task.
                            clipActivity.contentView.postDelayed(new ToastTimeoutTask(this,1), 1500);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                 break;
            }



        }
    }
}
