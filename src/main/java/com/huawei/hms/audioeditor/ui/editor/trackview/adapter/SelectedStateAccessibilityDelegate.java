/*
 * Adds a row's selection state to its spoken description. Each time accessibility info is built
 * for the host, the row layout's content description is set to the given text plus the selected or
 * not-selected string resource. The state is fixed at construction, so a new delegate is needed
 * whenever the selection changes.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RelativeLayout;

import com.huawei.hms.audioeditor.ui.R;

/**
 * Selected state accessibility delegate
 */
class SelectedStateAccessibilityDelegate extends View.AccessibilityDelegate {
    final RelativeLayout itemLayout;
    final String description;
    final boolean selected;
    final AiTypeNameRecycleViewAdapter owner;
    public SelectedStateAccessibilityDelegate(AiTypeNameRecycleViewAdapter parent,
        boolean isSelected, RelativeLayout layout, String desc) {
        owner = parent;
        selected = isSelected;
        itemLayout = layout;
        description = desc;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // A null host or info skips both the default node setup and the description update.
        if (host == null || info == null) {
            return;
        }
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (selected) {
            itemLayout.setContentDescription(
                    description + AiTypeNameRecycleViewAdapter
                            .getContext(owner).getResources().getString(R.string.view_selected));
        } else {
            itemLayout.setContentDescription(
                    description + AiTypeNameRecycleViewAdapter
                            .getContext(owner).getResources().getString(R.string.view_no_selected));
        }
    }
}
