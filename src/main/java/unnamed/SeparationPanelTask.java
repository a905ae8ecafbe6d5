package unnamed;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.BaseSeparationPanelFragment;

/**
 * Defers one of two fragment actions, chosen by type.
 */
public final class SeparationPanelTask implements Runnable {
    public final int type;
    public final BaseSeparationPanelFragment fragment;

    public SeparationPanelTask(BaseSeparationPanelFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Type 0 refreshes the panel after an error. Every other value, including negatives, refreshes it
        // after a result.
        switch (this.type) {
            case 0:
                BaseSeparationPanelFragment.refreshPanelState(this.fragment);
                return;
            default:
                BaseSeparationPanelFragment.refreshPanelViews(this.fragment);
                return;
        }
    }
}
