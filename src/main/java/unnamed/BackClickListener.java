/*
 * Click listener that turns its view into a back button: any click calls onBackPressed on the held
 * activity.
 */
package unnamed;

import android.view.View;

import android.app.Activity;

public final class BackClickListener implements View.OnClickListener {// 返回

    public final Activity activity;
    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
