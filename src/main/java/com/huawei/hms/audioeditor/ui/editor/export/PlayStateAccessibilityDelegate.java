/*
 * Makes the play-status view's accessibility node announce the action a tap would take. When the
 * activity's play-status view is selected, which the activity does while playback runs, the node
 * reads the pause label; otherwise it reads the play label.
 */
package com.huawei.hms.audioeditor.ui.editor.export;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.huawei.hms.audioeditor.ui.R;

class PlayStateAccessibilityDelegate extends View.AccessibilityDelegate {
    public PlayStateAccessibilityDelegate(AudioExportActivity activity) {
        this.activity = activity;
    }

    final AudioExportActivity activity;

    @Override 
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // Null host or info skips all setup, including the default from super.
        if (host == null || info == null) {
            return;
        }
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (AudioExportActivity.getPlayStatusView(this.activity).isSelected()) {
            info.setContentDescription(this.activity.getResources().getString(R.string.control_pause));
        } else {
            info.setContentDescription(this.activity.getResources().getString(R.string.control_play));
        }
    }
}
