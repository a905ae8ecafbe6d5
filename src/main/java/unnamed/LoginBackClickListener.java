package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.adapter.MyLoginAdapter;

/** The back arrow of the one-tap login page runs the login SDK's own close button. */
public final class LoginBackClickListener implements View.OnClickListener {
    public final MyLoginAdapter adapter;

    public LoginBackClickListener(MyLoginAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.getLeftCloseImage().performClick();
    }
}
