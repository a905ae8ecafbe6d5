// Replacement for the audio-editor UI kit's search-list divider (not served): the same line as
// DividerDecoration.
package com.huawei.hms.audioeditor.ui.common.widget;

import android.content.Context;

public class ListDividerDecoration extends DividerDecoration {
    public ListDividerDecoration(Context context, int orientation, int inset, int color) {
        super(context, orientation, inset, color);
    }
}
