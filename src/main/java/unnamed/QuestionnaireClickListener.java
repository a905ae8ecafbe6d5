package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment;

/** The home screen's questionnaire entry: opens the questionnaire page in the in-app web view. */
public final class QuestionnaireClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final String url;

    public QuestionnaireClickListener(HomeFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        WebviewActivity.start(fragment.mContext, url);
    }
}
