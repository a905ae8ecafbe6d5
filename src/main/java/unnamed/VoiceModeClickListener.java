/*
 * Handles taps in the voice-mode list by moving the selection flag from the old item to the tapped
 * one and refreshing both rows. It then stores the new index and mode on the fragment and posts
 * event 32.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.FmodChangeFragment;

public final class VoiceModeClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FmodChangeFragment fragment;

    public VoiceModeClickListener(FmodChangeFragment fmodChangeFragment) {
        this.fragment = fmodChangeFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Repeated fast taps and taps on the already selected item do nothing.
        if (!MiscUtils3.isFastClick(view) && this.fragment.index != i) {
            this.fragment.voiceBeans.get(this.fragment.index).setClick(false);
            this.fragment.voiceBeans.get(i).setClick(true);
            baseQuickAdapter.notifyItemChanged(i);
            baseQuickAdapter.notifyItemChanged(this.fragment.index);
            // The old index is read above for clearing and refreshing, so it must only be
            // overwritten after those steps.
            this.fragment.index = i;
            this.fragment.voiceMode = this.fragment.voiceBeans.get(i).getMode();
            MiscUtils3.postEvent(32, EventBus.getDefault());
        }
    }
}
