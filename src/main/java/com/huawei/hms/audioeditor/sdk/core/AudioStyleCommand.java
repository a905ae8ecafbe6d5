/*
 * Applies an undoable change to the sound effect of one asset on a lane: a style set as an lba
 * module, an environment type, or a surround type, chosen by valueKind 0, 1 or 2. The constructor
 * records which effect the asset uses now and keeps a copy of its request parameters. doExecute
 * and canRedo apply the new value, and canUndo puts back the recorded one. Each path resets the
 * asset's parameters before it sets its one value.
 */
package com.huawei.hms.audioeditor.sdk.core;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.history.HistoryOperation;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

/**
 * AudioStyleCommand
 *
 */
public class AudioStyleCommand extends HistoryOperation {
    private HAEAudioLane lane;
    private int index;
    private int styleValue;
    private int envirtValue;
    private int surroundValue;
    private int surroundType;
    private int lbaModule;
    private RequestParas savedParas;

    private HAEAudioAsset asset;
    /**
     * 0 is style, 1 environment and 2 surround; any other value makes doExecute and canRedo return
     * false.
     */
    private int changeKind;
    /**
     * Which effect canUndo restores, worked out from the asset's parameters at construction.
     */
    private int restoreKind;

    public AudioStyleCommand(HAEAudioLane lane, int index, int valueKind, int value) {
        super("风格");
        this.lane = lane;
        this.asset = (HAEAudioAsset) lane.getAssetByIndex(index);
        this.index = index;
        // The checks run in order and a later match wins: a surround module of 1 beats an
        // environment type other than -1, which beats a nonzero lba module. If none match,
        // restoreKind keeps its default of 0, so undo reapplies the saved lba module.
        if (this.asset.getRequestParas().getLbaModule() != 0) {
            this.restoreKind = 0;
        }
        if (this.asset.getRequestParas().getEnvironmentType() != -1) {
            this.restoreKind = 1;
        }
        if (this.asset.getRequestParas().getSurroundModule() == 1) {
            this.restoreKind = 2;
        }
        if (valueKind == 0) {
            this.styleValue = value;
            this.setDescription("风格");
        }
        if (valueKind == 1) {
            this.envirtValue = value;
            this.setDescription("环境");
        }
        if (valueKind == 2) {
            this.surroundValue = value;
            this.setDescription("声场");
        }
        this.changeKind = valueKind;
        this.surroundType = this.asset.getRequestParas().getSurroundType();
        this.lbaModule = this.asset.getRequestParas().getLbaModule();
        // Kept for the environment path of canUndo, which puts these parameters back.
        this.savedParas = this.asset.getRequestParas().copy();
    }

    /**
     * Shared by execute, redo and undo; the surround type is set to -1 while the lba module is
     * set.
     */
    public void applyStyle(int type) {
        RequestParas requestParas = new RequestParas();
        requestParas.setEtModule(0);
        this.lane.setRequestParas(index, requestParas);
        this.lane.setSurroundType(index, -1);
        this.lane.setLbaModule(index, type);
    }

    /**
     * Mirrors applyStyle: the lba module is set to -1 and the surround type to type.
     */
    public void applySurround(int type) {
        RequestParas requestParas = new RequestParas();
        requestParas.setEtModule(0);
        this.lane.setRequestParas(index, requestParas);
        this.lane.setLbaModule(index, -1);
        this.lane.setSurroundType(index, type);
    }

    @Override
    public boolean doExecute() {
        if (changeKind == 0) {
            applyStyle(styleValue);
            return true;
        } else if (changeKind == 1) {
            this.lane.setSurroundType(index, -1);
            this.lane.setLbaModule(index, -1);
            RequestParas requestParas = new RequestParas();
            // An environment value of -1 sets EtModule to 0; any other value sets it to 1.
            if (envirtValue == -1) {
                requestParas.setEtModule(0);
            } else {
                requestParas.setEtModule(1);
            }
            requestParas.setEnvironmentType(envirtValue);
            this.lane.setRequestParas(index, requestParas);
            return true;
        } else if (changeKind == 2) {
            applySurround(surroundValue);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canRedo() {
        // Repeats doExecute exactly, because the values to apply were fixed in the constructor.
        if (changeKind == 0) {
            applyStyle(styleValue);
            return true;
        } else if (changeKind == 1) {
            this.lane.setSurroundType(index, -1);
            this.lane.setLbaModule(index, -1);
            RequestParas requestParas = new RequestParas();
            if (envirtValue == -1) {
                requestParas.setEtModule(0);
            } else {
                requestParas.setEtModule(1);
            }
            requestParas.setEnvironmentType(envirtValue);
            this.lane.setRequestParas(index, requestParas);
            return true;
        } else if (changeKind == 2) {
            applySurround(surroundValue);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canUndo() {
        if (this.restoreKind == 0) {
            applyStyle(lbaModule);
            return true;
        } else if (this.restoreKind == 1) {
            this.lane.setSurroundType(index, -1);
            this.lane.setLbaModule(index, -1);
            // Only this path returns the lane's result; the other undo paths always return true.
            return this.lane.setRequestParas(index, savedParas);
        } else if (this.restoreKind == 2) {
            applySurround(surroundType);
            return true;
        } else {
            return false;
        }
    }
}
