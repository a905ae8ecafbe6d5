package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.remix.RemixBean;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.Audio3dRemixPanelFragment;

/**
 * Observes the 3D-remix task data of Audio3dRemixPanelFragment. Kind 0 is a finished result, 1 a
 * progress report and any other kind a failure.
 */
public final class RemixStateObserver implements Observer<RemixBean> {
    private final Audio3dRemixPanelFragment fragment;
    private final int kind;

    public RemixStateObserver(Audio3dRemixPanelFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(RemixBean remixBean) {
        if (remixBean == null) {
            return;
        }
        switch (kind) {
            case 0:
                Audio3dRemixPanelFragment.handleRemixSuccess(fragment, remixBean);
                break;
            case 1:
                Audio3dRemixPanelFragment.handleRemixProgress(fragment, remixBean);
                break;
            default:
                Audio3dRemixPanelFragment.handleRemixFailure(fragment, remixBean);
                break;
        }
    }
}
