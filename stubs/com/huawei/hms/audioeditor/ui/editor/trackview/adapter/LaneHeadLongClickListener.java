// Part of the audio-editor UI kit's track views that the bundled lane adapter lacks (not served):
// a long press on a lane head is consumed, so it starts no drag of the row beneath it.
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.View;

class LaneHeadLongClickListener implements View.OnLongClickListener {
    private final SoundRecyclerViewAdapter adapter;

    LaneHeadLongClickListener(SoundRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
