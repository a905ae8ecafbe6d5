/*
 * Holds the paths and the open PCM cache stream for one file noise-reduction run, and each
 * startProcessing call builds a new one. The constructor takes the cache directory from
 * HAEApplication and names the cached PCM file from today's date prefix passed through
 * CommonUtils2.appendTimestamp. The WAV name is built the same way when no output name is given,
 * and is otherwise the name plus ".wav". savePcmData appends buffers to the stream that
 * startProcessing opens and the task closes.
 */
package com.huawei.hms.audioeditor.sdk.noise;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.CommonUtils2;
import unnamed.MiscUtils3;

public class PcmFileHelper {
    public String inAudioPath;

    public String outputDir;

    public String outputName;

    public String pcmFileName;

    public String wavFileName;

    public String cacheDir; //Cache path

    public Context context;

    public BufferedOutputStream outputStream;

    public PcmFileHelper(Context context, String filePath, String outputDir, String outputName) {
        // The cache directory comes from HAEApplication's context, not from the context argument.
        this.cacheDir = HAEApplication.getInstance().getAppContext().getCacheDir().getPath();
        this.context = context;
        inAudioPath = filePath;
        this.outputDir = outputDir;
        this.outputName = outputName;
        pcmFileName = CommonUtils2.appendTimestamp(".pcm",
                MiscUtils3.newBuilder(new SimpleDateFormat("yyyy-MM-dd-").format(new Date())));
        // Only a null or empty name gets a generated name; a blank name is not trimmed here.
        if (TextUtils.isEmpty(outputName)) {
            wavFileName = CommonUtils2.appendTimestamp(".wav",
                    MiscUtils3.newBuilder(new SimpleDateFormat("yyyy-MM-dd-").format(new Date())));
        } else {
            wavFileName = MiscUtils3.concat2(outputName, ".wav");
        }
    }

    /**
     * Save Pcm data to cache directory
     *
     * @param data Pcm data
     */
    public void savePcmData(byte[] data) {
        //Check the directory is existed
        File saveFilter = new File(outputDir);
        // Creates outputDir if missing, although the bytes themselves go to outputStream in the
        // cache directory.
        if (!saveFilter.exists()) {
            boolean mkdirDir = saveFilter.mkdirs();
            SmartLog.d("PCMFileHelper", "savePcmToFile mkdirs : " + mkdirDir);
        }
        // A null buffer is logged and skipped.
        if (data == null) {
            SmartLog.e("PCMFileHelper", "savePcmToFile pcmData == null");
            return;
        }
        // A write error is logged and the run continues, so that buffer is missing from the file.
        try {
            outputStream.write(data);
        } catch (IOException e) {
            SmartLog.e("PCMFileHelper", "savePcmToFile error + " + e.getMessage());
        }
    }
}
