/*
 * Receives playback messages for PeddlingDetailActivity and updates that activity's state and
 * views according to message.what. Code 1 carries the current position in obj and moves the time
 * text and the progress bar. Code 2 sets the bar's maximum from the player's duration. Code 0
 * either plays the next item in looping mode or resets the single current item. Code -28 and any
 * unlisted code clear the playing flags. Returning false lets the Handler's own handleMessage run
 * after this one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.peddling.PeddlingInfo;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingDetailActivity;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.ArrayList;

public final class PeddlingHandlerCallback implements Handler.Callback {
    public final PeddlingDetailActivity activity;

    public PeddlingHandlerCallback(PeddlingDetailActivity peddlingDetailActivity) {
        this.activity = peddlingDetailActivity;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int i = message.what;
        PeddlingDetailActivity peddlingDetailActivity = activity;
        // On -28 every item is cleared, not only the current one, and the bar is rewound to 0
        // before the list is redrawn.
        if (i == -28) {
            ToastUtil.s(peddlingDetailActivity.getString(R.string.toast_audio_play_error));
            peddlingDetailActivity.isLooperPlaying = false;
            peddlingDetailActivity.isPlaying = false;
            ProgressBar progressBar = peddlingDetailActivity.progressSeekBar;
            if (progressBar != null) {
                progressBar.setProgress(0);
            }
            for (PeddlingInfo info : peddlingDetailActivity.peddlingInfos) {
                info.setPlaying(false);
            }
            RecyclerView.Adapter adapter = peddlingDetailActivity.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (i == 0) {
            ArrayList peddlingInfos = peddlingDetailActivity.peddlingInfos;
            if (peddlingInfos != null) {
                // In looping mode all items are cleared first, so no earlier item stays marked as
                // playing.
                if (peddlingDetailActivity.isLooperPlaying) {
                    for (PeddlingInfo peddlingInfo : (ArrayList<PeddlingInfo>) peddlingInfos) {
                        peddlingInfo.setPlaying(false);
                    }
                    // advance to the next item, wrapping around at the end
                    if (peddlingDetailActivity.currentIndex < peddlingDetailActivity.peddlingInfos.size() - 1) {
                        peddlingDetailActivity.currentIndex++;
                    } else {
                        peddlingDetailActivity.currentIndex = 0;
                    }
                    // Example: with 3 items and currentIndex 2, the index wraps to 0 and item 0 is
                    // played. With an empty list the index also becomes 0, and this size check
                    // skips playback.
                    int size = peddlingDetailActivity.peddlingInfos.size();
                    int currentIndex = peddlingDetailActivity.currentIndex;
                    if (size > currentIndex) {
                        peddlingDetailActivity.playPeddling(peddlingDetailActivity.peddlingInfos.get(currentIndex));
                    }
                } else if (peddlingDetailActivity.playView != null && peddlingInfos.size() > peddlingDetailActivity.currentIndex) {
                    peddlingDetailActivity.playView.setImageResource(R.drawable.icon_peddling_play_big);
                    peddlingDetailActivity.peddlingInfos.get(peddlingDetailActivity.currentIndex).setPlaying(false);
                    peddlingDetailActivity.isPlaying = false;
                    peddlingDetailActivity.stopBackgroundMusic();
                }
                // Both code-0 paths end the same way: the bar is rewound and the list is redrawn.
                ProgressBar seekBar = peddlingDetailActivity.progressSeekBar;
                if (seekBar != null) {
                    seekBar.setProgress(0);
                }
                RecyclerView.Adapter listAdapter = peddlingDetailActivity.adapter;
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        } else if (i == 1) {
            // obj must be an Integer. The views change only while isPlaying is set and the views
            // exist, but the position is logged every time.
            int positionMs = ((Integer) message.obj).intValue();
            if (peddlingDetailActivity.isPlaying && peddlingDetailActivity.currentTimeText != null && peddlingDetailActivity.progressSeekBar != null) {
                peddlingDetailActivity.currentTimeText.setText(TimeUtils.toTime(positionMs));
                peddlingDetailActivity.progressSeekBar.setProgress(positionMs);
                if (peddlingDetailActivity.isLooperPlaying && peddlingDetailActivity.playView != null) {
                    peddlingDetailActivity.playView.setImageResource(R.drawable.icon_peddling_pause);
                }
            }
            MiscUtils3.logIntMessage("播放.进度：", positionMs);
        } else if (i == 2) {
            MediaPlayerWrapper player = peddlingDetailActivity.peddlingPlayer;
            if (player != null && peddlingDetailActivity.progressSeekBar != null) {
                // The duration is narrowed to int to become the bar maximum. Code 1 positions are
                // measured against this maximum.
                peddlingDetailActivity.progressSeekBar.setMax((int) player.getDuration());
            }
        } else {
            // For any other code, obj is logged if present and both playing flags are cleared; the
            // views are left untouched.
            Object payload = message.obj;
            if (payload != null) {
                LogUtil.e(payload.toString());
            }
            peddlingDetailActivity.isLooperPlaying = false;
            peddlingDetailActivity.isPlaying = false;
        }
        return false;
    }
}
