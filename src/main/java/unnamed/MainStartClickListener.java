/*
 * Click handler that first shows the small floating window through FloatWindowManager. It then
 * starts MainActivity in a new task with ACTION_VIEW. The window is shown even if the launch
 * fails; any failure is only printed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.MainActivity;

public final class MainStartClickListener implements View.OnClickListener {
    public final Context context;

    public MainStartClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Context context = this.context;
        FloatWindowManager.showSmallWindow(context);
        try {
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed because the stored context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
