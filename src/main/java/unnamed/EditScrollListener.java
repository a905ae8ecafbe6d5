/*
 * Adapts EditPreviewFragment to three track-view callback interfaces by forwarding each event,
 * with its arguments unchanged, to a static method of the fragment. One instance serves one role
 * through mode: mode 0 routes a(int, int) to T, and any other mode routes it to b0. Touch-down
 * always goes to R and scroll changes always go to Z, whatever the mode.
 */
package unnamed;

import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackActionListener;

public final class EditScrollListener implements TrackActionListener, MainHorizontalScrollView.ScrollListener, MainHorizontalScrollView.TouchListener {
    public final int mode;
    public final EditPreviewFragment fragment;

    public EditScrollListener(EditPreviewFragment editPreviewFragment, int i) {
        this.mode = i;
        this.fragment = editPreviewFragment;
    }

    @Override
    public void a(int i, int i2) {
        switch (this.mode) {
            case 0:
                EditPreviewFragment.T(this.fragment, i, i2);
                return;
            default:
                EditPreviewFragment.b0(this.fragment, i, i2);
                return;
        }
    }

    @Override
    public void onTouchDown() {
        EditPreviewFragment.R(this.fragment);
    }

    @Override
    public void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        EditPreviewFragment.Z(this.fragment, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
