package com.huawei.hms.audioeditor.sdk.util;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioFormat;

import unnamed.MiscUtils;

/**
 * Codec util.
 *
 */
@KeepOriginal
public class CodecUtil {
    public static final String TAG = "CodecUtil";

    /**
     * Check the file exists
     *
     * @param filePath path of the file
     * @return true if the path is not empty and the file exists
     */
    public static boolean checkFileExist(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return MiscUtils.fileExists(filePath);
    }

    /**
     * Limit some file types
     * @param uri path of the file
     * @return false if the path has no extension or is an .mp2 or .ogg file
     */
    public static boolean isValidFileType( String uri){
        int dotIndex = uri.lastIndexOf(".");
        if (dotIndex == -1) {
            return false;
        }
        String lastName = uri.substring(dotIndex);
        if (".mp2".equalsIgnoreCase(lastName)
                || ".ogg".equalsIgnoreCase(lastName)) {
            return false;
        }
        return true;
    }

    /**
     * Param verification of audio file
     *
     * @param audioPath path of the audio file
     * @return 0 on success, -3001 if the file is missing, -3002 if the format is invalid
     */
    public static int verificationAudio(String audioPath) {
        if (audioPath == null || TextUtils.isEmpty(audioPath)) {
            return -3001;// Invalid or missing file
        }
        //Limit file types
        if(!isValidFileType(audioPath)){
            return -3002;//File format error
        }
        if (!checkFileExist(audioPath)) {
            return -3001;// File does not exist
        }
        HAEAudioFormat audioFormat = HAEAudioExpansion.getInstance().getAudioFormat(audioPath);
        if (!audioFormat.isValidAudio()) {
            SmartLog.e(TAG, "There is no audio in " + audioPath);
            return -3002;// File format error
        }
        // A format with audio can still be refused if it reports zero sample rate, bit depth or
        // channels.
        if (audioFormat.getSampleRate() == 0
                || audioFormat.getBitDepth() == 0
                || audioFormat.getChannels() == 0) {
            return -3002; // File format error
        }

        return 0; //success
    }
}
