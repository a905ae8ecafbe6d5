package unnamed;

import android.view.View;

import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.mvp.ui.activity.EditChooseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on a chosen item in the bar of chosen items takes it out of the choice: the row in the
 * list is unticked and the next button shows whether anything is still chosen.
 */
public final class ChooseItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final EditChooseActivity activity;

    public ChooseItemClickListener(EditChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EditChooseActivity activity = this.activity;
        if (position < 0 || position >= activity.selectedItems.size()) {
            return;
        }
        Object removed = activity.selectedItems.remove(position);
        if (removed instanceof Music) {
            ((Music) removed).setClicked(false);
        }
        activity.selectedPosition = -1;
        adapter.notifyDataSetChanged();
        activity.localAudioAdapter.notifyDataSetChanged();
        EditChooseActivity.updateNextButton(activity);
    }
}
