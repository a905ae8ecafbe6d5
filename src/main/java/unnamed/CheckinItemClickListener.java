/*
 * Handles taps in the check-in music list. A tap toggles the tapped track's selection, redraws
 * that row, recounts all selections, and updates the activity's count text and pick button. It
 * reads and writes the activity's musicList, toastCount and allPicked fields directly, so the
 * adapter's positions must index that same list.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.mvp.ui.activity.CheckinActivity;

import java.util.ArrayList;

public final class CheckinItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CheckinActivity activity;
    public CheckinItemClickListener(CheckinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CheckinActivity activity = this.activity;
        Music music = (Music)activity.musicList.get(position);
        // Tracks already checked in ignore taps entirely, so their clicked flag never changes
        // here.
        if (!music.isCheckined()) {
            if (music.isClicked()) {
                music.setClicked(false);
            } else {
                music.setClicked(true);
            }

            adapter.notifyItemChanged(position);
            int clickedCount = 0;
            int checkinedCount = 0;
            for (Music item : (ArrayList<Music>) activity.musicList) {
                if (item.isClicked()) {
                    clickedCount++;
                }

                if (item.isCheckined()) {
                    checkinedCount++;
                }
            }

            activity.toastCount.setText(activity.getString(R.string.fragment_choose_count, Integer.valueOf(clickedCount)));
            // allPicked becomes true when every track is either selected or checked in. For
            // example, 5 tracks with 2 checked in and 3 selected gives 3 + 2 = 5.
            if (clickedCount + checkinedCount == activity.musicList.size()) {
                activity.allPicked = true;
            } else {
                activity.allPicked = false;
            }

            activity.updatePickButton();
        }
    }
}
