/*
 * Keeps a single selected video in the chooser list. A tap clears the old selection, marks the
 * tapped item, redraws both rows and copies the item's path, name and duration into the activity.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.bean.media.VideoInfo;
import com.briretra.audiorecord.mvp.ui.activity.VideoChooseActivity;
import com.briretra.audiorecord.utils.LogUtil;

public final class VideoChooseItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final VideoChooseActivity activity;

    public VideoChooseItemClickListener(VideoChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, final View view, int index) {
        // The tap is handled only when allowClick returns false.
        if (!MiscUtils3.allowClick(view)) {
            VideoChooseActivity activity = this.activity;
            VideoInfo videoInfo = (VideoInfo) this.activity.videoData.get(index);
            // -1 means nothing is selected yet. Example: with item 2 selected, tapping item 5
            // clears 2, marks 5, redraws both rows and sets selectedIndex to 5.
            if (activity.selectedIndex != -1) {
                ((VideoInfo) activity.videoData.get(activity.selectedIndex)).setClicked(false);
                activity.videoAdapter.notifyItemChanged(activity.selectedIndex);
            }
            videoInfo.setClicked(true);
            activity.videoAdapter.notifyItemChanged(index);
            activity.selectedIndex = index;
            activity.videoPath = videoInfo.getPath();
            activity.sourcePath = videoInfo.getName();
            activity.startTime = videoInfo.getDuration();
            LogUtil.e("视频选择：" + videoInfo.toString());
        }
    }
}
