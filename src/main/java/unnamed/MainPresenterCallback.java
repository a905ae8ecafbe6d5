/*
 * Receives API results for MainPresenter and routes them to the presenter's PromotionView. The
 * mode chosen at construction selects the handler. Mode 0 handles a delete request. Any other mode
 * handles a list request, where an error or a negative response shows an empty list.
 */
package unnamed;

import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.mvp.presenter.MainPresenter;
import com.briretra.audiorecord.utils.LogUtil;

import java.util.List;

public final class MainPresenterCallback implements ApiResultCallback {
    /**
     * 0 selects delete handling, and every other value selects list handling.
     */
    public final int mode;
    public final MainPresenter presenter;

    public MainPresenterCallback(MainPresenter mainPresenter, int i) {
        this.mode = i;
        this.presenter = mainPresenter;
    }

    @Override
    public final void onError(ApiException apiException) {
        switch (this.mode) {
            case 0:
                // A delete error is only logged. The view is not told.
                LogUtil.e("msg=" + apiException.getMessage());
                break;
            default:
                LogUtil.e("广告，sortList.onError===========");
                ((PromotionView) this.presenter.getView()).showList(null);
                break;
        }
    }

    @Override
    public final void onNext(Object next) {
        switch (this.mode) {
            case 0:
                if (this.presenter.getView() != null) {
                	((PromotionView) this.presenter.getView()).onDeleteResult((BaseResponse)next);
                }
                break;
            default:
                LogUtil.e("广告，sortList.onNext===========");
                if (this.presenter.getView() != null) {
                	BaseResponse response = (BaseResponse) next;
                    // Only a response marked as a result supplies its data as the list. Otherwise
                    // the view gets null, as it does on error.
                    if (response.isResult()) {
                        List list = (List) response.getData();
                        ((PromotionView) this.presenter.getView()).showList(list);
                    } else {
                        ((PromotionView) this.presenter.getView()).showList(null);
                    }
                }
                break;
        }
    }
}
