/*
 * Forwards AudioCutCallback events to the EditCutFragment given at construction. Errors become
 * progress updates with their code and message. A result string opens the edited audio after a
 * success toast. A failure closes the progress dialog and shows a failure toast, and list results
 * are ignored.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditCutFragment;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.ArrayList;

public final
class EditCutCallback implements AudioCutCallback {
    public final EditCutFragment fragment;

    @Override
    public final void onError(int error, String message) {
        fragment.updataProgress(error, message);
    }

    @Override
    public final void onList(ArrayList list) {
    }

    @Override
    public final void onResult(String string) {
        EditCutFragment editCutFragment = fragment;
        // With no audioBean on the fragment, the result string is dropped and only the progress
        // dialog closes, with no toast.
        if (editCutFragment.audioBean == null) {
            editCutFragment.dismissProgressDialog();
            return;
        }
        ToastUtil.showString(editCutFragment.getString(R.string.toast_del_audio_suc));
        editCutFragment.openEditedAudio(string);
    }

    @Override
    public final void onFail() {
        EditCutFragment editCutFragment = fragment;
        editCutFragment.dismissProgressDialog();
        ToastUtil.showString(editCutFragment.getString(R.string.toast_clip_audio_fail));
    }

    public EditCutCallback(EditCutFragment fragment) {
        this.fragment = fragment;
    }
}
