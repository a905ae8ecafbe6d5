/*
 * Observer that forwards each change to one of three static fragment methods, chosen by the
 * eventType given at construction.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioSpaceRenderPanelFragment;

public final class RenderPanelObserver implements Observer {
    public final int eventType;
    public final AudioSpaceRenderPanelFragment fragment;

    public RenderPanelObserver(AudioSpaceRenderPanelFragment fragment, int i) {
        this.eventType = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.eventType;
        AudioSpaceRenderPanelFragment fragment2 = this.fragment;
        // Event types 0 and 1 expect a Boolean and go to Q and R; every other type expects a
        // String and goes to O, so a value of the wrong type throws ClassCastException.
        switch (i) {
            case 0:
                AudioSpaceRenderPanelFragment.Q(fragment2, (Boolean) obj);
                return;
            case 1:
                AudioSpaceRenderPanelFragment.R(fragment2, (Boolean) obj);
                return;
            default:
                AudioSpaceRenderPanelFragment.O(fragment2, (String) obj);
                return;
        }
    }
}
