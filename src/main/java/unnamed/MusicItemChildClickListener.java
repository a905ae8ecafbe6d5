/*
 * Handles taps on the collect and use buttons of a row in MusicListFragment's list. The tapped
 * track first becomes the fragment's currentMusic. Collect then toggles it. Use either hands the
 * track to the host MusicTypeActivity's chooser when openType is 13, or returns it to the calling
 * activity and finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity;
import com.briretra.audiorecord.mvp.ui.fragment.MusicListFragment;
import com.briretra.audiorecord.widget.MusicChooseLayout;

public final class MusicItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final MusicListFragment fragment;

    public MusicItemChildClickListener(MusicListFragment musicListFragment) {
        this.fragment = musicListFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MusicListFragment musicListFragment = this.fragment;
        // Set before any branch so both branches read the tapped item; position must be a valid
        // index into musicList, or get throws.
        musicListFragment.currentMusic = musicListFragment.musicList.get(position);
        int id = view.getId();
        if (id == R.id.item_collection) {
            MusicListFragment.toggleCollect(musicListFragment);
        } else if (id == R.id.item_use) {
            // In open type 13 the screen stays open: the track is selected in the host's
            // MusicChooseLayout, and nothing happens if that layout is null.
            if (musicListFragment.openType == 13) {
                MusicTypeActivity musicTypeActivity = musicListFragment.musicTypeActivity;
                MusicInfo musicInfo = musicListFragment.currentMusic;
                MusicChooseLayout musicChooseLayout = musicTypeActivity.chooseLayout;
                if (musicChooseLayout != null) {
                    musicChooseLayout.select(musicInfo);
                    return;
                }
                return;
            }
            MusicInfo chosenMusic = musicListFragment.currentMusic;
            Intent intent = new Intent();
            // The receiver reads the track under key "audio_bean"; MusicInfo must be Parcelable or
            // Serializable for this putExtra call.
            intent.putExtra("audio_bean", chosenMusic);
            // Otherwise the track returns to the caller as "audio_bean" with result
            // Activity.RESULT_OK.
            musicListFragment.getActivity().setResult(Activity.RESULT_OK, intent);
            // finish comes after setResult so the caller receives RESULT_OK with the intent.
            musicListFragment.getActivity().finish();
        }
    }
}
