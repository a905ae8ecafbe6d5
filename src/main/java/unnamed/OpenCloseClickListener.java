package unnamed;

import android.view.View;

import com.briretra.audiorecord.widget.MusicSideLayout;

/**
 * The open/close handle of the backing-music side panel: shows the music list, or hides it while
 * it shows; the handle's icon is marked selected while the list is open.
 */
public final class OpenCloseClickListener implements View.OnClickListener {
    public final MusicSideLayout layout;

    public OpenCloseClickListener(MusicSideLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        boolean open = layout.musicList.getVisibility() != View.VISIBLE;
        layout.musicList.setVisibility(open ? View.VISIBLE : View.GONE);
        layout.controlView.setSelected(open);
    }
}
