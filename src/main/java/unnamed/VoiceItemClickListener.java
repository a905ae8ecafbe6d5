package unnamed;

import android.view.View;

import com.briretra.audiorecord.bean.VoiceBean;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditVoiceFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.greenrobot.eventbus.EventBus;

/**
 * A tap on a voice of the editor's voice-change grid selects it (one voice at a time), makes its
 * mode the fragment's voiceMode and posts event 32, on which the editor plays the audio in it.
 */
public final class VoiceItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final EditVoiceFragment fragment;

    public VoiceItemClickListener(EditVoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (MiscUtils3.isFastClick(view)) {
            return;
        }
        VoiceBean selected = fragment.voiceBeans.get(position);
        if (selected.isClick()) {
            return;
        }
        for (int i = 0; i < fragment.voiceBeans.size(); i++) {
            if (fragment.voiceBeans.get(i).isClick()) {
                fragment.voiceBeans.get(i).setClick(false);
                adapter.notifyItemChanged(i);
            }
        }
        selected.setClick(true);
        adapter.notifyItemChanged(position);
        fragment.voiceMode = selected.getMode();
        MiscUtils3.postEvent(32, EventBus.getDefault());
    }
}
