/*
 * Opens the detail screen for the music tag at the clicked position. A bundle carries the tag's
 * type name, its type id and the activity's origin type, and the result is awaited under request
 * code 1001.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.bean.media.MusicTag;
import com.briretra.audiorecord.mvp.ui.activity.MusicDetailActivity;
import com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity;

import java.util.ArrayList;

public final class MusicTypeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ArrayList tags;
    public final MusicTypeActivity activity;

    public MusicTypeItemClickListener(MusicTypeActivity musicTypeActivity, ArrayList arrayList) {
        this.tags = arrayList;
        this.activity = musicTypeActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // A true result from MiscUtils3.allowClick makes this handler ignore the click entirely.
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        // The adapter position indexes tags directly, so tags must follow the adapter's item
        // order.
        MusicTag musicTag = (MusicTag) this.tags.get(i);
        Bundle bundle = new Bundle();
        bundle.putString("act_type", musicTag.getType_name());
        bundle.putString("music_type_id", musicTag.getType_id());
        MusicTypeActivity musicTypeActivity = this.activity;
        bundle.putInt("home_come_type", musicTypeActivity.actType);
        musicTypeActivity.startActivityForResult(MusicDetailActivity.class, bundle, 1001);
    }
}
