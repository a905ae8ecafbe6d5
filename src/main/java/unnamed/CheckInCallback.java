/*
 * Handles a check-in result for an AudioPresenter. It hides the loading dialog, then shows the
 * empty state and a success toast for a non-empty Music list, or a failure toast for an empty one.
 * When tag is empty, it also passes each returned Music to RecordUtils.
 */
package unnamed;

import android.content.Context;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.mvp.presenter.AudioPresenter;
import com.briretra.audiorecord.utils.TextUtil;

import java.util.List;

public final class CheckInCallback implements CompletionCallback {

    public final String tag;

    public final AudioPresenter presenter;

    public CheckInCallback(AudioPresenter presenter, String tag) {
        this.tag = tag;
        this.presenter = presenter;
    }

    @Override
    public final void onComplete(Object complete) {
        Context context = presenter.context;
        MusicListView view = (MusicListView) presenter.getView();
        // With no attached view, the result is dropped without touching the UI.
        if (view == null) {
            return;
        }
        presenter.getView().hideLoadingDialog();
        List<Music> list = (List<Music>) complete;
        if (list.size() > 0) {
            if (TextUtil.isEmpty(tag)) {
                for (Music audio : list) {
                    RecordUtils.createMusicAudioBean(audio, true);
                }
            }

            view.showEmpty();
            presenter.getView().showToast(context.getString(R.string.toast_checkin_suc));
        } else {
            presenter.getView().showToast(context.getString(R.string.toast_checkin_fail));
        }
    }
}
