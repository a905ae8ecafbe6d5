/*
 * Swaps the floating window from its big form to its small form, hiding the big one before showing
 * the small one for the stored context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ClickContextListener implements View.OnClickListener {
    public final Context context;

    public ClickContextListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Context context = this.context;
        FloatWindowManager.hideBigWindow(context);
        FloatWindowManager.showSmallWindow(context);
    }
}
