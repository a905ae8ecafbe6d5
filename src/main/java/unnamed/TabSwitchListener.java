package unnamed;

import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectPanelFragment;

public final class TabSwitchListener implements com.huawei.hms.audioeditor.ui.common.widget.tab.b.a_2 {
    public final int kind;

    public final BaseFragment fragment;

    public TabSwitchListener(BaseFragment tabSwitchListener, int kind) {
        this.kind = kind;
        this.fragment = tabSwitchListener;
    }

    @Override
    public final void a(int position, Object param1, Object param2) {
        // kind chooses the fragment callback. Kinds 0 and 1 cast the fragment to
        // AudioMaterialPanelFragment. Any other value casts it to SoundEffectPanelFragment. The
        // fragment passed in must match kind, or the cast throws ClassCastException. Both params
        // are cast to tab.d, so callers must pass that type.
        switch (kind) {
            case 0:
                AudioMaterialPanelFragment.N(
                        (AudioMaterialPanelFragment) fragment,
                        position,
                        (com.huawei.hms.audioeditor.ui.common.widget.tab.d) param1,
                        (com.huawei.hms.audioeditor.ui.common.widget.tab.d) param2);
                break;
            case 1:
                AudioMaterialPanelFragment.k(
                        (AudioMaterialPanelFragment) fragment,
                        position,
                        (com.huawei.hms.audioeditor.ui.common.widget.tab.d) param1,
                        (com.huawei.hms.audioeditor.ui.common.widget.tab.d) param2);
                break;
            default:
                SoundEffectPanelFragment.O(
                        (SoundEffectPanelFragment) fragment,
                        position,
                        (com.huawei.hms.audioeditor.ui.common.widget.tab.d) param1,
                        (com.huawei.hms.audioeditor.ui.common.widget.tab.d) param2);
        }
    }
}
