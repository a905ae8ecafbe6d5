package unnamed;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.VoiceBean;
import com.briretra.audiorecord.mvp.ui.fragment.VoiceBeautifierFragment;
import com.briretra.audiorecord.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Voice beautifier of the clip screen (as BeautifierClickHandler is for the long editor): a tapped
 * voice becomes the only selected one and plays; cancel stops a running save, or else drops the
 * PCM copy and leaves the editing mode.
 */
public final class VoiceClickListener implements BaseQuickAdapter.OnItemClickListener, CancelListener {
    public final VoiceBeautifierFragment fragment;

    public VoiceClickListener(VoiceBeautifierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (VoiceBean item : fragment.voiceList) {
            item.setClick(false);
        }
        VoiceBean voiceBean = fragment.voiceList.get(position);
        voiceBean.setClick(true);
        fragment.selectedVoice = voiceBean;
        adapter.notifyDataSetChanged();
        AudioProcessor processor = fragment.voiceProcessor;
        if (processor != null) {
            if (!processor.playing) {
                MiscUtils3.postEvent(95, EventBus.getDefault());
            }
            processor.applyVoice(voiceBean.getFirstType(), voiceBean.getMode());
        }
    }

    @Override
    public void onCancelClick() {
        if (fragment.converting) {
            AudioProcessor processor = fragment.voiceProcessor;
            if (processor != null) {
                processor.cancelled = true;
            }
            ToastUtil.showString(fragment.getString(R.string.toast_voice_beautifier_cancel));
            return;
        }
        if (fragment.pcmPath != null) {
            new File(fragment.pcmPath).delete();
        }
        fragment.pcmPath = null;
        FfmpegCommandRunner.cancelConvert();
        if (fragment.clipActivity != null) {
            fragment.clipActivity.exitEdit();
        }
    }
}
