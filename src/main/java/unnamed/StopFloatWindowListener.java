/*
 * On click, hides the small floating window and then stops the floating window service, both
 * through the context given at construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briretra.audiorecord.service.FloatWindowService;

public final class StopFloatWindowListener implements View.OnClickListener {
    public final Context context;

    public StopFloatWindowListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Context ctx = this.context;
        FloatWindowManager.hideSmallWindow(ctx);
        ctx.stopService(new Intent(ctx, FloatWindowService.class));
    }
}
