/*
 * Handles the result of a request that toggles the collect state on the music detail screen. On a
 * successful response it flips the opened track's collect flag, refreshes that track's row, shows
 * the server message and posts an event carrying the track. On a refused response it only shows
 * the message, and on a network error a generic failure toast. Every path does nothing when the
 * presenter has no view attached, and otherwise hides the loading dialog first.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.presenter.MusicDetailPresenter;
import com.briretra.audiorecord.mvp.ui.activity.MusicDetailActivity;
import com.briretra.audiorecord.utils.ToastUtil;

public final class MusicDetailSubscriber implements ApiResultCallback {
    public final MusicDetailPresenter presenter;

    public MusicDetailSubscriber(MusicDetailPresenter musicDetailPresenter) {
        presenter = musicDetailPresenter;
    }

    @Override
    public void onNext(Object result) {
        if (presenter.getView() != null) {
            ((MusicDetailView) presenter.getView()).hideLoadingDialog();
            // The result is cast to BaseResponse; isResult tells success apart from a refusal by
            // the server.
            BaseResponse response = (BaseResponse) result;
            if (response.isResult()) {
                MusicDetailActivity activity = (MusicDetailActivity) presenter.getView();
                String msg = response.getMsg();
                // Toggle the collect state and refresh the matching list row
                MusicInfo musicInfo = activity.openMusic;
                musicInfo.setCollect(!musicInfo.isCollect());
                RecyclerView.Adapter adapter = activity.adapter;
                if (adapter != null) {
                    // The row to refresh is found by looking up the opened track's position in the
                    // activity's list.
                    adapter.notifyItemChanged(activity.musicList.indexOf(activity.openMusic));
                }
                ToastUtil.s(msg);
                // The event is built after the flag flip, so receivers get the track with its new
                // collect state.
                EventMessage message = new EventMessage(54);
                message.setMusicInfo(activity.openMusic);
                EventBus.getDefault().post(message);
            } else {
                ToastUtil.s(response.getMsg());
            }
        }
    }

    @Override
    public void onError(ApiException errorInfo) {
        if (presenter.getView() != null) {
            ((MusicDetailView) presenter.getView()).hideLoadingDialog();
            ToastUtil.s(presenter.context.getString(R.string.toast_net_request_fail));
        }
    }
}
