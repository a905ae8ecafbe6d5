// Part of the audio-editor UI kit's 3D-remix panel that the bundled code lacks (not served): a tap
// on an effect row opens the panel's spatial-effects dialog, once.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.sdk.remix.RemixBean;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.RemixDialog;

class RemixItemClickHandler implements Audio3dRemixPanelFragment.ItemClickListener {
    private final Audio3dRemixPanelFragment fragment;

    RemixItemClickHandler(Audio3dRemixPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, RemixBean remixBean) {
        RemixDialog dialog = Audio3dRemixPanelFragment.getRemixDialog(fragment);
        if (!dialog.isAdded() && fragment.isAdded()) {
            dialog.show(fragment.getChildFragmentManager(), "RemixDialog");
        }
    }
}
