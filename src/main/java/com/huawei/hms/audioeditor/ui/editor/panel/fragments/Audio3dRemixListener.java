/*
 * Routes the remix adapter's generate, use and cancel actions to the owning 3D remix fragment, and
 * ignores any call that passes a null bean.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.sdk.remix.RemixBean;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.RemixTypeAdapter;

/**
 * 3D环绕回调
 *
 */
class Audio3dRemixListener implements RemixTypeAdapter.RemixActionListener {

    final Audio3dRemixPanelFragment this_;
    public Audio3dRemixListener(Audio3dRemixPanelFragment audio3dRemixPanelFragment){
        this.this_ = audio3dRemixPanelFragment;
    }
    @Override
    public void onGenerate(RemixBean remixBean) {
        if (remixBean != null) {
            // For each non-null bean, resetProcess runs first and tryStartRemix second.
            Audio3dRemixPanelFragment.resetProcess(this_, remixBean);
            Audio3dRemixPanelFragment.tryStartRemix(this_, remixBean);
        }
    }

    @Override
    public void onUse(RemixBean remixBean) {
        // A result is saved only while the view model reports no processing; if processing is
        // under way, the use tap is dropped.
        if (!this_.viewModel.isProcessing() && remixBean!=null) {
            this_.saveRemixResult(remixBean.getRemixType());
        }
    }

    @Override
    public void onCancel(RemixBean remixBean) {
        if (remixBean != null) {
            Audio3dRemixPanelFragment.cancelRemixTask(this_, remixBean);
        }
    }
}
