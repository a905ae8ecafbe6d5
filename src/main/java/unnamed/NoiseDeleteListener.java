package unnamed;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.noise.NoiseData;
import com.briretra.audiorecord.databinding.FragmentNoiseListBinding;
import com.briretra.audiorecord.mvp.ui.adapter.NoiseRecordAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.noise.NoiseListFragment;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.utils.ToastUtil;

/**
 * The noise list's delete confirmation (set by ActionDispatcher6's long press): on confirm the
 * record at position leaves the store (LitePalUtils.deleteNoiseItem, by its start time) and the
 * list; an emptied list shows its hint.
 */
public final class NoiseDeleteListener implements AskDialogListener {
    public int position;
    public NoiseListFragment fragment;
    public NoiseRecordAdapter adapter;

    @Override
    public void onClickCancel() {
    }

    @Override
    public void onClickSure() {
        // The adapter shows the fragment's own list, so removing from it removes the row.
        if (position < 0 || position >= fragment.noiseList.size()) {
            return;
        }
        NoiseData noiseData = fragment.noiseList.remove(position);
        LitePalUtils.getInstance().deleteNoiseItem(noiseData.getStartTime());
        adapter.notifyDataSetChanged();
        ToastUtil.showString(fragment.getString(R.string.toast_del_audio_suc));
        if (fragment.noiseList.isEmpty()) {
            ((FragmentNoiseListBinding) fragment.getBinding()).emptyToast.setVisibility(View.VISIBLE);
        }
    }
}
