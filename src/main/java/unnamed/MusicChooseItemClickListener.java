/*
 * Handles a click on a selected-music item. It removes the item at the clicked position, updates
 * the selected-music display and any count listener, then saves the remaining list as favorite
 * audios.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.widget.MusicChooseLayout;

public final class MusicChooseItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MusicChooseLayout layout;

    public MusicChooseItemClickListener(MusicChooseLayout musicChooseLayout) {
        this.layout = musicChooseLayout;
    }

    @Override 
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MusicChooseLayout musicChooseLayout = this.layout;
        if (musicChooseLayout.selectedMusic.size() > 0) {
            // The size guard skips removal on an empty list; a position outside the list would
            // still make remove throw.
            musicChooseLayout.selectedMusic.remove(i);
        }
        if (musicChooseLayout.selectedMusic.size() > 0) {
            // E.g. three selected items minus the clicked one show a count of 2. When the last
            // item goes, the panel is hidden below without notifying the adapter.
            musicChooseLayout.showSelected(musicChooseLayout.selectedMusic.size());
            musicChooseLayout.adapter.notifyDataSetChanged();
        } else {
            musicChooseLayout.hideSelected();
        }
        SelectionCountListener listener = musicChooseLayout.countListener;
        if (listener != null) {
            listener.onSelectionCountChanged(musicChooseLayout.selectedMusic.size());
        }
        AppConfigHolder.defaultConfig.setFavoriteAudios(musicChooseLayout.selectedMusic);
    }
}
