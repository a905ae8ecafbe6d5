package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditMusicFragment;
import com.briretra.audiorecord.utils.ToastUtil;

/**
 * Play-and-mix listener of the long editor's music screen (as MusicFragmentCallback is for the
 * short one): the mixed file opens in a new editor, a failed mix shows a toast.
 */
public final class MixPlayListener implements RecorderListener {
    public final EditMusicFragment fragment;

    public MixPlayListener(EditMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.dismissProgressDialog();
        ToastUtil.showString(fragment.getString(R.string.toast_add_music_fail));
    }

    @Override
    public void onMessage(String path) {
        ToastUtil.showString(fragment.getString(R.string.toast_add_music_suc));
        fragment.applyMusicFile(path);
    }

    @Override
    public void onError(int progress, String message) {
        fragment.updataProgress(progress, message);
    }

    @Override
    public void onStart() {
        fragment.isPlaying = false;
    }

    @Override
    public void onStop() {
        fragment.isPlaying = true;
    }
}
