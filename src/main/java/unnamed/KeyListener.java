package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.briretra.audiorecord.mvp.ui.fragment.CallListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ServerListFragment;
import com.briretra.audiorecord.utils.KeyboardUtils;

/**
 * The search box of the recording lists: the enter key closes the keyboard and searches the list
 * for the typed text (kind 0 call recordings, 1 local recordings, 3 cloud recordings).
 */
public final class KeyListener implements View.OnKeyListener {
    public final Object target;

    public final int kind;

    public KeyListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        KeyboardUtils.hideKeyboard(view);
        String keyword = ((EditText) view).getText().toString();
        switch (this.kind) {
            case 0:
                CallListFragment.searchAudio((CallListFragment) this.target, keyword);
                return true;
            case 1:
                LocalListFragment.searchAudio((LocalListFragment) this.target, keyword);
                return true;
            case 3:
                ServerListFragment.searchAudio((ServerListFragment) this.target, keyword);
                return true;
            default:
                return false;
        }
    }
}
