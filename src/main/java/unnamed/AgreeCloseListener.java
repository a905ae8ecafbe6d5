package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.fragment.AgreeFragment;

/** The close button of the agreement sheet: dismisses the sheet. */
public final class AgreeCloseListener implements View.OnClickListener {
    public final AgreeFragment fragment;

    public AgreeCloseListener(AgreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.close(false);
    }
}
