// Part of the audio-editor UI kit's track views that the bundled adapters lack (not served): what
// the track list reports to its screen: a tapped track row, and a tap on a lane head's mute
// (way 0) or solo (way 1) switch. Both reach the one method a(int, int) that the kit's listener
// (unnamed/EditScrollListener) implements; which of the two it hears is where it is set.
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

public interface TrackActionListener {
    void a(int first, int second);

    default void onTrackSelected(int trackType, int position) {
        a(trackType, position);
    }

    default void onLaneHeadClick(int way, int laneIndex) {
        a(way, laneIndex);
    }
}
