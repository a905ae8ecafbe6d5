package unnamed;

import android.view.View;

/**
 * A holder whose panel view CallbackDispatcher2.hidePanel hides.
 */
public interface PanelHolder {
    View getPanelView();
}
