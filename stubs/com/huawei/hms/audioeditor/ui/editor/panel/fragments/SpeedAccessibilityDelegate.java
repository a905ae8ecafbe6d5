// Part of the audio-editor UI kit that the bundled speed panel lacks (not served): the speed seek
// bar is read out as its current speed ("n times") instead of a bare progress percentage.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;

class SpeedAccessibilityDelegate extends View.AccessibilityDelegate {
    private final AudioVolumeSpeedPanelFragment fragment;

    SpeedAccessibilityDelegate(AudioVolumeSpeedPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        float speed = AudioVolumeSpeedPanelFragment.getSpeed(fragment);
        info.setContentDescription(host.getResources()
            .getQuantityString(R.plurals.show_times, (int) speed, DigitalLocal.format(speed)));
    }
}
