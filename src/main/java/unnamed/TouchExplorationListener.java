/*
 * Passes each on/off change in touch exploration from the accessibility manager straight to the
 * static EditPreviewFragment.U.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean starting) {
        EditPreviewFragment.U(starting);
    }
}
