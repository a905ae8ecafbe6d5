/*
 * Copies the bottom system inset into the bottom margin of two views of MainActivity whenever
 * window insets are applied, so they sit above the navigation bar.
 */
package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.briretra.audiorecord.mvp.ui.activity.MainActivity;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {

    public final MainActivity activity;

    public InsetsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        int bottomInset;
        // API 30 and later read the navigation-bar insets through WindowInsets.Type; older
        // versions fall back to the system window bottom inset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Insets bottomInsets = insets.getInsets(WindowInsets.Type.navigationBars());
            bottomInset = bottomInsets.bottom;
        } else {
            bottomInset = insets.getSystemWindowInsetBottom();
        }
        // A zero inset changes nothing, so any margin set by an earlier call stays in place.
        if (bottomInset > 0) {
            // Only RelativeLayout parameters are adjusted, and a view with another kind of layout
            // parameters is skipped. Setting the parameters back requests a new layout.
            if (activity.bottomView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.bottomView.getLayoutParams();
                params.bottomMargin = bottomInset;
                activity.bottomView.setLayoutParams(params);
            }

            if (activity.bottomLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.bottomLayout.getLayoutParams();
                params.bottomMargin = bottomInset;
                activity.bottomLayout.setLayoutParams(params);
            }
        }
        // The insets are returned as received, not consumed.
        return insets;
    }
}
