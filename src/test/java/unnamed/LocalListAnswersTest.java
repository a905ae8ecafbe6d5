package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.token.AudioToken;
import com.briretra.audiorecord.bean.token.UploadData;
import com.briretra.audiorecord.mvp.presenter.LocalListPresenter;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The local list's server answers: phone binding, upload token and upload report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalListAnswersTest {

    static class ListView implements LocalListView {
        final List<Object> calls = new ArrayList<>();

        @Override public void showToast(String msg) { calls.add(msg); }
        @Override public void showLoadingDialog(String msg) { }
        @Override public void hideLoadingDialog() { calls.add("hide"); }
        @Override public <T> LifecycleTransformer bindLifecycle() { return null; }
        @Override public void showLocalAudioList(List<AudioBean> audios) { }
        @Override public void checkoutAudioSuc(Boolean result, boolean isSVip) { }
        @Override public void getTokenSuc(BaseResponse<AudioToken> response, AudioBean bean) { calls.add(bean); }
        @Override public void upLoadAudioSuc(BaseResponse<UploadData> response, AudioBean bean) { calls.add(response); }
        @Override public void addMobileSuc(BaseResponse response, String mobile) { calls.add(mobile); }
    }

    @Test
    public void answersReachTheViewWithWhatWasAsked() {
        Context context = RuntimeEnvironment.getApplication();
        ListView view = new ListView();
        LocalListPresenter presenter = new LocalListPresenter(context);
        presenter.attachView(view);
        HashMap<String, String> params = new HashMap<>();
        params.put("key", "MTM4MDAwMDAwMDA=");
        AudioBean audio = new AudioBean();
        BaseResponse response = new BaseResponse();

        new LocalSyncCallback(presenter, params).onNext(response);
        new AudioTokenCallback(presenter, audio).onNext(response);
        new LocalUploadCallback(presenter, audio).onNext(response);
        new LocalUploadCallback(presenter, audio).onError(new ApiException(new RuntimeException()));

        assertEquals(List.of("MTM4MDAwMDAwMDA=", audio, response,
                context.getString(R.string.toast_audio_file_upload_fail), "hide"), view.calls);
    }
}
