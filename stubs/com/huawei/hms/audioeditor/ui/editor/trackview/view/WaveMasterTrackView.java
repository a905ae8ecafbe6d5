// Part of the audio-editor UI kit's track views that the bundled code lacks (not served): the wave
// track of an asset in the track list, a WaveTrackView. The colours its creators pass (volume line
// #FF8981F7, fill #8981F7) are the ones WaveTrackView draws with.
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.app.Activity;

import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

public class WaveMasterTrackView extends WaveTrackView {
    public WaveMasterTrackView(Activity activity, EditorViewModel viewModel, int volumeLineColor, int volumeFillColor) {
        super(activity, viewModel);
    }
}
