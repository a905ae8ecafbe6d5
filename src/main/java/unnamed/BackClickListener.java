package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.NoiseCheckActivity;

public final class BackClickListener implements View.OnClickListener {// 返回

    public final NoiseCheckActivity activity;
    public BackClickListener(NoiseCheckActivity activity) {
        this.activity = activity;
    }

    /**
     * Click is forwarded to onBackPressed, so it behaves like the system back action.
     */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
