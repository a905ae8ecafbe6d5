// Part of the audio-editor UI kit that the bundled edit menu lacks (not served): the accompaniment
// separation panel the menu's item 210 opens, the bundled BaseSeparationPanelFragment in its
// vocal/accompaniment mode (0) on the kit's separation layout.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.R;

public class AudioAccompanimentSeparationPanelFragment extends BaseSeparationPanelFragment {
    public AudioAccompanimentSeparationPanelFragment() {
        mode = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_separation_panel;
    }

    @Override
    public void onViewModelReady() {
        initSeparationState();
    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        titleView.setText(R.string.accompaniment_separation);
    }
}
