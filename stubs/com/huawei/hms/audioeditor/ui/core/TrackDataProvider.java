// Replacement for the audio-editor UI kit's track data (not served), the members its track views
// and track adapters use: the lanes of the timeline as groups of assets, each with its row index,
// lane id and lane type, and one list item per group for the adapters. The kit's screens import it
// from core, support and viewmodel; they all point here, and the members the main-line adapter
// (track, id, key, getLanes, getLaneType) and the sound adapter (laneInfo, viewType, getTrackItems)
// read under other names hand on to the same values.
package com.huawei.hms.audioeditor.ui.core;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;

import java.util.ArrayList;
import java.util.List;

public class TrackDataProvider {
    /** One lane row: its index (-1 for the row that makes a new lane), assets and lane type. */
    public static class TrackGroup {
        public final int laneIndex;
        public final int id;
        public final List<HAEAsset> assets;
        public final int type;
        /** The lane's id (null: no row names its lane's id yet). */
        public final String laneId = null;
        public final String key = laneId;

        public TrackGroup(int laneIndex, List<HAEAsset> assets, int type) {
            this.laneIndex = this.id = laneIndex;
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

    /** A list row of the track adapters: the row's view type and its lane group. */
    public static class TrackItem {
        public final int type;
        public final int viewType;
        public final TrackGroup track;
        public final TrackGroup laneInfo;

        public TrackItem(int type, TrackGroup track) {
            this.type = this.viewType = type;
            this.track = this.laneInfo = track;
        }
    }

    private final TrackGroupList groupList = new TrackGroupList();
    private final int trackType;

    /** trackType: the lane type the rows show (1 for audio lanes). */
    public TrackDataProvider(int trackType) {
        this.trackType = trackType;
    }

    public int getTrackType() {
        return trackType;
    }

    public int getLaneType() {
        return getTrackType();
    }

    public TrackGroupList getGroupList() {
        return groupList;
    }

    public TrackGroupList getLanes() {
        return getGroupList();
    }

    /** One item per group, in row order. */
    public List<TrackItem> getItems() {
        List<TrackItem> items = new ArrayList<>();
        for (TrackGroup group : groupList.groups) {
            items.add(new TrackItem(group.type, group));
        }
        return items;
    }

    public List<TrackItem> getTrackItems() {
        return getItems();
    }
}
