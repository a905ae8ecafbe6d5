/*
 * Gives the play control a spoken description that follows playback: the pause text while the play
 * button is selected, otherwise the play text.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.huawei.hms.audioeditor.ui.R;

class PlayControlAccessibilityDelegate extends View.AccessibilityDelegate {

    final DefaultPlayControlView view;

    public PlayControlAccessibilityDelegate(DefaultPlayControlView view) {
        this.view = view;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // With a null host or info, nothing is set, not even the default node info.
        if (host != null && info != null) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            // Read on every node initialization, so the description matches the button's current
            // state.
            boolean isPlaying = DefaultPlayControlView.getPlayButton(view).isSelected();
            if (isPlaying) {
                info.setContentDescription(view.getResources().getString(R.string.control_pause));
            } else {
                info.setContentDescription(view.getResources().getString(R.string.control_play));
            }
        }
    }
}
