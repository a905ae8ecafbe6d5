package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.media.MusicType;
import com.briretra.audiorecord.mvp.presenter.MusicDetailPresenter;
import com.briretra.audiorecord.mvp.ui.activity.MusicDetailActivity;
import com.briretra.audiorecord.utils.ToastUtil;

/**
 * Shows a page of MusicDetailActivity's music list: a reload (any type but 3) replaces the list,
 * a load-more (type 3) appends to it. Nothing is shown once the view is gone.
 */
public final class MusicListObserver implements ResultCallback6 {
    public final MusicDetailPresenter presenter;

    // kind 0, the list request, is the only one its caller makes.
    public MusicListObserver(MusicDetailPresenter presenter, int kind) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        if (this.presenter.getView() == null) {
            return;
        }
        MusicDetailActivity activity = (MusicDetailActivity) this.presenter.getView();
        finishLoading(activity);
        BaseResponse response = (BaseResponse) obj;
        if (!response.isResult() || response.getData() == null) {
            ToastUtil.s(response.getMsg());
            return;
        }
        MusicType page = (MusicType) response.getData();
        if (activity.type != 3) {
            activity.musicList.clear();
        }
        if (page.getList() != null) {
            activity.musicList.addAll(page.getList());
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ApiException2 e) {
        if (this.presenter.getView() != null) {
            finishLoading((MusicDetailActivity) this.presenter.getView());
            ToastUtil.s(this.presenter.context.getString(R.string.toast_net_request_fail));
        }
    }

    public static void finishLoading(MusicDetailActivity activity) {
        activity.hideLoadingDialog();
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
    }
}
