/*
 * Serves both the swipe menu on the local file list and an ask dialog. On the swipe menu, button 0
 * renames the row and button 1 asks to delete it; any other button does nothing. In the dialog,
 * confirming opens LoginActivity and cancelling does nothing.
 */
package unnamed;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;

public final class LocalListClickListener implements AskDialogListener, OnItemMenuClickListener {
    public final LocalListFragment fragment;

    public LocalListClickListener(LocalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(SwipeMenuBridge action, int pos) {
        // Throws NullPointerException if no menu bridge is given.
        action.getClass();
        // This is the index of the menu button that was tapped, while pos is the row in the
        // adapter list.
        int id = action.getPosition();

        LocalListFragment fragment = this.fragment;
        if (id != 0) {
            if (id != 1) {
                return;
            }

            fragment.showDelDialog(fragment.mAdapterList.get(pos));
            return;
        }

        // Passes the row position together with true for the rename.
        fragment.changeFileName(fragment.mAdapterList.get(pos), pos, true);
    }

    @Override
    public void onClickCancel() {

    }

    @Override
    public void onClickSure() {
        fragment.gotoActivity(LoginActivity.class);
    }
}
