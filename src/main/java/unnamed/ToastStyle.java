package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Look of the app's toasts: the view a toast shows (it must hold a TextView for the message) and
 * where on the screen it sits.
 */
public interface ToastStyle {
    View createView(Context context);

    int getGravity();
}
