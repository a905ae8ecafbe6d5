/*
 * Routes an integer from a vertical seek bar listener to one of the balance panel fragment's
 * static methods, chosen by the panelId fixed at construction.
 */
package unnamed;

import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment;

public final class BalanceSeekListener implements AudioVerticalSeekBar.a_2 {
    /**
     * panelId is the only state; it is fixed at construction, so each instance always routes to
     * the same method.
     */
    public final int panelId;
    public final AudioBalancePanelFragment fragment;

    public BalanceSeekListener(AudioBalancePanelFragment f, int i) {
        this.panelId = i;
        this.fragment = f;
    }

    @Override
    public final void a(int i) {
        // Ids 0 to 8 each pick a distinct method. Every other id, negatives included, goes to the
        // default branch. The value is passed unchanged in every case.
        switch (panelId) {
            case 0:
                AudioBalancePanelFragment.U(fragment, i);
                break;
            case 1:
                AudioBalancePanelFragment.V(fragment, i);
                break;
            case 2:
                AudioBalancePanelFragment.Y(fragment, i);
                break;
            case 3:
                AudioBalancePanelFragment.S(fragment, i);
                break;
            case 4:
                AudioBalancePanelFragment.X(fragment, i);
                break;
            case 5:
                AudioBalancePanelFragment.N(fragment, i);
                break;
            case 6:
                AudioBalancePanelFragment.O(fragment, i);
                break;
            case 7:
                AudioBalancePanelFragment.T(fragment, i);
                break;
            case 8:
                AudioBalancePanelFragment.R(fragment, i);
                break;
            default:
                AudioBalancePanelFragment.k(fragment, i);
        }
    }
}
