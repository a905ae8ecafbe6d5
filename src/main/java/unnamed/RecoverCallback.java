package unnamed;

import android.content.Context;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.audio.DownState;
import com.briretra.audiorecord.mvp.presenter.CallListPresenter;
import com.briretra.audiorecord.mvp.presenter.ServerListPresenter;

/**
 * Shows the result of the recover check (an audio's down state) on the presenter's view, for the
 * cloud list and the call lists. Nothing is shown once the view is gone.
 */
public final class RecoverCallback implements ApiResultCallback {

    public final BasePresenter presenter;
    public final Context context;

    public RecoverCallback(ServerListPresenter presenter) {
        this.presenter = presenter;
        this.context = presenter.context;
    }

    public RecoverCallback(CallListPresenter presenter) {
        this.presenter = presenter;
        this.context = presenter.context;
    }

    @Override
    public final void onError(ApiException e) {
        // Any error shows the same fixed failure toast.
        BasePresenter presenter = this.presenter;
        if (presenter.getView() != null) {
            ((ServerListView) presenter.getView()).showToast(context.getString(R.string.toast_check_recover_fail));
        }

    }

    @Override
    public final void onNext(Object o) {
        BasePresenter presenter = this.presenter;
        if (presenter.getView() != null) {
            BaseResponse response = (BaseResponse) o;
            // Only a successful response with data shows the down state; anything else (the
            // delete's answer) shows the server's message, and a success reloads the list.
            if (response.isResult() && response.getData() != null) {
                ((ServerListView) presenter.getView()).showCount(((DownState) response.getData()).getDown());
            } else {
                ((ServerListView) presenter.getView()).onError(response);
            }

        }
    }
}
