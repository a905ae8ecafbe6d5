/*
 * Gives refresh code access to a layout ViewGroup and a FlagListener footer.
 */
package unnamed;

import android.view.ViewGroup;

public interface RefreshHost {
    ViewGroup getLayout();
    FlagListener getRefreshFooter();
}
