package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Close button of the floating toast window: takes the window the clicked view sits in off the
 * screen.
 */
public final class ToastCloseClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        View window = v.getRootView();
        if (window != null && window.isAttachedToWindow()) {
            WindowManager windowManager = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(window);
        }
    }
}
