// Replacement for the audio-editor SDK's timeline (not served): the audio lanes of the edited
// project and the play position (ms).
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HAETimeLine {
    private final List<HAEAudioLane> audioLanes = new CopyOnWriteArrayList<>();
    private volatile long currentTime;

    /** Renumbers the lanes and their assets after lanes were added or removed. */
    public static void a(HAETimeLine timeLine) {
        for (int i = 0; i < timeLine.audioLanes.size(); i++) {
            timeLine.audioLanes.get(i).setIndex(i);
        }
    }

    public HAEAudioLane appendAudioLane() {
        HAEAudioLane lane = new HAEAudioLane();
        audioLanes.add(lane);
        lane.setIndex(audioLanes.size() - 1);
        return lane;
    }

    public HAEAudioLane getAudioLane(int index) {
        return index >= 0 && index < audioLanes.size() ? audioLanes.get(index) : null;
    }

    public List<HAEAudioLane> getAllAudioLane() {
        return audioLanes;
    }

    public boolean removeAudioLane(int index) {
        if (index < 0 || index >= audioLanes.size()) {
            return false;
        }
        audioLanes.remove(index);
        a(this);
        return true;
    }

    public long getStartTime() {
        return 0;
    }

    public long getEndTime() {
        long end = 0;
        for (HAEAudioLane lane : audioLanes) {
            end = Math.max(end, lane.getEndTime());
        }
        return end;
    }

    public long getDuration() {
        return getEndTime() - getStartTime();
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /** The asset (put back into the lane) takes the lane's mute state. */
    public HAEAudioAsset updateAssetMute(HAEAudioAsset asset, HAEAudioLane lane) {
        if (asset != null && lane != null) {
            asset.setMuteState(lane.getMute() == 1);
        }
        return asset;
    }

    /** The asset with this uuid on any lane, or null. */
    public HAEAsset getAsset(String uuid) {
        for (HAEAudioLane lane : audioLanes) {
            for (HAEAsset asset : lane.getAssets()) {
                if (asset.getUuid().equals(uuid)) {
                    return asset;
                }
            }
        }
        return null;
    }
}
