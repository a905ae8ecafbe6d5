/*
 * Handles the result of a request that toggles a track's collect state for MusicListPresenter.
 * Both outcomes first check that a view is still attached, then dismiss its dialog. The view is
 * cast to MusicListFragment, so the presenter must be attached to one. A network error shows a
 * fixed failure toast, and a server reply shows the server's message.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.presenter.MusicListPresenter;
import com.briretra.audiorecord.mvp.ui.fragment.MusicListFragment;
import com.briretra.audiorecord.utils.ToastUtil;

public final class MusicCollectCallback implements ApiResultCallback {
    public final MusicListPresenter presenter;

    public MusicCollectCallback(MusicListPresenter musicListPresenter) {
        this.presenter = musicListPresenter;
    }

    @Override // unnamed.ApiResultCallback
    public final void onError(ApiException h) {
        MusicListPresenter musicListPresenter = presenter;
        if (musicListPresenter.getView() != null) {
            ((MusicListFragment) musicListPresenter.getView()).dismissDialog();
            WebPageView webPageView = (WebPageView) musicListPresenter.getView();
            String message = musicListPresenter.context.getString(R.string.toast_net_request_fail);
            ((MusicListFragment) webPageView).getClass();
            ToastUtil.s(message);
        }
    }

    @Override // unnamed.ApiResultCallback
    public final void onNext(Object response) {
        BasePresenter basePresenter = presenter;
        if (basePresenter.getView() != null) {
            ((MusicListFragment) basePresenter.getView()).dismissDialog();
            BaseResponse baseResponse = (BaseResponse) response;
            // On success the collect flag is flipped locally instead of being read back from the
            // server. The row at currentMusic's position in musicList is then redrawn. Finally an
            // EventMessage with code 54, carrying that MusicInfo, is posted on the default
            // EventBus so that other subscribers see the change.
            if (baseResponse.isResult()) {
                WebPageView webPageView = (WebPageView) basePresenter.getView();
                String msg = baseResponse.getMsg();
                MusicListFragment musicListFragment = (MusicListFragment) webPageView;
                MusicInfo musicInfo = musicListFragment.currentMusic;
                musicInfo.setCollect(!musicInfo.isCollect());
                RecyclerView.Adapter adapter = musicListFragment.adapter;
                if (adapter != null) {
                    adapter.notifyItemChanged(musicListFragment.musicList.indexOf(musicListFragment.currentMusic));
                }
                ToastUtil.s(msg);
                EventMessage eventMessage = new EventMessage(54);
                eventMessage.setMusicInfo(musicListFragment.currentMusic);
                EventBus.getDefault().post(eventMessage);
                return;
            }
            // A response whose result flag is false leaves the collect state unchanged and only
            // shows the server's message.
            WebPageView failurePageView = (WebPageView) basePresenter.getView();
            String failureMessage = baseResponse.getMsg();
            ((MusicListFragment) failurePageView).getClass();
            ToastUtil.s(failureMessage);
        }
    }
}
