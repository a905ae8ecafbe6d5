/*
 * Observer that forwards each change to a static method on SoundEffectPanelFragment, chosen by
 * index. Index 0 passes the value as a MaterialsCutContent to N, and any other index passes it as
 * a String to Q. The value's runtime type must match the branch, or the cast throws.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectPanelFragment;

public final class FragmentObserver implements Observer {

    public final int index;

    public final SoundEffectPanelFragment fragment;

    public FragmentObserver(SoundEffectPanelFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        SoundEffectPanelFragment fragment = this.fragment;

        switch (this.index) {
            case 0:
                SoundEffectPanelFragment.N(fragment, (MaterialsCutContent) value);
                break;

            default:
                SoundEffectPanelFragment.Q(fragment, (String) value);
        }
    }
}
