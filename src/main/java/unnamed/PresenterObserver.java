package unnamed;

import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.mvp.presenter.UnregisterPresenter;
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

/**
 * A presenter's request result, chosen by kind. Kind 19: a clone voice was renamed to value; on
 * success the home screen reloads its voice list, otherwise the server's message is shown. Nothing
 * is shown once the presenter has lost its view.
 */
public final class PresenterObserver implements ApiResultCallback {
    public final int kind;
    public final Object presenter;
    public final Object value;

    public PresenterObserver(int kind, Object presenter, Object value) {
        this.kind = kind;
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public void onNext(Object result) {
        UnregisterPresenter unregisterPresenter = (UnregisterPresenter) presenter;
        if (unregisterPresenter.getView() == null) {
            return;
        }
        BaseResponse response = (BaseResponse) result;
        if (response.isResult()) {
            LogUtil.e("音色改名成功：" + value);
            ((HomeFragment) unregisterPresenter.getView()).requestVoiceList();
        } else {
            ToastUtil.s(response.getMsg());
        }
    }

    @Override
    public void onError(ApiException e) {
        if (((UnregisterPresenter) presenter).getView() != null) {
            ToastUtil.s(e.message);
        }
    }
}
