// Part of the audio-editor UI kit's track views that the bundled adapters lack (not served): what
// the track list reports to its screen: a tapped track row, and a tap on a lane head's mute
// (way 0) or solo (way 1) switch.
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

public interface TrackActionListener {
    void onTrackSelected(int trackType, int position);

    void onLaneHeadClick(int way, int laneIndex);
}
