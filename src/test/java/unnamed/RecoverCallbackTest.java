package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.DownState;
import com.briretra.audiorecord.mvp.presenter.CallListPresenter;
import com.briretra.audiorecord.mvp.presenter.ServerListPresenter;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The recover check's answer (an audio's down state) on the cloud list and the call lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecoverCallbackTest {

    static class ListView implements ServerListView {
        final List<Object> shown = new ArrayList<>();

        @Override public void showToast(String msg) { shown.add(msg); }
        @Override public void showLoadingDialog(String msg) { }
        @Override public void hideLoadingDialog() { }
        @Override public <T> LifecycleTransformer bindLifecycle() { return null; }
        @Override public void showAudioList(List<AudioBean> audioList) { }
        @Override public void onRefreshComplete() { }
        @Override public void onError(BaseResponse response) { shown.add(response.getMsg()); }   // the delete's answer: message (and reload)
        @Override public void showCount(int count) { shown.add(count); }
    }

    private static BaseResponse<DownState> response(boolean result, DownState state, String msg) {
        BaseResponse<DownState> response = new BaseResponse<>();
        response.setResult(result);
        response.setData(state);
        response.setMsg(msg);
        return response;
    }

    @Test
    public void downStateReachesTheListsOrTheirToast() {
        Context context = RuntimeEnvironment.getApplication();
        ListView callList = new ListView();
        CallListPresenter callPresenter = new CallListPresenter(context);
        callPresenter.attachView(callList);
        ListView cloudList = new ListView();
        ServerListPresenter cloudPresenter = new ServerListPresenter(context);
        cloudPresenter.attachView(cloudList);

        new RecoverCallback(callPresenter).onNext(response(true, new DownState(1), "ok"));
        new RecoverCallback(callPresenter).onNext(response(true, null, "no data"));
        new RecoverCallback(cloudPresenter).onNext(response(false, new DownState(1), "refused"));
        new RecoverCallback(cloudPresenter).onError(new ApiException(new RuntimeException()));

        assertEquals(List.of(1, "no data"), callList.shown);
        assertEquals(List.of("refused", context.getString(R.string.toast_check_recover_fail)), cloudList.shown);

        cloudPresenter.detachView();
        new RecoverCallback(cloudPresenter).onNext(response(true, new DownState(0), "ok"));
        assertEquals(2, cloudList.shown.size());
    }
}
