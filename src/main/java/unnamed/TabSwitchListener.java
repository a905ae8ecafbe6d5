package unnamed;

import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.tab.TabInfo;
import com.huawei.hms.audioeditor.ui.common.widget.tab.TabTopLayout;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectPanelFragment;

public final class TabSwitchListener implements TabTopLayout.OnTabSelectedListener {
    public final int kind;

    public final BaseFragment fragment;

    public TabSwitchListener(BaseFragment tabSwitchListener, int kind) {
        this.kind = kind;
        this.fragment = tabSwitchListener;
    }

    @Override
    public final void onTabSelected(int position, Object oldTab, Object newTab) {
        // kind chooses the fragment callback. Kinds 0 and 1 cast the fragment to
        // AudioMaterialPanelFragment. Any other value casts it to SoundEffectPanelFragment. The
        // fragment passed in must match kind, or the cast throws ClassCastException. Both params
        // are cast to TabInfo, so callers must pass that type.
        switch (kind) {
            case 0:
                ((AudioMaterialPanelFragment) fragment).onSecondTabSelected(
                        position,
                        (TabInfo<?>) oldTab,
                        (TabInfo<?>) newTab);
                break;
            case 1:
                ((AudioMaterialPanelFragment) fragment).onFirstTabSelected(
                        position,
                        (TabInfo<?>) oldTab,
                        (TabInfo<?>) newTab);
                break;
            default:
                ((SoundEffectPanelFragment) fragment).selectPage(
                        position,
                        (TabInfo<?>) oldTab,
                        (TabInfo<?>) newTab);
        }
    }
}
