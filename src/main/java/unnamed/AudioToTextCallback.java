/*
 * Handles the server's reply to an audio-to-text upload for the presenter's activity. A successful
 * result with data switches the activity from uploading to converting, saves local state for
 * window type "1", posts an EventBus message and starts polling after a delay. Any other reply, or
 * a transport error, shows a message, sends a failure event and clears the converting flag. Both
 * callbacks first check that the presenter still has a view, so a reply that arrives after the
 * view is gone does nothing, not even hiding the loading dialog.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.os.Handler;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.presenter.AudioToTextPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.utils.LitePalUtils;

public final class AudioToTextCallback implements ApiResultCallback {
    public final AudioToTextPresenter presenter;
    
    public AudioToTextCallback(AudioToTextPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void onNext(Object response) {
        AudioToTextPresenter presenter = this.presenter;
        if (presenter.getView() == null) return;
        
        ((AudioBaseView) presenter.getView()).hideLoadingDialog();
        BaseResponse baseResponse = (BaseResponse) response;
        
        // Success needs both the result flag and non-null data; a true result with null data takes
        // the failure branch and shows the server's own message.
        if (baseResponse.isResult() && baseResponse.getData() != null) {
            AudioToTextActivity view = (AudioToTextActivity) presenter.getView();
            view.isUploading = false;
            view.isConverting = true;
            // The flags are changed on whatever thread delivers this callback, but the visible
            // update is handed to runOnUiThread so it runs on the main thread.
            view.runOnUiThread(new AudioToTextUpdater(view, 1));
            
            // Only window type "1" gets translate state "4" and is written to the local database
            // under its file path; other window types skip persistence entirely.
            if (view.windowType.equals("1")) {
                view.audioBean.setTranslate("4");
                LitePalUtils.getInstance().saveLocalAudioToSQLite(view.audioBean, view.audioBean.getFilePath());
            }
            
            // The event carries list position, window type and audio id so subscribers can find
            // the matching entry; the empty path and tranFail false mark this as a non-failed
            // start.
            EventMessage eventMessage = new EventMessage(61);
            eventMessage.setTranslatePosition(view.listPosition);
            eventMessage.setAudioType(view.windowType);
            eventMessage.setTranslateFilePath("");
            eventMessage.setTranFail(false);
            eventMessage.setAudioTempId(view.audioBean.getAudio_id());
            EventBus.getDefault().post(eventMessage);
            
            // pollHandler may be null, in which case no follow-up is scheduled; otherwise message
            // 1002 is delivered 5000 ms (five seconds) later.
            Handler handler = view.pollHandler;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1002, 5000L);
            }
        } else {
            AudioBaseView view = (AudioBaseView) presenter.getView();
            String msg = baseResponse.getMsg();
            AudioToTextActivity activity = (AudioToTextActivity) view;
            activity.showMessage(msg, true);
            NetworkUtils.sendEventWithType(activity, "audio_to_text", "音频转文字结果-失败");
            activity.isConverting = false;
        }
    }
    
    @Override
    public final void onError(ApiException error) {
        AudioToTextPresenter presenter = this.presenter;
        if (presenter.getView() == null) return;
        
        ((AudioBaseView) presenter.getView()).hideLoadingDialog();
        AudioBaseView view = (AudioBaseView) presenter.getView();
        // Unlike onNext's failure branch, this path ignores the error's details and always shows
        // the same string resource.
        String fail = presenter.context.getString(R.string.toast_totext_fail);
        AudioToTextActivity activity = (AudioToTextActivity) view;
        activity.showMessage(fail, true);
        NetworkUtils.sendEventWithType(activity, "audio_to_text", "音频转文字结果-失败");
        activity.isConverting = false;
    }
}
