/*
 * Opens the small floating window for the stored context whenever the view this listener is
 * attached to is clicked.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class SmallWindowClickListener implements View.OnClickListener {
    public final Context context;

    public SmallWindowClickListener(Context context) {
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FloatWindowManager.showSmallWindow(this.context);
    }
}
