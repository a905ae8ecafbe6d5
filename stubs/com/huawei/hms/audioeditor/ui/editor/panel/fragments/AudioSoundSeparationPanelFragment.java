// Part of the audio-editor UI kit that the bundled edit menu lacks (not served): the instrument
// separation panel the menu's item 209 opens, the bundled BaseSeparationPanelFragment in its
// instrument mode (1) on the kit's separation layout.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.R;

public class AudioSoundSeparationPanelFragment extends BaseSeparationPanelFragment {
    public AudioSoundSeparationPanelFragment() {
        mode = 1;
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
        titleView.setText(R.string.menu_segregated);
    }
}
