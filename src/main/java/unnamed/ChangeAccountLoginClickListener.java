/*
 * Forwards a click on the view it is attached to as a click on the adapter's switch-account view,
 * so both controls end in the same handler.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.adapter.MyLoginAdapter;

public final class ChangeAccountLoginClickListener implements View.OnClickListener {
    public final MyLoginAdapter adapter;

    public ChangeAccountLoginClickListener(MyLoginAdapter myLoginAdapter) {
        this.adapter = myLoginAdapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MyLoginAdapter.getSwitchAccView(adapter).performClick();
    }
}
