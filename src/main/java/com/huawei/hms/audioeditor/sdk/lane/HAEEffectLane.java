/*
 * Keeps an ordered timeline of audio effects for one lane, running from 0 to the end time given to
 * the constructor. The list stays sorted by start time, and after each insert or removal
 * updateIndices writes every effect's list position into it; cutEffect reads that position to find
 * an effect's left and right neighbours. Public insertion goes through insertEffect, which checks
 * its arguments and passes the work to EffectInsertTask, while addEffectAt places an effect
 * directly after an overlap check. The two setAffect methods replace the stored effect with a copy
 * that keeps the same uuid, so a reference the caller already holds is no longer the one in the
 * list.
 */
package com.huawei.hms.audioeditor.sdk.lane;

import com.huawei.hms.audioeditor.sdk.effect.EffectFactory;
import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;
import com.huawei.hms.audioeditor.sdk.core.EffectInsertTask;
import com.huawei.hms.audioeditor.sdk.core.SdkUtils;
import com.huawei.hms.audioeditor.sdk.LaneStore;
import com.huawei.hms.audioeditor.sdk.store.file.bean.project.HAEDataLane;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HAEEffectLane implements LaneStore<HAEDataLane> {
    /**
     * Copy-on-write list: the iterators in addEffectAt walk a snapshot, so a concurrent change
     * cannot throw ConcurrentModificationException there.
     */
    private final List<HAEEffect> effects;
    private long endTime;
    /**
     * Lane position, -1 until setIndex is called; addEffectAt stamps it onto each effect it
     * places.
     */
    private int index;
    private long startTime;

    public HAEEffectLane(long endTime) {
        this.startTime = 0L;
        this.endTime = 0L;
        this.index = -1;
        this.effects = new CopyOnWriteArrayList();
        this.endTime = endTime;
    }

    /**
     * Must run after any change to list order, because cutEffect treats an effect's getIndex() as
     * its list position; a stale index would compare against the wrong neighbours.
     */
    private void updateIndices() {
        for (int i = 0; i < this.effects.size(); i++) {
            this.effects.get(i).updateIndex(i);
        }
    }

    public boolean addEffectAt(HAEEffect hAEEffect, long startTime, long duration) {
        if (hAEEffect == null) {
            return false;
        }
        // Reject a start time that falls inside an existing effect
        Iterator<HAEEffect> it = this.effects.iterator();
        while (it.hasNext()) {
            HAEEffect existing = it.next();
            // Intervals are half-open: with an existing effect at [100, 200), a start of 150 is
            // rejected but 200 is accepted.
            if (startTime >= existing.getStartTime() && startTime < existing.getEndTime()) {
                return false;
            }
        }
        // Insert position keeps the list ordered by start time
        Iterator<HAEEffect> effectIterator = this.effects.iterator();
        // Counts the effects that start strictly before startTime; because the list is sorted,
        // that count is the insert position. Starts 0, 300 and 600 with startTime 400 give i = 2.
        int i = 0;
        while (effectIterator.hasNext()) {
            if (startTime > effectIterator.next().getStartTime()) {
                i++;
            }
        }
        hAEEffect.updateLaneIndex(this.index);
        hAEEffect.setStartTime(startTime);
        hAEEffect.setEndTime(startTime + duration);
        this.effects.add(i, hAEEffect);
        updateIndices();
        return true;
    }

    @KeepOriginal
    public HAEEffect appendEffect(HAEEffect hAEEffect) {
        if (hAEEffect == null) {
            SmartLog.e("HAEEffectLane", "appendEffect failed");
            return null;
        }
        if (insertEffect(hAEEffect, hAEEffect.getStartTime(), hAEEffect.getEndTime() - hAEEffect.getStartTime())) {
            return hAEEffect;
        }
        return null;
    }

    @KeepOriginal
    public boolean cutEffect(int i, long offset, HAEEffect.HAEEffectTrimType hAEEffectTrimType) {
        if (i < 0 || i >= this.effects.size()) {
            SdkUtils.logError("cutEffect invalid parameter, index:", i, "HAEEffectLane");
            return false;
        }
        HAEEffect hAEEffect = this.effects.get(i);
        if (hAEEffectTrimType == HAEEffect.HAEEffectTrimType.TRIM_IN) {
            // Example: effect [200, 500) with offset -100 gives start 100, which is refused if the
            // previous effect ends after 100.
            long startTime = hAEEffect.getStartTime() + offset;
            if (startTime >= hAEEffect.getEndTime()) {
                SmartLog.e("HAEEffectLane", "StartTime >= EndTime");
                return false;
            }
            if (hAEEffect.getIndex() >= 1 && this.effects.get(hAEEffect.getIndex() - 1).getEndTime() > startTime) {
                SmartLog.e("HAEEffectLane", "this StartTime < left EndTime");
                return false;
            }
            // Lane length comes from getDuration(); with end time 1000 a new length of 1200 is
            // refused.
            if (getDuration() < hAEEffect.getEndTime() - startTime) {
                SmartLog.e("HAEEffectLane", "cutTimeLineEffect over limit");
                return false;
            }
            hAEEffect.setStartTime(startTime);
        } else {
            // As with TRIM_IN, an end equal to the start is rejected, so no zero-length effect is
            // left.
            long endTime = hAEEffect.getEndTime() - offset;
            if (endTime <= hAEEffect.getStartTime()) {
                SmartLog.e("HAEEffectLane", "StartTime < EndTime");
                return false;
            }
            if (hAEEffect.getIndex() < this.effects.size() - 1 && this.effects.get(hAEEffect.getIndex() + 1).getStartTime() < endTime) {
                SmartLog.e("HAEEffectLane", "this EndTime > right StartTime");
                return false;
            }
            if (getDuration() < endTime - hAEEffect.getStartTime()) {
                SmartLog.e("HAEEffectLane", "cutTimeLineEffect over limit");
                return false;
            }
            hAEEffect.setEndTime(endTime);
        }
        return true;
    }

    @KeepOriginal
    public HAEEffect getEffect(int i) {
        if (i >= 0 && i < this.effects.size()) {
            return this.effects.get(i);
        }
        SdkUtils.logError("removeEffect invalid param: ", i, "HAEEffectLane");
        return null;
    }

    @KeepOriginal
    public List<HAEEffect> getEffects() {
        // Returns the live list, not a copy, so changes made through it skip updateIndices.
        return this.effects;
    }

    @KeepOriginal
    public long getEndTime() {
        return this.endTime;
    }

    @KeepOriginal
    public int getIndex() {
        return this.index;
    }

    @KeepOriginal
    public boolean insertEffect(HAEEffect hAEEffect, long startTime, long duration) {
        // Rejects null, negative starts and non-positive durations before building the task; the
        // task's result is returned unchanged.
        if (hAEEffect != null && startTime >= 0 && duration > 0) {
            return new EffectInsertTask(this, hAEEffect, startTime, duration).execute();
        }
        SmartLog.e("HAEEffectLane", "insertEffect param is invalid");
        return false;
    }

    @KeepOriginal
    public void removeAllEffects() {
        this.effects.clear();
    }

    @KeepOriginal
    public boolean removeEffect(int i) {
        if (i >= this.effects.size() || i < 0) {
            SdkUtils.logError("removeEffect invalid param: ", i, "HAEEffectLane");
            return false;
        }
        this.effects.remove(i);
        updateIndices();
        return true;
    }

    @KeepOriginal
    public boolean setAffectGlobal(int i) {
        if (i >= 0 && i < this.effects.size()) {
            HAEEffect hAEEffect = this.effects.get(i);
            // The copy gets the original uuid and the flag, then takes the same list slot in place
            // of the original.
            HAEEffect hAEEffectCopy = hAEEffect.copy();
            hAEEffectCopy.setUuid(hAEEffect.getUuid());
            hAEEffectCopy.setGlobalAffect(true);
            this.effects.set(i, hAEEffectCopy);
            return true;
        }
        SmartLog.e("HAEEffectLane", "setAffectGlobal index is invalid");
        return false;
    }

    @KeepOriginal
    public boolean setAffectLane(int i, int affectIndex) {
        if (i >= 0 && i < this.effects.size()) {
            HAEEffect hAEEffect = this.effects.get(i);
            HAEEffect hAEEffectCopy = hAEEffect.copy();
            hAEEffectCopy.setUuid(hAEEffect.getUuid());
            hAEEffectCopy.setAffectIndex(affectIndex);
            this.effects.set(i, hAEEffectCopy);
            return true;
        }
        SmartLog.e("HAEEffectLane", "setAffectLane index is invalid");
        return false;
    }

    @KeepOriginal
    public HAEEffect appendEffect(HAEEffect.Options options, long startTime, long duration) {
        // Returns null when the factory gives no effect or the insert is refused.
        HAEEffect hAEEffectCreate = EffectFactory.create(options);
        if (hAEEffectCreate == null) {
            SmartLog.e("HAEEffectLane", "appendEffect failed");
            return null;
        }
        if (insertEffect(hAEEffectCreate, startTime, duration)) {
            return hAEEffectCreate;
        }
        return null;
    }

    private long getDuration() {
        // startTime is set to 0 in the constructor and never changed in this class, so the
        // duration equals endTime.
        return this.endTime - this.startTime;
    }

    public void setIndex(int i) {
        this.index = i;
    }
}
