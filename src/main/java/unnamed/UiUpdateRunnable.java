/*
 * Runs one UI update picked by opcode on target, cast to the type that opcode expects: 0 shows
 * playback time on the clip screen, 2 removes a split item, and any other value scrolls a wheel
 * view to position. position is the time, the item index or the wheel index accordingly.
 */
package unnamed;

import android.widget.TextView;

import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.fragment.ClipFragment;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.widget.Split2Layout;
import com.briretra.audiorecord.widget.wheelview.widget.WheelView;

public final class UiUpdateRunnable implements Runnable {
    public final Object target;
    public final int position;
    public final int opcode;

    public UiUpdateRunnable(Object target, int i, int opcode) {
        super();
        this.opcode = opcode;
        this.position = i;
        this.target = target;
    }



    @Override
    public void run() {
        switch (opcode) {
            case 0: {

                // Here target is a completion listener and position the current playback time
                // passed to TimeUtils.toTime.
                AudioClipActivity clipActivity = ((PlaybackCompletionListener)target).activity;


                try {
                    long time = position;
                    clipActivity.startTimeText.setText(TimeUtils.toTime(time));
                    //更新混剪页的播放进度条
                    ClipFragment clipFragment = clipActivity.clipFragment;
                    // The clip fragment's time label is updated only in mode 2.
                    if (clipFragment != null && clipActivity.currentMode == 2) {
                        TextView tvPlayTime = clipFragment.playTimeView;

                        if (tvPlayTime != null) {
                            tvPlayTime.setText(TimeUtils.toTime(time));
                        }
                    }

                    LogUtil.e("音频播放，总时长：" + TimeUtils.toTime(Long.parseLong(clipActivity.audioBean.getTime_length())) + ",当前播放时长：" + TimeUtils.toTime(time));
                    // Close is scheduled only when the formatted total and current times match, so
                    // times that format alike count as the end; it runs 1500 ms later.
                    if (clipActivity.pendingClose) {
                        if (TimeUtils.toTime(Long.parseLong(clipActivity.audioBean.getTime_length())).equals(TimeUtils.toTime(time))) {
                            LogUtil.e("音频播放,满足条件准备关闭");
                            clipActivity.findViewById(android.R.id.content).postDelayed(new DispatchRunnable6(this,1), 1500);
                        }
                    }

                } catch (Exception e) {
                    // Any failure, such as a non-numeric time length in parseLong, skips the rest
                    // of this update.
                    e.printStackTrace();
                }
                 break;
            }


            case 2: {

                Split2Layout layout = ((Split2Layout)target);

                layout.splitItems.remove(position);
                // Refreshes every row rather than only the removed one.
                layout.waveAdapter.notifyDataSetChanged();
                break;


            }
            default: {

                WheelView wheelView = ((WheelView)this.target);

                int index = this.position;
                if (wheelView.items == null || wheelView.items.isEmpty()) {
                    // With no items the wheel scrolls to index 0 whatever position was.
                    index = 0;
                } else if (wheelView.loop) {
                    // In loop mode, start from the middle of the virtual range
                    int rounds = 1073741823 / wheelView.items.size();
                    // Example: with 7 items, rounds is 153391689 and the product is 1073741823.
                    // With index 2 and wheelSize 5, the result is 1073741823.
                    // items.size()*rounds never exceeds 1073741823, which leaves headroom in int.
                    index = wheelView.items.size() * rounds + index - wheelView.wheelSize / 2;
                }
                WheelView.scrollToIndex(wheelView, index);
                WheelView.setScrollable(wheelView, false);
                break;
            }
        }
    }


}
