package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;

/**
 * The app-wide refresh header creator that MyApplication registers (through EmptyCallback): the
 * header is a spinning progress bar.
 */
public interface Callback extends DefaultRefreshHeaderCreator {
    @Override
    default View createRefreshHeader(Context context, SmartRefreshLayout layout) {
        return new ProgressBar(context);
    }
}
