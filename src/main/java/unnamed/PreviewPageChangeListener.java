/*
 * Keeps the preview activity's record of the current page in step with the ViewPager.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.briretra.audiorecord.mvp.ui.activity.ImagePreviewActivity;

/**
 * @describe ImagePreviewActivity
 * ViewPager的页面选择监听器
 */
public final class PreviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ImagePreviewActivity activity;

    public PreviewPageChangeListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        // Stores the zero-based index that ViewPager reports for the newly selected page.
        this.activity.currentItem = i;
    }
}
