/*
 * Builds the spoken description for the copy-with-audio-effect option. When the option is selected
 * it is the label alone; otherwise it is the label followed by a clickable hint. The node is then
 * reported as not clickable and its click action is removed.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.huawei.hms.audioeditor.ui.R;

class CopyAudioAccessibilityDelegate extends View.AccessibilityDelegate {
    final AudioCopyPanelFragment this_;

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        // With a null view or node, nothing is set, not even the default info from super.
        if (view != null && accessibilityNodeInfo != null) {
            super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
            String string = this_.getResources().getString(R.string.audio_copy_audio_effect);
            if (AudioCopyPanelFragment.getAudioEffectView(this_).isSelected()) {
                accessibilityNodeInfo.setContentDescription(this_.getResources().getString(R.string.audio_copy_audio_effect));
            } else {
                accessibilityNodeInfo.setContentDescription(string + "." + this_.getResources().getString(R.string.accessibility_clickable));
            }
            accessibilityNodeInfo.setClickable(false);
            accessibilityNodeInfo.removeAction(AccessibilityNodeInfo.ACTION_CLICK);
        }
    }

    public CopyAudioAccessibilityDelegate(AudioCopyPanelFragment audioCopyPanelFragment){
        this_ = audioCopyPanelFragment;
    }
}
