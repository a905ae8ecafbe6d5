/*
 * Gives the preview track head a spoken description stating whether it is selected. The
 * control_open or control_close text is placed in the preview_track_head format, followed by a
 * period and the given label. The node is also marked not clickable and its click action is
 * removed, so accessibility services do not offer to click it.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.huawei.hms.audioeditor.ui.R;

class PreviewTrackAccessibilityDelegate extends View.AccessibilityDelegate {
    final AudioClipsActivity activity;
    final String label;

    public PreviewTrackAccessibilityDelegate(AudioClipsActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // A null host or node returns before the default initialization, leaving the info
        // untouched.
        if (host == null || info == null) {
            return;
        }
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Selection is read from the activity's track head view each time the node is built, so
        // the description follows its current state.
        if (AudioClipsActivity.getTrackHeadView(activity).isSelected()) {
            String selectedText = activity.getResources().getString(R.string.control_open);
            info.setContentDescription(String.format(activity.getResources()
                .getString(R.string.preview_track_head), selectedText) + "." + label);
        } else {
            String closeText = activity.getResources().getString(R.string.control_close);
            info.setContentDescription(String.format(activity.getResources()
                .getString(R.string.preview_track_head), closeText) + "." + label);
        }
        info.setClickable(false);
        info.removeAction(AccessibilityNodeInfo.ACTION_CLICK);
    }
}
