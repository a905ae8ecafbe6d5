// Replacement for the audio-editor SDK's "insert effect" step (not served): puts an effect on a
// lane as an undoable history step; undo takes it out again.
package com.huawei.hms.audioeditor.sdk.core;

import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;
import com.huawei.hms.audioeditor.sdk.history.HistoryOperation;
import com.huawei.hms.audioeditor.sdk.lane.HAEEffectLane;

public class EffectInsertTask extends HistoryOperation {
    private final HAEEffectLane lane;
    private final HAEEffect effect;
    private final long startTime;
    private final long duration;

    public EffectInsertTask(HAEEffectLane lane, HAEEffect effect, long startTime, long duration) {
        super("特效");
        this.lane = lane;
        this.effect = effect;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public boolean doExecute() {
        return lane.addEffectAt(effect, startTime, duration);
    }

    @Override
    public boolean canRedo() {
        return lane.addEffectAt(effect, startTime, duration);
    }

    @Override
    public boolean canUndo() {
        int index = lane.getEffects().indexOf(effect);
        return index >= 0 && lane.removeEffect(index);
    }
}
