/*
 * Click listener that ignores the clicked view and shows the small floating window for the context
 * captured at construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ContextClickListener implements View.OnClickListener {
    public final Context context;

    public ContextClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        FloatWindowManager.showSmallWindow(this.context);
    }
}
