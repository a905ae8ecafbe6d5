/*
 * Relays a conversion's events to its WaveformManager through the manager's static accessors.
 * Cancel and failure both clear the converting flag, call countDownCurrentLatch and start the next
 * conversion. Progress refreshes the partial waveform at most about every 300 ms, and success
 * hands the output path to finishConversion.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.OnTransformCallBack;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.util.ArrayList;

/**
 * Model Conversion Callback
 *
 */
class WaveformConvertCallback implements OnTransformCallBack {
    final WaveformManager manager;

    /**
     * constructor
     */
    public WaveformConvertCallback(WaveformManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel() {
        if (!TextUtils.isEmpty(WaveformManager.getCurrentFilePath(manager))) {
            SmartLog.d("WaveformManager",
                "convert cancelled " + new File(WaveformManager.getCurrentFilePath(manager)));
        }
        WaveformManager.setConverting(manager, false);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(WaveformManager.getCurrentFilePath(manager));
        // The cache is cleaned before countDownCurrentLatch, and removing the path and starting
        // the next conversion are skipped once the manager is released.
        manager.cleanWaveThumbnailCache(paths);
        WaveformManager.countDownCurrentLatch(manager);
        if (!WaveformManager.isReleased(manager)) {
            WaveformManager.removeFilePath(manager, WaveformManager.getCurrentFilePath(manager));
            WaveformManager.startNextConversion(manager);
        }
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        SmartLog.e("WaveformManager", "convert failed " + WaveformManager.getCurrentFilePath(manager));
        WaveformManager.setConverting(manager, false);
        WaveformManager.countDownCurrentLatch(manager);
        // Unlike onCancel, failure keeps the cache and the file path, and starts the next
        // conversion without checking isReleased.
        WaveformManager.startNextConversion(manager);
    }

    @Override
    public void onProgress(int progress) {
        SmartLog.d("WaveformManager", "current progress is " + progress);
        if (TextUtils.isEmpty(WaveformManager.getCurrentWavePath(manager))) {
            SmartLog.w("WaveformManager", "currentOutWaveFile is null");
            return;
        }
        // An empty wave file has nothing to parse yet, so the progress is not forwarded either.
        if (new File(WaveformManager.getCurrentWavePath(manager)).length() == 0) {
            return;
        }
        // The cached time works as a throttle: parsing and forwarding run only when more than 300
        // ms have passed since the last run, so other progress calls are only logged.
        if (System.currentTimeMillis() - WaveformManager.getCachedDuration(manager) > 300) {
            WaveformManager.parseCurrentWaveForm(manager, false);
            WaveformManager.setCachedDuration(manager, System.currentTimeMillis());
            // Progress of 100 or more is not forwarded from here.
            if (WaveformManager.getCallback(manager) != null && progress < 100) {
                WaveformManager.getCallback(manager).onProgress(progress);
            }
        }
    }

    @Override
    public void onSuccess(String output) {
        WaveformManager.finishConversion(manager, output);
    }
}
