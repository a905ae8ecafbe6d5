/*
 * Handles the reply to a conversion check for the audio-to-text screen. It hides the loading
 * dialog, then starts the conversion, shows a tip for states "2" and "3", or toasts an error, and
 * keeps the activity's isConverting flag in step. Both callbacks do nothing once the presenter has
 * no view.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.audio.AudioTranslateBean;
import com.briretra.audiorecord.mvp.presenter.AudioToTextPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.utils.ToastUtil;

/**
 * @describe AudioToTextActivity
 * 音频转换请求结果监听
 */
public final class ConvertCallback implements ApiResultCallback {
    public final AudioToTextPresenter presenter;

    public ConvertCallback(AudioToTextPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ApiException e) {
        AudioToTextPresenter mPresenter = this.presenter;
        // The view is gone once the screen is detached, so nothing is touched and no toast is
        // shown.
        if (mPresenter.getView() == null) {
            return;
        }
        mPresenter.getView().hideLoadingDialog();
        AudioToTextActivity activity = (AudioToTextActivity) mPresenter.getView();
        ToastUtil.showString(mPresenter.context.getString(R.string.toast_yue_fail));
        activity.isConverting = false;
    }

    @Override
    public void onNext(Object t) {
        AudioToTextPresenter mPresenter = this.presenter;
        if (mPresenter.getView() == null) {
            return;
        }
        mPresenter.getView().hideLoadingDialog();
        // The payload is cast without a check, so a reply of any other type fails here with
        // ClassCastException.
        BaseResponse<AudioTranslateBean> bean = (BaseResponse<AudioTranslateBean>) t;
        if (bean.isResult() && bean.getData() != null) {
            AudioToTextActivity activity = (AudioToTextActivity) mPresenter.getView();
            String state = bean.getData().getState();

            switch (state) {
                case "1": //可转换
                    // A windowType of "1" uploads the file first; any other value starts
                    // translation directly.
                    if (activity.windowType.equals("1")) {
                        activity.uploadAudioFile();
                    } else {
                        activity.startTranslation();
                    }
                    activity.isConverting = true;
                    NetworkUtils.sendEventWithType(activity, "audio_to_text", "音频转换开始-剩余分钟");
                    break;
                case "2":

                // State "2" falls through to here, so both states stop conversion and show the
                // tip. isPayUser ends true for "2" and false for "3".
                case "3":
                    activity.isConverting = false;
                    activity.isPayUser = "2".equals(state);
                    activity.showConvertTip(state);
                    break;
                // Unknown states change no flags, but the loading dialog has already been hidden.
                default:
                    break;
            }
        } else {
            // A failed result or a missing data object shows the server's message and marks
            // conversion as stopped.
            AudioToTextActivity activity = (AudioToTextActivity) mPresenter.getView();
            ToastUtil.showString(bean.getMsg());
            activity.isConverting = false;
        }
    }
}
