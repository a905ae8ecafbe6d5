/*
 * Lifecycle Observer that routes a changed list to one of two panel fragments by panelType. Type 0
 * updates an AudioMaterialPanelFragment's contents, and any other value fills a
 * SoundEffectPanelFragment's tabs. The start, end and track values captured at construction are
 * passed on unchanged with every change.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectPanelFragment;

import java.util.List;

/**
 * 处理面板观察者事件
 */
public final class PanelObserver implements Observer {

    public final int startPos;
    public final int endPos;
    public final int trackIndex;
    public final BaseFragment fragment;
    public final int panelType;

    /**
     * fragment must match panelType, an AudioMaterialPanelFragment for 0 and a
     * SoundEffectPanelFragment otherwise, or onChanged throws ClassCastException.
     */
    public PanelObserver(BaseFragment fragment, int startPos, int endPos, int trackIndex, int panelType) {
        super();
        this.panelType = panelType;
        this.fragment = fragment;
        this.startPos = startPos;
        this.endPos = endPos;
        this.trackIndex = trackIndex;
    }

    @Override
    public final void onChanged(Object items) {
        // Both branches cast items to List, so a non-list value throws.
        switch (panelType) {
            case 0:
                final AudioMaterialPanelFragment audioFragment = (AudioMaterialPanelFragment) fragment;
                AudioMaterialPanelFragment.updateContents(audioFragment, startPos, endPos, trackIndex, (List) items);
                break;
            // Every nonzero type, including unexpected values, takes this branch.
            default:
                final SoundEffectPanelFragment effectFragment = (SoundEffectPanelFragment) fragment;
                SoundEffectPanelFragment.populateTabs(effectFragment, startPos, endPos, trackIndex, (List) items);
                break;
        }
    }

}
