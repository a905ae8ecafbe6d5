package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.MainEditActivity;

/** Back arrow of the edit screen's top bar: stops playback and leaves the screen. */
public final class EditTopBarClickListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public EditTopBarClickListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.resetPlayState();
        activity.finish();
    }
}
