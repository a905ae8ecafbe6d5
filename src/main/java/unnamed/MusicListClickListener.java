/*
 * On click, hides the fragment's copy layout and plays the music list show animation from the
 * music layout's control view across the screen width, then marks the list as shown.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;
import com.briretra.audiorecord.utils.AnimUtils;

public final class MusicListClickListener implements View.OnClickListener {
    public final RecordFragment fragment;

    public MusicListClickListener(RecordFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        RecordFragment f = this.fragment;
        View copyLayout = f.musicCopyLayout;
        // A null copy layout makes the click do nothing.
        if (copyLayout != null) {
            copyLayout.setVisibility(View.GONE);
            ImageView toClick = f.musicLayout.getControlView();
            // Without a control view, the copy layout stays hidden but musicShown is left
            // unchanged.
            if (toClick != null) {
                AnimUtils.getInstance().showMusicListAnim(toClick, f.musicLayout, f.screenWidth);
                f.musicShown = true;
            }
        }
    }
}
