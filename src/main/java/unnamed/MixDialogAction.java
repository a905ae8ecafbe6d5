package unnamed;

import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.ui.activity.AudioChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioStereoMixActivity;
import com.briretra.audiorecord.utils.AppManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Action of a finished mix's "saved" dialog (kind 6): leaving closes the audio chooser and the
 * stereo mix screen, after event 79 tells the lists to reload.
 */
public final class MixDialogAction implements SaveSuccessDialog.Listener {
    public final Object target;
    public final int kind;

    public MixDialogAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void finishHost() {
        EventBus.getDefault().post(new EventMessage(79));
        AppManager.getAppManager().finishActivity(AudioChooseActivity.class);
        ((AudioStereoMixActivity) target).finish();
    }
}
