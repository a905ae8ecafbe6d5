// Replacement for the audio-editor SDK's audio lane (not served): audio assets placed on one row of
// the timeline, with their effect settings.
package com.huawei.hms.audioeditor.sdk.lane;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class HAEAudioLane extends HAELane {
    private static final String TAG = "HAEAudioLane";

    @Override
    public HAELaneType getType() {
        return HAELaneType.AUDIO;
    }

    /** Places the audio file at startTime (ms); null when the file can't be read. */
    public HAEAudioAsset appendAudioAsset(String path, long startTime) {
        HAEAudioAsset asset = new HAEAudioAsset(path, startTime);
        if (asset.getOriginLength() <= 0) {
            SmartLog.e(TAG, "appendAudioAsset: unreadable audio " + path);
            return null;
        }
        assets.add(asset);
        reindex();
        return asset;
    }

    /** Splits the asset at i at timeline time (ms) into two assets that play on one after the other. */
    public boolean splitAsset(int i, long time) {
        HAEAsset asset = getAssetByIndex(i);
        if (!(asset instanceof HAEAudioAsset) || time <= asset.getStartTime() || time >= asset.getEndTime()) {
            return false;
        }
        HAEAudioAsset first = (HAEAudioAsset) asset;
        HAEAudioAsset second = first.copy();
        second.setUuid(java.util.UUID.randomUUID().toString());
        long sourceCut = (long) ((time - first.getStartTime()) * first.getSpeed());
        long sourceLeft = first.getOriginLength() - first.getTrimIn() - first.getTrimOut() - sourceCut;
        first.trim(0, sourceLeft);
        second.trim(sourceCut, 0);
        assets.add(i + 1, second);
        reindex();
        return true;
    }

    public boolean setRequestParas(int i, RequestParas requestParas) {
        HAEAsset asset = getAssetByIndex(i);
        if (!(asset instanceof HAEAudioAsset) || requestParas == null) {
            return false;
        }
        ((HAEAudioAsset) asset).setRequestParas(requestParas);
        return true;
    }

    /** Sound field of the asset at i; -1 turns it off. */
    public boolean setSurroundType(int i, int type) {
        HAEAsset asset = getAssetByIndex(i);
        if (!(asset instanceof HAEAudioAsset)) {
            return false;
        }
        RequestParas paras = ((HAEAudioAsset) asset).getRequestParas();
        paras.setSurroundType(type);
        paras.setSurroundModule(type == -1 ? 0 : 1);
        return true;
    }

    /** Style (equalizer preset) of the asset at i; -1 turns it off. */
    public boolean setLbaModule(int i, int type) {
        HAEAsset asset = getAssetByIndex(i);
        if (!(asset instanceof HAEAudioAsset)) {
            return false;
        }
        ((HAEAudioAsset) asset).getRequestParas().setLbaModule(type == -1 ? 0 : type);
        return true;
    }
}
