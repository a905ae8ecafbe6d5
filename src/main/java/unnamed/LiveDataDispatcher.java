package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.common.BaseEditFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MLTimelineView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;

/**
 * Sends a LiveData change to one of four targets, chosen by kind. The target and the value must
 * have the types that kind casts them to, or a ClassCastException is thrown.
 */
public final class LiveDataDispatcher implements Observer {
    public final int kind;
    public final Object target;

    public LiveDataDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                AudioBalancePanelFragment.W((AudioBalancePanelFragment) obj2, (Integer) obj);
                return;
            case 1:
                BaseEditFragment.k((BaseEditFragment) obj2, (Long) obj);
                return;
            case 2:
                MLTimelineView.b((MLTimelineView) obj2, (Integer) obj);
                return;
            // Every kind other than 0, 1 and 2 ends up here.
            default:
                TrackViewFrameLayout.a((TrackViewFrameLayout) obj2, (String) obj);
                return;
        }
    }
}
