package unnamed;

import android.content.Intent;
import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.GuideActivity;
import com.briretra.audiorecord.mvp.ui.activity.WelcomeActivity;

/**
 * The start button of the last guide page: opens the welcome screen and closes the guide, as
 * swiping past the last page does.
 */
public final class GuideStartClickListener implements View.OnClickListener {
    public final GuideActivity activity;

    public GuideStartClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, WelcomeActivity.class));
        activity.finish();
    }
}
