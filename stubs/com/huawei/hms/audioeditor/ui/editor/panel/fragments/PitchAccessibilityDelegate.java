// Part of the audio-editor UI kit that the bundled speed panel lacks (not served): the pitch seek
// bar is read out as its current pitch instead of a bare progress percentage.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;

class PitchAccessibilityDelegate extends View.AccessibilityDelegate {
    private final AudioVolumeSpeedPanelFragment fragment;

    PitchAccessibilityDelegate(AudioVolumeSpeedPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setContentDescription(String.format(host.getResources().getString(R.string.pitch_speak),
            DigitalLocal.format(AudioVolumeSpeedPanelFragment.getPitch(fragment))));
    }
}
