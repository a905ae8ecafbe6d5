/*
 * Click handler over a list of Music that toggles the tapped item's clicked flag and redraws only
 * that row. Items whose isCheckined returns true are neither changed nor redrawn.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.bean.Music;

import java.util.List;

public final class MusicSelectListener implements BaseQuickAdapter.OnItemClickListener {

    public final List musics;

    public MusicSelectListener(List musics) {
        this.musics = musics;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The position i indexes musics directly, so the adapter's positions must match this list.
        Music music = (Music) this.musics.get(i);

        if (!music.isCheckined()) {
            if (music.isClicked()) {
                music.setClicked(false);
            } else {
                music.setClicked(true);
            }
            baseQuickAdapter.notifyItemChanged(i);
        }
    }
}
