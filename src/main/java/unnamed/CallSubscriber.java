package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.mvp.presenter.CallPresenter;
import com.briretra.audiorecord.mvp.ui.fragment.ContactsFragment;

/**
 * Answer to the contacts page's call request (the call sheet's call button, ActionHandler 6) for
 * callNumber: a true result goes to ContactsFragment.onCallInfoResponse, a false one shows the
 * server's message, a failure the call-record error. Nothing happens once the view is detached.
 */
public final class CallSubscriber implements ApiResultCallback {
    public final CallPresenter presenter;
    public final String callNumber;

    public CallSubscriber(CallPresenter presenter, String callNumber) {
        this.presenter = presenter;
        this.callNumber = callNumber;
    }

    @Override
    public void onNext(Object result) {
        if (presenter.getView() == null) {
            return;
        }
        ContactsFragment fragment = (ContactsFragment) presenter.getView();
        BaseResponse response = (BaseResponse) result;
        if (response.isResult()) {
            fragment.onCallInfoResponse(response, callNumber);
        } else {
            fragment.showToast(response.getMsg());
        }
    }

    @Override
    public void onError(ApiException e) {
        if (presenter.getView() != null) {
            ((ContactsFragment) presenter.getView()).showToast(presenter.context.getString(R.string.toast_call_record_fail));
        }
    }
}
