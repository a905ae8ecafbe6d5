package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.token.UploadData;
import com.briretra.audiorecord.mvp.presenter.AudioToTextPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;

/**
 * Hears the server's answer to the upload report that ActionDispatcher6 sends after a local file
 * reached the cloud for audio to text. Accepted: the file's temp id becomes the audio id the
 * translation request and its queries name, and the translation starts. Refused or failed: the
 * screen shows the upload failure. A detached view drops the answer.
 */
public final class UploadResultObserver implements ApiResultCallback {
    public final AudioToTextPresenter presenter;

    public UploadResultObserver(AudioToTextPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object t) {
        if (presenter.getView() == null) {
            return;
        }
        AudioToTextActivity activity = (AudioToTextActivity) presenter.getView();
        BaseResponse response = (BaseResponse) t;
        if (response.isResult() && response.getData() != null) {
            activity.audioBean.setAudio_id(((UploadData) response.getData()).getTemp_id());
            activity.startTranslation();
        } else {
            activity.hideLoadingDialog();
            activity.onUploadFailed(response.getMsg());
        }
    }

    @Override
    public void onError(ApiException e) {
        if (presenter.getView() == null) {
            return;
        }
        AudioToTextActivity activity = (AudioToTextActivity) presenter.getView();
        activity.hideLoadingDialog();
        activity.onUploadFailed(presenter.context.getString(R.string.toast_audio_file_upload_fail));
    }
}
