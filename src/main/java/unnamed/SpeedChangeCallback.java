/*
 * Relays speed-change events to the edit fragment. Progress updates the progress display with
 * empty text, onStart logs a success message and hands the file path to onEditFinished, and onStop
 * closes the progress dialog and shows a failure toast.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditVoiceFragment;
import com.briretra.audiorecord.utils.ToastUtil;

public final class SpeedChangeCallback implements SpeedEditorListener {
    public final String filePath;
    public final EditVoiceFragment fragment;

    public SpeedChangeCallback(EditVoiceFragment fragment_arg, String filePath_arg) {
        super();
        filePath = filePath_arg;
        fragment = fragment_arg;
    }

    @Override
    public void onProgress(int progress_arg) {
        fragment.updataProgress(progress_arg, "");
    }

    @Override
    public void onStart() {
        StringBuilder msg_t = new StringBuilder("变速成功：");
        String path_t = filePath;
        // The same path that is logged after the success text is passed on as the finished file.
        TextBuilderUtil.appendAndLogInfo(path_t, msg_t);
        fragment.onEditFinished(path_t);
    }

    @Override
    public void onStop() {
        // The dialog is dismissed before the toast, so the failure toast is not left behind an
        // open dialog.
        EditVoiceFragment frag_t = fragment;
        frag_t.dismissProgressDialog();
        ToastUtil.showString(frag_t.getString(R.string.toast_audio_speed_fail));
    }
}
