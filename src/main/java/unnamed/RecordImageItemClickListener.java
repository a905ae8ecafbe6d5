/*
 * Handles taps on RecordImageActivity's music list. A music-type-0 item opens MusicTypeActivity
 * for result (request 1002, act_type 13) when storage permission is held, and otherwise shows the
 * storage permission dialog. Any other item plays only while RecordManager.recordState is 1 and
 * silent recording is off. Tapping the already selected item toggles pause and play, while tapping
 * another item selects it and plays its path.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.MusicItem;
import com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecordImageActivity;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

public final class RecordImageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RecordImageActivity activity;

    public RecordImageItemClickListener(RecordImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecordImageActivity activity_value = this.activity;
        final int i = position;
        // A position at or beyond the list size is ignored, so a stale adapter position does
        // nothing.
        if (i >= activity_value.musicItems.size()) {
            return;
        }
        MusicItem musicItem = (MusicItem) activity_value.musicItems.get(i);
        if (musicItem.getMusicType() == 0) {
            if (PermissionHelper.isHasStoragePer(activity_value)) {
                try {
                    Intent intent = new Intent(activity_value, MusicTypeActivity.class);
                    intent.putExtra("act_type", 13);
                    activity_value.startActivityForResult(intent, 1002);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            PermissionDialogActivity.start(activity_value, activity_value.getString(R.string.per_title_storage), activity_value.getString(R.string.per_title_storage_toast), 3);
            return;
        } else if (RecordManager.recordState != 1) {
            ToastUtil.showString(activity_value.getString(R.string.toast_need_record_play));
            return;
        }
        AppConfig config = AppConfigHolder.defaultConfig;
        if (AppConfig.isRecordSilence()) {
            ToastUtil.showString(activity_value.getString(R.string.toast_add_music_close_silent));
            return;
        } else {
            // The music progress is reset before every pause or play below.
            activity_value.resetMusicProgress();
            if (activity_value.selectedMusicIndex == i) {
                activity_value.selectedMusicIndex = i;
                if (activity_value.isMusicPlaying) {
                    activity_value.pauseMusic();
                    return;
                } else {
                    activity_value.playMusic(musicItem.getPath());
                    return;
                }
            }
            // A different item replaces the selection and always starts playback, even if another
            // track was playing.
            activity_value.selectedMusicIndex = i;
            activity_value.playMusic(musicItem.getPath());
        }
    }
}
