/*
 * Runs one instrument's local separation: a fresh VoiceSeparation writes raw PCM to a cache file,
 * which is converted to a WAV named from the owner's file name and the instrument. The result is
 * sent to the owner's callback and stored before the owner checks completion; an instrument
 * already completed is discarded and the owner moves on.
 */
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.engine.audio.VoiceSeparation;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;

/**
 * LocalSeparationTask
 *
 */
public class LocalSeparationTask implements Runnable {
    public final LocalAudioSeparation owner;

    public final String instrument;

    public final String inputPath;

    public final String modelPath;

    public LocalSeparationTask(LocalAudioSeparation owner, String instrument, String inputPath, String modelPath) {
        this.owner = owner;
        this.instrument = instrument;
        this.inputPath = inputPath;
        this.modelPath = modelPath;
    }

    @Override
    public void run() {
        // Timestamp plus instrument keeps PCM names distinct across runs in the shared cache
        // directory.
        String pcmFilePath = FileUtil.getCacheDir(LocalAudioSeparation.getContext(owner)) + System.currentTimeMillis() + instrument + ".pcm";

        // A new VoiceSeparation is stored on the owner for each run before it is used.
        LocalAudioSeparation.setVoiceSeparation(owner, new VoiceSeparation());
        LocalAudioSeparation.getVoiceSeparation(owner).separation(inputPath, pcmFilePath, modelPath, instrument);
        if (LocalAudioSeparation.getCompletedInstruments(owner).contains(instrument)) {
            FileUtil.deleteFile(pcmFilePath);
            LocalAudioSeparation.decrementIndex(owner);
            LocalAudioSeparation.nextInstrument(owner);
            return;
        }
        String wavFilePath = LocalAudioSeparation.getOutputDir(owner) + "/" + LocalAudioSeparation.getFileName(owner) + "-" + instrument + LocalAudioSeparation.WAV_SUFFIX;
        // The WAV header is written for 44100 Hz, 2 channels and 16-bit samples, which must match
        // the PCM the separation wrote.
        FileUtil.convertPcm2Wav(pcmFilePath, wavFilePath, 44100, 2, 16);

        SeparationBean result = new SeparationBean();
        // When owner.running is true, the input, PCM and WAV are all deleted and nothing is
        // reported.
        if (owner.running) {
            FileUtil.deleteFile(inputPath);
            FileUtil.deleteFile(pcmFilePath);
            FileUtil.deleteFile(wavFilePath);
            return;
        }
        result.setFileKey(LocalAudioSeparation.getAudioPath(owner));
        result.setOutAudioPath(wavFilePath);
        result.setInstrument(instrument);
        owner.callback.onResult(result);
        LocalAudioSeparation.nextInstrument(owner);
        LocalAudioSeparation.getResults(owner).add(result);
        LocalAudioSeparation.checkCompletion(owner, inputPath);
        FileUtil.deleteFile(pcmFilePath);
    }
}
