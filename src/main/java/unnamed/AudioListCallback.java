/*
 * Hands a finished list result to the presenter's view. When a view is attached, it hides the
 * loading dialog, logs the list's size and contents, then shows the items; when no view is
 * attached, the result is dropped without any UI work.
 */
package unnamed;

import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.mvp.presenter.AudioPresenter;
import com.briretra.audiorecord.utils.LogUtil;

import java.util.List;

/**
 * 获取到了音频列表
 */
public final class AudioListCallback implements CompletionCallback {

    public final AudioPresenter presenter;

    public AudioListCallback(AudioPresenter audioPresenter) {
        this.presenter = audioPresenter;
    }

    @Override
    public final void onComplete(Object result) {
        BasePresenter presenter = this.presenter;
        // The view is cast to MusicListView twice, so a presenter attached to any other view type
        // fails here with ClassCastException.
        if (presenter.getView() != null) {
            ((MusicListView) presenter.getView()).hideLoadingDialog();
            // result must be a List or the cast throws.
            List list = (List) result;
            LogUtil.e("筛选后的长度=" + list.size());
            LogUtil.e("筛选后的音乐列表==" + list.toString());
            ((MusicListView) presenter.getView()).showItems(list);
        }
    }
}
