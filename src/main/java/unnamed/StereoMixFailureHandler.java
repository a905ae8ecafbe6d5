/*
 * When a stereo mix fails, hides the activity's progress dialog and then shows the mix-failure
 * toast text from the activity's string resources.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.AudioStereoMixActivity;
import com.briretra.audiorecord.utils.ToastUtil;

public final class StereoMixFailureHandler {
    public final AudioStereoMixActivity activity;

    public StereoMixFailureHandler(AudioStereoMixActivity audioStereoMixActivity) {
        this.activity = audioStereoMixActivity;
    }

    public final void onMixFailed() {
        AudioStereoMixActivity audioStereoMixActivity = this.activity;
        audioStereoMixActivity.dismissProgressDialog();
        ToastUtil.showString(audioStereoMixActivity.getString(R.string.toast_stereo_mix_fail));
    }
}
