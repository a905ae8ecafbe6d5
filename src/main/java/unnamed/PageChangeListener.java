package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.briretra.audiorecord.bean.media.ImageInfo;
import com.briretra.audiorecord.mvp.ui.activity.RecordImageActivity;

/** The large image pager of the image recording screen: the shown image's thumbnail is marked. */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final RecordImageActivity activity;

    public PageChangeListener(RecordImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        selectImage(activity, position);
        activity.imageList.smoothScrollToPosition(position);
    }

    /** Marks the image at position as the current one, and only that one; its path is the current path. */
    public static void selectImage(RecordImageActivity activity, int position) {
        if (position == activity.currentImageIndex || position < 0 || position >= activity.imageInfos.size()) {
            return;
        }
        for (ImageInfo info : activity.imageInfos) {
            info.setClicked(false);
        }
        ImageInfo selected = activity.imageInfos.get(position);
        selected.setClicked(true);
        activity.currentImageIndex = position;
        activity.videoPath = selected.getPath();
        activity.thumbAdapter.notifyDataSetChanged();
    }
}
