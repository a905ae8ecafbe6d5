/*
 * Runs one file noise-reduction pass on the engine's worker thread: it reads decoded audio in
 * steps of getFrameRatio() * 40, reports rounded progress, optionally denoises each buffer and
 * appends it to the helper's cached PCM stream. After the loop it closes that stream, wraps the
 * PCM into the WAV target, deletes the cache file, posts a success event and calls onSuccess
 * before releasing the engine. A cancel flag checked at the top of each step ends the run early
 * with release, onCancel and a cancel event. It relies on startProcessing having set decodeEngine,
 * fileHelper and the open stream.
 */
package com.huawei.hms.audioeditor.sdk.noise;

import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventNoiseReductionInfo;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * noise reduction task
 *
 */
public class NoiseReductionTask implements Runnable {
    public final NoiseReductionBase engine;

    public final ChangeSoundCallback callback;

    public NoiseReductionTask(NoiseReductionBase engine, ChangeSoundCallback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (engine.eventInfo == null) {
            engine.eventInfo = new EventNoiseReductionInfo();
        }
        long startInitTime = System.currentTimeMillis();
        engine.eventInfo.setStartTime(startInitTime);
        engine.eventInfo.setTimeStamp(startInitTime);
        int lastProgress = 0;
        // The decoder's duration divided by 1000; loopStart counts in these same units.
        long allDuration = engine.decodeEngine.getDurationTime() / 1000L;
        //Decoding and noise reduction
        long loopStart = 0;
        // Runs only while a full 40-unit step fits: with allDuration 100, frames start at 0 and 40
        // and the last 20 units are not read, and below 40 the loop never runs.
        while (loopStart <= allDuration - 40) {
            // release runs first, which in file mode clears cancelled and isProcessing, then the
            // caller hears onCancel and the event carries result 90001.
            if (engine.cancelled) {
                SmartLog.i("NoiseReductionBase", "call cancel");
                engine.release();
                if (null != callback) {
                    callback.onCancel();
                }
                engine.eventInfo.setResultDetail("90001");
                engine.postNoiseReductionEvent(engine.fileInput);
                return;
            }
            //Get a frame
            long sampleSize = (long) (engine.getFrameRatio() * 40 * 1000);
            byte[] decodePcmData = engine.decodeEngine.getPcmDataUseCache(loopStart, sampleSize);
            // An empty read is only logged; the step still advances, so that span is absent from
            // the output.
            if (decodePcmData == null || decodePcmData.length == 0) {
                SmartLog.e("NoiseReductionBase", "getPcmDataUseCache: audioPackage == null");
            } else {
                //The progress.
                int progress = (int) (100.0f * (loopStart) / allDuration + 0.5f);
                if (progress >= 100) {
                    progress = 100;
                }
                if (progress != lastProgress) {
                    if (callback != null) {
                        callback.onProgress(progress);
                    }
                    lastProgress = progress;
                }
                if (engine.processEnabled) {
                    decodePcmData = engine.processPcm(decodePcmData);
                }
                //Save to file.
                if (decodePcmData != null) {
                    engine.fileHelper.savePcmData(decodePcmData);
                }
            }
            // Advances by the same ratio-scaled 40 that sized the read.
            loopStart += engine.getFrameRatio() * 40;
        }
        //Generate the audio file after noise reduction
        PcmFileHelper fileHelper = engine.fileHelper;
        OutputStream outputStream = fileHelper.outputStream;
        // Closing before conversion flushes the buffered bytes, so the PCM file is complete on
        // disk; the field is nulled after a successful close.
        if (outputStream != null) {
            try {
                outputStream.close();
                fileHelper.outputStream = null;
            } catch (IOException e) {
                SmartLog.e("PCMFileHelper", "mBufferedOutputStreamOne.close error " + e.getMessage());
            }
        }
        // The WAV is built with the fixed values 44100, 2 and 16 passed to convertPcm2Wav.
        FileUtil.convertPcm2Wav(fileHelper.cacheDir + File.separator + fileHelper.pcmFileName,
                fileHelper.outputDir + File.separator + fileHelper.wavFileName, 44100, 2, 16);
        //Delete the cached pcm file
        File pcmFile = new File(fileHelper.cacheDir + File.separator + fileHelper.pcmFileName);
        if (pcmFile.exists()) {
            SmartLog.d("PCMFileHelper", "deletePcmFile delete : " + pcmFile.delete());
        }
        // Result 0 marks success; the event is posted before onSuccess and before release.
        engine.eventInfo.setResultDetail("0");
        engine.postNoiseReductionEvent(engine.fileInput);
        if (null != callback) {
            SmartLog.d("NoiseReductionBase", "onSuccess");
            callback.onSuccess(engine.outputDir + File.separator + engine.outputFileName);
        }
        //Release resources
        engine.release();
    }
}
