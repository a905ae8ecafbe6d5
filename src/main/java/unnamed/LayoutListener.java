/*
 * Reacts to global layout passes for one of three hosts, chosen by type. Type 0 fills a record
 * fragment's music list and side layout. Type 1 and any other value each hand the host to a
 * different static method. The target must be of the class its type expects, or the cast in
 * onGlobalLayout fails.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.MusicItem;
import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;
import com.briretra.audiorecord.widget.MusicSideLayout;

import java.util.ArrayList;
import java.util.List;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 类型
     */
    public final int type;
    /**
     * Cast according to type: RecordFragment for 0, otherwise one of the two classes called in the
     * other cases.
     */
    public final Object target;

    public LayoutListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        int i = type;
        Object host = target;
        switch (i) {
            case 0:
                final RecordFragment fragment = ((RecordFragment) host);
                // The setup runs only while autoStart is true, and the flag is cleared below on
                // every path, so it happens at most once even though layout passes repeat.
                if (fragment.autoStart) {
                    //默认显示音乐列表
                    new ObjectAnimator();
                    // The music layout slides from 0 to screenWidth along x in 10 ms, so it is
                    // moved one screen width almost at once.
                    ObjectAnimator tranAnim = ObjectAnimator.ofFloat(fragment.musicLayout, "translationX", 0, fragment.screenWidth);
                    tranAnim.setDuration(10);
                    tranAnim.start();
                    List<MusicItem> danceList = AppConfigHolder.defaultConfig.getMusicList();
                    // A null or empty configured list skips the preview; the add entry below is
                    // still inserted.
                    if (danceList != null && danceList.size() > 0) {
                        fragment.musicItems.addAll(danceList);
                        // Index 0 is the first configured item only when musicItems was empty
                        // before addAll.
                        MusicItem item = (MusicItem) fragment.musicItems.get(0);
                        // Only type 1 items get the CD icon, and only when both copy views exist.
                        if (item.getMusicType() == 1) {
                            ImageView musicCopyView = fragment.musicCopyView;
                            if (musicCopyView != null && fragment.musicCopyName != null) {
                                musicCopyView.setImageResource(R.drawable.icon_music_cd);
                                fragment.musicPlayCopy.setVisibility(View.VISIBLE);
                                fragment.musicCopyName.setText(item.getName());
                            }
                        }
                    }
                    // The add entry is inserted at index 0 after the preview check, so it always
                    // heads the list the side layout receives.
                    fragment.musicItems.add(0, new MusicItem(fragment.getString(R.string.other_bean_music_add), "", 0));
                    MusicSideLayout musicLayout = fragment.musicLayout;
                    ArrayList musicItems = fragment.musicItems;
                    // The side layout's list is cleared before the copy so repeated calls do not
                    // duplicate items, then the adapter is notified.
                    if (musicLayout.musicAdapter != null) {
                        ArrayList items = musicLayout.musicItems;
                        if (items != null) {
                            items.clear();
                            musicLayout.musicItems.addAll(musicItems);
                            musicLayout.musicAdapter.notifyDataSetChanged();
                        }
                    }
                }
                fragment.autoStart = false;
                break;
            case 1:
                com.hihonor.adsdk.picturetextad.e.e.g((com.hihonor.adsdk.picturetextad.e.e) host);
                break;
            default:
                com.hihonor.adsdk.banner.api.f.h(((com.hihonor.adsdk.banner.api.f) host));
                break;
        }
    }

}
