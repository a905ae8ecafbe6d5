package unnamed;

import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.bean.audio.AudioBean;

import java.util.List;

/**
 * View callbacks for the server audio list. onAudioResult carries the response together with its
 * item.
 */
public interface ServerListView extends BaseView {
    void showLoading();

    void hideLoading();

    void showAudioList(List<AudioBean> audioList);

    // No recordings came back: the list is shown empty.
    default void showEmptyList() {
        showAudioList(new java.util.ArrayList<>());
    }

    void setVipVisible(Boolean vipVisible);

    void onRefreshComplete();

    void onAudioResult(BaseResponse response, AudioBean audioBean);

    void onError(BaseResponse response);

    void showCount(int count);

    /** The checked audios were moved to the private folder (the server list's move answer). */
    default void onMovedToPrivate() {
    }

    /** The checked audios were exported to the public music folder (true) or not. */
    default void onCheckoutResult(Boolean status) {
    }

    /** The server's recover (defrost) state of the clicked audio. */
    default void onRecoverResult(int isDefrost) {
    }
}
