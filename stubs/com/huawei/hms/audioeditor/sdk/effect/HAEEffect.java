// Replacement for the audio-editor SDK's timeline effect (not served): an effect placed on an
// effect lane, its time span, its position in the lane, the lane it sits on and whether it acts on
// every lane or on one (affect index); the kind of effect is in its options.
package com.huawei.hms.audioeditor.sdk.effect;

import java.util.UUID;

public class HAEEffect {
    /** Which edge a trim moves. */
    public enum HAEEffectTrimType {
        TRIM_IN, TRIM_OUT
    }

    /** What effect to make: its kind (the SDK's effect name). */
    public static class Options {
        private final String effectName;

        public Options(String effectName) {
            this.effectName = effectName;
        }

        public String getEffectName() {
            return effectName;
        }
    }

    private final Options options;
    private String uuid = UUID.randomUUID().toString();
    private long startTime;
    private long endTime;
    private int index = -1;
    private int laneIndex = -1;
    private int affectIndex = -1;
    private boolean globalAffect;

    public HAEEffect(Options options) {
        this.options = options;
    }

    public Options getOptions() {
        return options;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getIndex() {
        return index;
    }

    public void updateIndex(int index) {
        this.index = index;
    }

    public void updateLaneIndex(int laneIndex) {
        this.laneIndex = laneIndex;
    }

    public void setAffectIndex(int affectIndex) {
        this.affectIndex = affectIndex;
        this.globalAffect = false;
    }

    public void setGlobalAffect(boolean globalAffect) {
        this.globalAffect = globalAffect;
    }

    /** A new effect (its own uuid) with the same options, span and targets. */
    public HAEEffect copy() {
        HAEEffect copy = new HAEEffect(options);
        copy.startTime = startTime;
        copy.endTime = endTime;
        copy.index = index;
        copy.laneIndex = laneIndex;
        copy.affectIndex = affectIndex;
        copy.globalAffect = globalAffect;
        return copy;
    }
}
