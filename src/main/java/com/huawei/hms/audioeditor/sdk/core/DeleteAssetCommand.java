/*
 * Deletes the asset at one index of a lane as an undoable step. The constructor keeps the asset
 * before it is removed. doExecute and canRedo delete at the same index with the same shift flag.
 * canUndo inserts a copy back at that index, first moving later assets if the deletion shifted
 * them.
 */
package com.huawei.hms.audioeditor.sdk.core;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.history.HistoryOperation;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;

import java.util.List;

/**
 * DeleteAssetCommand
 *
 */
public class DeleteAssetCommand extends HistoryOperation {
    private HAELane lane;

    private int index;

    /**
     * Captured at construction, before the deletion, so undo still has it after the lane drops it.
     */
    private HAEAsset asset;
    //true move all back
    private boolean shiftFollowing = false;

    public DeleteAssetCommand(HAELane lane, int index) {
        super("删除");
        this.lane = lane;
        this.index = index;
        this.asset = lane.getAssetByIndex(index);
    }

    public DeleteAssetCommand(HAELane lane, int index, boolean shiftFollowing) {
        super("删除");
        this.lane = lane;
        this.index = index;
        this.asset = lane.getAssetByIndex(index);
        this.shiftFollowing = shiftFollowing;
    }

    @Override
    public boolean doExecute() {
        return lane.deleteAsset(index, shiftFollowing);
    }

    @Override
    public boolean canRedo() {
        return lane.deleteAsset(index, shiftFollowing);
    }

    @Override
    public boolean canUndo() {
        HuaweiAudioEditor editor = HuaweiAudioEditor.getInstance();
        HAETimeLine timeLine = null;
        if (editor != null) {
            timeLine = editor.getTimeLine();
        }

        HAEAsset asset = this.asset.copy();
        if (timeLine != null) {
            // Runs only when an editor and a timeline exist; the casts need the asset and lane to
            // be audio types, or a ClassCastException is thrown.
            asset = timeLine.updateAssetMute((HAEAudioAsset) asset, (HAEAudioLane) this.lane);
        }
        //React to timeAxis
        if (shiftFollowing) {
            List<HAEAsset> assets = this.lane.getAssets();
            long releaseTime = this.asset.getDuration();
            HAEAsset temAsset;
            // Each asset at index or later moves by the deleted asset's duration, for example by
            // 3000 for an asset 3000 long, before the copy is inserted.
            for (int i = this.index; i < assets.size(); i++) {
                temAsset = this.lane.getAssetByIndex(i);
                if (temAsset != null) {
                    temAsset.movePosition(releaseTime);
                }
            }
        }
        // The result of copy() is inserted rather than this.asset, so each undo after a redo
        // starts again from the asset captured at construction.
        return lane.insertAsset(asset, index);
    }
}
