package unnamed;

import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.bean.audio.AudioBean;

import java.util.List;

/**
 * View callbacks for the server audio lists (cloud and call records). onAudioResult carries the
 * response together with its item; showCount is the recover (defrost) state of an audio, 1 for
 * recovered. A list that shows no loading state, VIP state or paid item ignores those calls.
 */
public interface ServerListView extends BaseView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showAudioList(List<AudioBean> audioList);

    // No recordings came back (or the load failed): the list ends its refresh or shows its status.
    default void showEmptyList() {
        onRefreshComplete();
    }

    default void setVipVisible(Boolean vipVisible) {
    }

    void onRefreshComplete();

    default void onAudioResult(BaseResponse response, AudioBean audioBean) {
    }

    void onError(BaseResponse response);

    void showCount(int count);

    /** The checked audios were moved to the private folder (the server list's move answer). */
    default void onMovedToPrivate() {
    }

    /** The checked audios were exported to the public music folder (true) or not. */
    default void onCheckoutResult(Boolean status) {
    }
}
