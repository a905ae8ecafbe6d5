/*
 * Passes LiveData changes on to a material panel fragment, with kind choosing the handler. Kind 0
 * casts the value to MaterialsCutContent and opens it; any other kind casts it to String and shows
 * it as an error. A non-null value of the wrong type for the kind throws ClassCastException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialPanelFragment;

public final class MaterialObserver implements Observer {
    public final AudioMaterialPanelFragment fragment;
    public final int kind;

    public MaterialObserver(AudioMaterialPanelFragment audioMaterialPanelFragment, int i) {
        this.kind = i;
        this.fragment = audioMaterialPanelFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.kind;
        AudioMaterialPanelFragment audioMaterialPanelFragment = this.fragment;
        switch (i) {
            case 0:
                AudioMaterialPanelFragment.openContent(audioMaterialPanelFragment, (MaterialsCutContent) value);
                break;
            default:
                AudioMaterialPanelFragment.showError(audioMaterialPanelFragment, (String) value);
                break;
        }
    }
}
