package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;

/**
 * The app-wide load-more footer creator that MyApplication registers: the footer is a small
 * spinning progress bar.
 */
public final class ProgressBarFooterCreator implements DefaultRefreshFooterCreator {
    @Override
    public View createRefreshFooter(Context context, SmartRefreshLayout layout) {
        return new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
    }
}
