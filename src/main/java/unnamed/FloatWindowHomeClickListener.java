/*
 * Handles a tap in the large floating window: it swaps in the small floating window, then opens
 * MainActivity by sending a PendingIntent built from the stored context.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.MainActivity;

public final class FloatWindowHomeClickListener implements View.OnClickListener {

    public final Context context;

    public FloatWindowHomeClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Context context = this.context;
        // The big window is hidden before the small one is shown, so only one floating window is
        // visible afterwards.
        FloatWindowManager.hideBigWindow(context);
        FloatWindowManager.showSmallWindow(context);
        try {
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is required when the stored context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.intent.action.VIEW");
            // From Android 12 (S) on, a PendingIntent must declare its mutability, so FLAG_MUTABLE
            // is added there.
            PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT).send();
        } catch (Exception e) {
            // A send failure is only logged; the window swap above has already happened.
            e.printStackTrace();
        }
    }
}
