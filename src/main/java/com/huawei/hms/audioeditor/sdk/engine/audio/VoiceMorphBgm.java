/*
 * Wraps a native voice-morph engine behind a handle that is guarded by a lock. setMorphingParams
 * finds a config file path, closes any earlier handle and opens a new one. process turns PCM bytes
 * into shorts, runs them through apply under the lock and converts the result back to bytes, while
 * release closes the handle. setMorphingParams must run before process, since it creates both the
 * sample processor and the handle.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.audioeffect.PcmSampleProcessor;
import com.huawei.hms.audioeditor.sdk.bean.AudioVoiceMorphingParam;
import com.huawei.hms.audioeditor.sdk.engine.model.LocalModelManager;
import com.huawei.hms.audioeditor.sdk.engine.model.VoiceMorphBgmModel;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.MiscUtils;

public class VoiceMorphBgm {

    /**
     * process transforms only arrays whose byte length is a whole multiple of this, e.g. 15360
     * bytes (two blocks) is processed while 15000 comes back unchanged.
     */
    public int blockLength = 7680;

    /**
     * Native handle from voiceMorphInit, where null or empty means none is open; it is read and
     * replaced only while holding lock.
     */
    public long[] handle;
    public final Object lock = new Object();

    private static final String MORPH_CONFIG_PATH = "vmp_config.bin";
    public PcmSampleProcessor processor;

    /**
     * Copies the vmp_config.bin asset into the app files directory under the same name,
     * overwriting any earlier copy, and returns the copy's canonical path, or an empty string on
     * IOException, which setMorphingParams treats as a failed copy.
     */
    public String copyConfigFromAssets(){
        AssetManager am = HAEApplication.getInstance().getAppContext().getAssets();
        BufferedInputStream is = null;
        FileOutputStream fos = null;
        try {
            is = new BufferedInputStream(am.open(MORPH_CONFIG_PATH));
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            File config = new File(HAEApplication.getInstance().getAppContext().getFilesDir(), MORPH_CONFIG_PATH);
            fos = new FileOutputStream(config);
            fos.write(buffer);
            fos.close();
            return config.getCanonicalPath();
        } catch (IOException e) {
            SmartLog.e("VoiceMorphBgm", e.getMessage());
            return "";
        }finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                SmartLog.e("VoiceMorphBgm", "close input failed:" + e.getMessage());
            }
        }
    }

    /**
     * After this, process needs a fresh setMorphingParams call, because both handle and processor
     * are cleared.
     */
    public void release() {
        synchronized (lock) {
            if (handle != null && handle.length != 0) {
                voiceMorphClose(handle);
            }
            handle = null;
            processor = null;
        }
    }

    /**
     * Parameters setting
     *
     * @param params params
     */
    public int setMorphingParams(AudioVoiceMorphingParam params) {
        SmartLog.d("VoiceMorphBgm", "VoiceMorphBgm()");
        // Created before any early return, so a 1014 result still leaves a processor in place.
        processor = new PcmSampleProcessor();
        SmartLog.d("VoiceMorphBgm", "setMorphingParams() java:" + params.toString());
        String configDir = "";
        try {
            //Check whether the specified file exists.
            File file = new File(HAEApplication.getInstance().getAppContext().getFilesDir(), MORPH_CONFIG_PATH);
            // An empty file is created if none exists, so when the voice-beautifier flag is set
            // this path is passed to init as it stands.
            if (!file.exists()) {
                file.createNewFile();
            }
            configDir = file.getCanonicalPath();
        } catch (IOException e) {
            SmartLog.e("VoiceMorphBgm", e.getMessage());
        }
        // Otherwise the config comes from the copied asset, then from the downloaded model file;
        // if neither names an existing file, 1014 is returned and the previous handle stays open.
        if (!params.isVoiceBeautifier()) {
            configDir = copyConfigFromAssets();
            if (TextUtils.isEmpty(configDir) || !MiscUtils.fileExists(configDir)) {
                VoiceMorphBgmModel model = new VoiceMorphBgmModel();
                LocalModelManager manager = new LocalModelManager(model);
                configDir = manager.getModelFilePath();
                if (TextUtils.isEmpty(configDir) || !MiscUtils.fileExists(configDir)) {
                    SmartLog.e("VoiceMorphBgm", "model not exit");
                    return 1014;
                }
            }
        }
        // The old handle is closed before it is replaced, so repeated calls do not leave earlier
        // native handles open.
        synchronized (lock) {
            if (handle != null && handle.length != 0) {
                voiceMorphClose(handle);
            }
            handle = voiceMorphInit(params, configDir);
        }
        return 0;
    }

    /** Where the downloaded voice-morph model is, as setMorphingParams looks it up. */
    public String getModelPath() {
        return new LocalModelManager(new VoiceMorphBgmModel()).getModelFilePath();
    }

    /**
     * PCM data processing
     *
     * @param in  in
     * @param out out
     */
    public void apply(short[] in, short[] out) {
        // Holding lock stops release or re-init from closing the handle during the call; the int
        // that voiceMorphApply returns is not used.
        synchronized (lock) {
            voiceMorphApply(handle, in, out);
        }
    }

    /**
     * Data processing is uniformly performed based on this function.
     *
     * @param pcmData pcmData
     * @return byte[]
     */
    public byte[] process(byte[] pcmData) {
        if (pcmData == null) {
            SmartLog.e("VoiceMorphBgm", "swsApply pcmData == null");
            return null;
        }
        //Check whether the length of the data to be processed is an integer multiple of blockLength.
        if (pcmData.length % blockLength != 0) {
            //Criteria do not meet, returning the original data
            SmartLog.e("VoiceMorphBgm", "convertTo16000 length is " + pcmData.length);
            return pcmData;
        }
        //Make a copy of the input data
        byte[] dstDataCopy = pcmData.clone();
        // dst16 matches src16 in length, so the output byte array gets the size that toByteArray
        // produces from that many samples.
        short[] src16 = processor.toShortArray(dstDataCopy);
        short[] dst16 = new short[src16.length];
        apply(src16, dst16);
        dstDataCopy = processor.toByteArray(dst16);
        //Return the processing result.
        return dstDataCopy;
    }

    /**
     * These three methods pass straight through to the static VoiceMorphBgmLibrary calls.
     */
    public final long[] voiceMorphInit(AudioVoiceMorphingParam sideParams,String modelPath) { return VoiceMorphBgmLibrary.voiceMorphInit(sideParams, modelPath); }

    public final int voiceMorphApply(long[] handle, short[] src, short[] dst) { return VoiceMorphBgmLibrary.voiceMorphApply(handle, src, dst); }

    public final void voiceMorphClose(long[] handle) { VoiceMorphBgmLibrary.voiceMorphClose(handle); }
}
