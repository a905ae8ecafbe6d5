/*
 * Routes the result of an audio-to-text request back to the screen held by AudioToTextPresenter.
 * Both callbacks do nothing when the presenter has no view and hide the loading dialog first. They
 * treat the view as an AudioToTextActivity, so any other view type fails with a
 * ClassCastException.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.audio.AudioTranslateBean;
import com.briretra.audiorecord.mvp.presenter.AudioToTextPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;

public final class TempTranslateCallback implements ApiResultCallback {
    public final AudioToTextPresenter presenter;

    public TempTranslateCallback(AudioToTextPresenter audioToTextPresenter) {
        this.presenter = audioToTextPresenter;
    }

    /**
     * On error a fixed failure message is shown and refreshTranslateStatus is called on the
     * activity.
     */
    @Override
    public final void onError(ApiException apiException) {
        AudioToTextPresenter audioToTextPresenter = this.presenter;
        if (audioToTextPresenter.getView() != null) {
            ((AudioBaseView) audioToTextPresenter.getView()).hideLoadingDialog();
            AudioBaseView audioBaseView = (AudioBaseView) audioToTextPresenter.getView();
            ((AudioToTextActivity) audioBaseView).showMessage(audioToTextPresenter.context.getString(R.string.toast_get_text_fail), false);
            ((AudioToTextActivity) audioBaseView).refreshTranslateStatus();
        }
    }

    @Override
    public final void onNext(Object result) {
        BasePresenter audioToTextPresenter = this.presenter;
        if (audioToTextPresenter.getView() != null) {
            ((AudioBaseView) audioToTextPresenter.getView()).hideLoadingDialog();
            // The result is expected to be a BaseResponse; any other type fails the cast.
            BaseResponse baseResponse = (BaseResponse) result;
            // A response counts as failed when isResult() is false or the data is null. The server
            // message is shown and isConverting is cleared so another request can start.
            if (!baseResponse.isResult() || baseResponse.getData() == null) {
                AudioBaseView failedView = (AudioBaseView) audioToTextPresenter.getView();
                String msg = baseResponse.getMsg();
                AudioToTextActivity failedActivity = (AudioToTextActivity) failedView;
                failedActivity.showTranslateFailure(msg);
                failedActivity.isConverting = false;
                return;
            }
            // A successful response passes its data, as an AudioTranslateBean, to
            // handleAudioTranslate.
            AudioBaseView audioBaseView = (AudioBaseView) audioToTextPresenter.getView();
            ((AudioToTextActivity) audioBaseView).handleAudioTranslate((AudioTranslateBean) baseResponse.getData());
        }
    }
}
