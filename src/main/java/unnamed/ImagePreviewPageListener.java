package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.briretra.audiorecord.mvp.ui.activity.ImagePreviewActivity;

/**
 * Keeps the preview's current item in step with the pager, so the exit animation shrinks the page
 * being shown back to its thumbnail.
 */
public final class ImagePreviewPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final ImagePreviewActivity activity;

    public ImagePreviewPageListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentItem = position;
    }
}
