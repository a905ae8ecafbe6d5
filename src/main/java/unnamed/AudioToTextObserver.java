/*
 * Receives the result of an audio-to-text request made through AudioToTextPresenter and updates
 * the presenter's view. Both callbacks first check that a view is attached, hide the loading
 * dialog, then cast the view to AudioToTextActivity. An error shows the "get text failed" message
 * and refreshes the translate status. A response either hands the translated data to the activity
 * or shows the server's message.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.audio.AudioTranslateBean;
import com.briretra.audiorecord.mvp.presenter.AudioToTextPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;

public final class AudioToTextObserver implements ApiResultCallback {
    public final AudioToTextPresenter presenter;

    public AudioToTextObserver(AudioToTextPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ApiException h) {
        AudioToTextPresenter presenter = this.presenter;
        // With no attached view the result is dropped and no UI call is made.
        if (presenter.getView() != null) {
            ((AudioBaseView) presenter.getView()).hideLoadingDialog();
            AudioToTextActivity activity = (AudioToTextActivity) presenter.getView();
            activity.showMessage(presenter.context.getString(R.string.toast_get_text_fail), false);
            activity.refreshTranslateStatus();
        }
    }

    @Override
    public void onNext(Object t) {
        AudioToTextPresenter presenter = this.presenter;
        if (presenter.getView() != null) {
            ((AudioBaseView) presenter.getView()).hideLoadingDialog();
            BaseResponse response = (BaseResponse) t;
            // Success needs both the result flag and non-null data, so a true flag with null data
            // still takes the failure branch.
            if (response.isResult() && response.getData() != null) {
                AudioToTextActivity activity = (AudioToTextActivity) presenter.getView();
                activity.handleAudioTranslate((AudioTranslateBean) response.getData());
            } else {
                AudioToTextActivity activity = (AudioToTextActivity) presenter.getView();
                activity.showTranslateFailure(response.getMsg());
                // Only this branch clears isConverting here; the success branch leaves the flag
                // untouched.
                activity.isConverting = false;
            }
        }
    }
}
