// Replacement for the audio-editor SDK's lane (not served): an ordered row of assets on the timeline,
// each asset knowing its lane and its position in it.
package com.huawei.hms.audioeditor.sdk.lane;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class HAELane {
    public enum HAELaneType {
        AUDIO, EFFECT
    }

    protected final List<HAEAsset> assets = new CopyOnWriteArrayList<>();
    protected int index = -1;
    /** Mute state as the lane heads show it: 1 muted, 3 solo, other values normal. */
    protected int mute;

    public abstract HAELaneType getType();

    public List<HAEAsset> getAssets() {
        return assets;
    }

    public HAEAsset getAssetByIndex(int i) {
        return i >= 0 && i < assets.size() ? assets.get(i) : null;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        reindex();
    }

    public int getMute() {
        return mute;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public long getStartTime() {
        return assets.isEmpty() ? 0 : assets.get(0).getStartTime();
    }

    public long getEndTime() {
        long end = 0;
        for (HAEAsset asset : assets) {
            end = Math.max(end, asset.getEndTime());
        }
        return end;
    }

    /** Puts the asset at position i (clamped to the list). */
    public boolean insertAsset(HAEAsset asset, int i) {
        if (asset == null) {
            return false;
        }
        assets.add(Math.max(0, Math.min(i, assets.size())), asset);
        reindex();
        return true;
    }

    /**
     * Removes the asset at i; with shiftFollowing the assets after it move left by its length, so
     * no gap stays.
     */
    public boolean deleteAsset(int i, boolean shiftFollowing) {
        if (i < 0 || i >= assets.size()) {
            return false;
        }
        HAEAsset removed = assets.remove(i);
        if (shiftFollowing) {
            for (int j = i; j < assets.size(); j++) {
                assets.get(j).movePosition(-removed.getDuration());
            }
        }
        reindex();
        return true;
    }

    public boolean deleteAsset(int i) {
        return deleteAsset(i, false);
    }

    /** Sorts by start time and writes each asset's lane and position. */
    protected void reindex() {
        HAEAsset[] sorted = assets.toArray(new HAEAsset[0]);
        java.util.Arrays.sort(sorted, (a, b) -> Long.compare(a.getStartTime(), b.getStartTime()));
        assets.clear();
        for (int i = 0; i < sorted.length; i++) {
            sorted[i].updateLaneIndex(index);
            sorted[i].updateIndex(i);
            assets.add(sorted[i]);
        }
    }
}
