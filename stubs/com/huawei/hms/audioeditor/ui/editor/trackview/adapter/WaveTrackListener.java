// Part of the audio-editor UI kit's track views that the bundled wave-track adapter lacks (not
// served): tapping an asset's wave track selects that asset in the editor.
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.View;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveMasterTrackView;

class WaveTrackListener implements View.OnClickListener {
    private final WaveTrackRecyclerViewAdapter adapter;

    WaveTrackListener(WaveTrackRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        WaveMasterTrackView track = (WaveMasterTrackView) view;
        track.getViewModel().setSelectedUuid(track.getViewId());
    }
}
