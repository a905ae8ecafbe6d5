/*
 * Relays progress from the PCM resampling step to the beautifier fragment. Progress updates the
 * fragment's volume dialog. Start closes the dialog, stores the fragment's PCM path on its audio
 * bean and initialises the player. Finish closes the dialog and shows the empty-PCM toast.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditBeautifierFragment;
import com.briretra.audiorecord.utils.ToastUtil;

/**
 * 重采样回调，类似接口，回调到[EditBeautifierFragment]处理
 */
public final class BeautifierCallback implements PcmResampleListener {

    public final EditBeautifierFragment fragment;

    public BeautifierCallback(EditBeautifierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // The volume dialog may not exist, so each callback checks it for null first.
        if (fragment.volumeDialog != null) fragment.volumeDialog.dismiss();
        AudioBean bean = fragment.audioBean;
        if (bean == null) {
            CoreUtilsKt.throwUninitialized("mAudioBean");
            // Whether or not throwUninitialized throws, this throw keeps the method from going on
            // with a null bean.
            throw null;
        }
        bean.setPcmPath(fragment.pcmPath);
        fragment.initPlayer();
    }

    @Override
    public void onFinish() {
        if (fragment.volumeDialog != null) fragment.volumeDialog.dismiss();

        ToastUtil.s(fragment.getString(R.string.toast_voice_beautifier_pcm_empty));
    }

    @Override
    public void onProgress(int progress) {
        if (fragment.volumeDialog != null) fragment.volumeDialog.setProgress(progress);
    }
}
