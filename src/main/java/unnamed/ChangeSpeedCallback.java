/*
 * Forwards speed-editing events for one output path to a FmodChangeFragment. Progress numbers go
 * to the fragment's progress display, onStart hands the path to the fragment's success handler,
 * and onStop closes the progress dialog and shows the speed-failure toast.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.fragment.FmodChangeFragment;
import com.briretra.audiorecord.utils.ToastUtil;

public final class ChangeSpeedCallback implements SpeedEditorListener {
    public final FmodChangeFragment fragment;
    public final String path;

    public ChangeSpeedCallback(FmodChangeFragment fmodChangeFragment, String path) {
        this.path = path;
        this.fragment = fmodChangeFragment;
    }

    @Override
    public final void onProgress(int progress) {
        this.fragment.updataProgress(progress, "");
    }

    @Override
    public final void onStart() {
        FmodChangeFragment fmodChangeFragment = this.fragment;
        String path = this.path;
        // The path is logged before the fragment receives it.
        TextBuilderUtil.appendAndLogInfo(path, new StringBuilder(""));
        fmodChangeFragment.onChangeSuccess(path);
    }

    @Override
    public final void onStop() {
        FmodChangeFragment fmodChangeFragment = this.fragment;
        // The dialog closes before the toast is shown, and the toast text comes from the
        // fragment's own string resources.
        fmodChangeFragment.dismissProgressDialog();
        ToastUtil.showString(fmodChangeFragment.getString(R.string.toast_audio_speed_fail));
    }
}
