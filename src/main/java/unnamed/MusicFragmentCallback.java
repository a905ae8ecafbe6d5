/*
 * Forwards recorder events to a MusicFragment. Failure dismisses the progress dialog and shows a
 * fail toast. A message shows a success toast and opens the editor with that string. Errors pass
 * their code and text to updataProgress, and start and stop set isPlaying to false and true.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.fragment.MusicFragment;
import com.briretra.audiorecord.utils.ToastUtil;

public final class MusicFragmentCallback implements RecorderListener {
    public final MusicFragment fragment;

    public MusicFragmentCallback(MusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        this.fragment.dismissProgressDialog();
        ToastUtil.s(this.fragment.getString(R.string.toast_add_music_fail));
    }

    @Override
    public final void onMessage(String s) {
        ToastUtil.s(this.fragment.getString(R.string.toast_add_music_suc));
        this.fragment.openEditor(s);
    }

    @Override
    public final void onError(int n, String s) {
        this.fragment.updataProgress(n, s);
    }

    @Override
    public final void onStart() {
        MusicFragment fragment = this.fragment;
        fragment.isPlaying = false;
        // The play icon is reset only when the clip activity and its button exist.
        if (fragment.clipActivity != null && fragment.clipActivity.playButton != null) {
            fragment.clipActivity.playButton.setImageResource(R.drawable.icon_edit_play);
        }
    }

    @Override
    public final void onStop() {
        this.fragment.isPlaying = true;
    }
}
