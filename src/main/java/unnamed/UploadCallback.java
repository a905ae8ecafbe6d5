/*
 * Receives the result of an audio upload for AudioToTextPresenter and drives the attached
 * AudioToTextActivity. Both callbacks first check that the presenter still has a view, and results
 * that arrive after the view is gone are dropped. A failed response hides the loading dialog and
 * then either offers binding or shows the server message. A successful one hands the token and
 * file path to a background thread.
 */
package unnamed;

import android.app.Activity;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.token.AudioToken;
import com.briretra.audiorecord.mvp.presenter.AudioToTextPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class UploadCallback implements ApiResultCallback {
    public final AudioToTextPresenter presenter;
    public final String audioPath;

    public UploadCallback(AudioToTextPresenter audioToTextPresenter, String filePath) {
        this.audioPath = filePath;
        this.presenter = audioToTextPresenter;
    }

    @Override
    public final void onError(ApiException apiException) {
        AudioToTextPresenter audioToTextPresenter = this.presenter;
        if (audioToTextPresenter.getView() != null) {
            ((AudioBaseView) audioToTextPresenter.getView()).hideLoadingDialog();
            ((AudioToTextActivity) audioToTextPresenter.getView()).onUploadFailed(audioToTextPresenter.context.getString(R.string.toast_audio_file_upload_fail));
        }
    }

    @Override
    public final void onNext(Object result) {
        AudioToTextPresenter audioToTextPresenter = this.presenter;
        if (audioToTextPresenter.getView() != null) {
            BaseResponse baseResponse = (BaseResponse) result;
            // A response counts as failed when its result flag is false or it carries no data.
            if (!baseResponse.isResult() || baseResponse.getData() == null) {
                ((AudioBaseView) audioToTextPresenter.getView()).hideLoadingDialog();
                // Code 20000 clears the uploading flag, shows a message and opens the bind dialog
                // instead of reporting an upload failure.
                if (baseResponse.getCode().equals("20000")) {
                    AudioToTextActivity activity = (AudioToTextActivity) audioToTextPresenter.getView();
                    activity.isUploading = false;
                    activity.showMessage(activity.getString(R.string.dialog_content_change_bind), true);
                    // The bind dialog is created lazily and reused
                    if (activity.extraState == null) {
                        Reference reference = new WeakReference<>(activity);
                        AskDialog dialog = new AskDialog();
                        dialog.title = activity.getString(R.string.dialog_title_fail);
                        dialog.message = activity.getString(R.string.dialog_content_upload_bind);
                        dialog.sureText = activity.getString(R.string.dialog_btn_add);
                        dialog.initDialog((Activity) reference.get());
                        activity.extraState = dialog;
                    }
                    AskDialog bindDialog = activity.extraState;
                    bindDialog.listener = new CallbackDispatcher4(activity, 7);
                    bindDialog.show();
                    return;
                } else {
                    ((AudioToTextActivity) audioToTextPresenter.getView()).onUploadFailed(baseResponse.getMsg());
                    return;
                }
            } else {
                AudioToken audioToken = (AudioToken) baseResponse.getData();
                if (audioToTextPresenter.getView() != null) {
                    SelectableModel selectableModel = audioToTextPresenter.converter;
                    AudioBaseView audioBaseView = (AudioBaseView) audioToTextPresenter.getView();
                    ActionDispatcher6 uploadCompleteAction = new ActionDispatcher6(4, audioToTextPresenter, audioToken);
                    // The converter's selected flag is cleared before the worker thread starts;
                    // unlike the failure paths, this branch leaves the loading dialog up.
                    selectableModel.selected = false;
                    // The follow-up work runs on a new thread, which gets the path, converter,
                    // view and token, plus an ActionDispatcher6 built from the presenter and
                    // token.
                    new Thread(new DispatchTask2(0, this.audioPath, selectableModel, audioBaseView, audioToken, uploadCompleteAction)).start();
                    return;
                }
                return;
            }
        }
    }
}
