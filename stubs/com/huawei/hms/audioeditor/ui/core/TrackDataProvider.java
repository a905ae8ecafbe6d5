// Replacement for the audio-editor UI kit's track data (not served), the members its track views
// use: the lanes of the timeline as groups of assets, each with its row index and lane type.
package com.huawei.hms.audioeditor.ui.core;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;

import java.util.ArrayList;
import java.util.List;

public class TrackDataProvider {
    /** One lane row: its index (-1 for the row that makes a new lane), assets and lane type. */
    public static class TrackGroup {
        public final int laneIndex;
        public final List<HAEAsset> assets;
        public final int type;

        public TrackGroup(int laneIndex, List<HAEAsset> assets, int type) {
            this.laneIndex = laneIndex;
            this.assets = assets;
            this.type = type;
        }
    }

    /** The lane rows in order. */
    public static class TrackGroupList {
        public final List<TrackGroup> groups = new ArrayList<>();

        public List<TrackGroup> getGroupsByType(int type) {
            List<TrackGroup> result = new ArrayList<>();
            for (TrackGroup group : groups) {
                if (group.type == type) {
                    result.add(group);
                }
            }
            return result;
        }
    }
}
