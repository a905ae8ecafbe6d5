package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.presenter.LocalListPresenter;

/**
 * Upload report of a local recording: the server's answer goes to the view together with the
 * recording. Nothing happens once the view is gone.
 */
public final class LocalUploadCallback implements ApiResultCallback {
    public final LocalListPresenter presenter;
    public final AudioBean audio;

    public LocalUploadCallback(LocalListPresenter presenter, AudioBean audio) {
        this.presenter = presenter;
        this.audio = audio;
    }

    @Override
    public final void onNext(Object response) {
        if (presenter.getView() != null) {
            presenter.getView().upLoadAudioSuc((BaseResponse) response, audio);
        }
    }

    @Override
    public final void onError(ApiException e) {
        if (presenter.getView() != null) {
            presenter.getView().showToast(presenter.context.getString(R.string.toast_audio_file_upload_fail));
            presenter.getView().hideLoadingDialog();
        }
    }
}
