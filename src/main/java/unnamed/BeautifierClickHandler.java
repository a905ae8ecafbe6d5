/*
 * Handles the voice-beautifier list. A tap marks one voice as the selected item, records it on the
 * fragment and, when a player exists, applies that voice's type and mode to it. A cancel request
 * has two paths. While a conversion runs, it only flags the player as cancelled. Otherwise it
 * deletes the temporary PCM file, cancels any FFmpeg conversion and leaves the editor. All state
 * lives on the fragment passed in.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.VoiceBean;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditBeautifierFragment;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public final class BeautifierClickHandler implements BaseQuickAdapter.OnItemClickListener, CancelListener {
    public final EditBeautifierFragment fragment;

    public BeautifierClickHandler(EditBeautifierFragment editBeautifierFragment) {
        this.fragment = editBeautifierFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        EditBeautifierFragment editBeautifierFragment = this.fragment;
        // Clearing every item first leaves only the tapped voice marked once the loop ends.
        for (VoiceBean item : (ArrayList<VoiceBean>) editBeautifierFragment.voiceList) {
            item.setClick(false);
        }
        VoiceBean voiceBean = (VoiceBean) editBeautifierFragment.voiceList.get(position);
        voiceBean.setClick(true);
        editBeautifierFragment.selectedVoice = voiceBean;
        // A full refresh is needed because the previously selected row may be anywhere in the
        // list.
        baseQuickAdapter.notifyDataSetChanged();
        AudioProcessor audioProcessor = editBeautifierFragment.player;
        if (audioProcessor != null) {
            // Event 95 is posted only while the player is idle, before the new voice is applied.
            if (!audioProcessor.playing) {
                MiscUtils3.postEvent(95, EventBus.getDefault());
            }
            audioProcessor.applyVoice(voiceBean.getFirstType(), voiceBean.getMode());
        }
    }

    @Override
    public final void onCancelClick() {
        EditBeautifierFragment editBeautifierFragment = this.fragment;
        // During a conversion only the cancel flag is set; the PCM file is kept and the editor
        // stays open.
        if (editBeautifierFragment.converting) {
            AudioProcessor audioProcessor = editBeautifierFragment.player;
            if (audioProcessor != null) {
                audioProcessor.cancelled = true;
            }
            ToastUtil.showString(editBeautifierFragment.getString(R.string.toast_voice_beautifier_cancel));
            return;
        }
        String pcmPath = editBeautifierFragment.pcmPath;
        if (pcmPath != null) {
            new File(pcmPath).delete();
        }
        // The path is cleared even when the delete fails, so a later cancel does not try the same
        // file again.
        editBeautifierFragment.pcmPath = null;
        FfmpegCommandRunner.cancelConvert();
        AudioEditActivity audioEditActivity = editBeautifierFragment.editActivity;
        if (audioEditActivity != null) {
            audioEditActivity.onBackAction();
        }
    }
}
