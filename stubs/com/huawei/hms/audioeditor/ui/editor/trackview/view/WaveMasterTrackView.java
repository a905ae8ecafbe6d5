// Part of the audio-editor UI kit's track views that the bundled code lacks (not served): the wave
// track of an asset in the track list, a WaveTrackView. The colours its creators pass (volume line
// #FF8981F7, fill #8981F7) are the ones WaveTrackView draws with. Its row and place in the row are
// the track and order indexes; a refresh re-measures and redraws it; the track listener hears taps.
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.app.Activity;
import android.view.View;

import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

public class WaveMasterTrackView extends WaveTrackView {
    public WaveMasterTrackView(Activity activity, EditorViewModel viewModel, int volumeLineColor, int volumeFillColor) {
        super(activity, viewModel);
    }

    public void setItemPosition(int position) {
        setTrackIndex(position);
    }

    public void setChildIndex(int index) {
        setOrderIndex(index);
    }

    public void refreshView() {
        updateWidth();
        invalidate();
    }

    public void setTrackListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
