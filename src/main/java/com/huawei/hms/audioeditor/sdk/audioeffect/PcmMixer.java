/*
 * Mixes two 16-bit little-endian PCM byte arrays: both are decoded to samples, summed pairwise
 * where they overlap with attenuation and clamping after an overflow, and re-encoded. The result
 * covers the longer input, rounded down to whole samples; a null input throws
 * NullPointerException.
 */
package com.huawei.hms.audioeditor.sdk.audioeffect;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import unnamed.MiscUtils3;

public class PcmMixer extends AudioEffectBase {
    private static final String TAG = "PcmMixer";

    public PcmMixer() {
        SmartLog.d(TAG, "PcmMixer init");
    }

    public final byte[] mix(byte[] inputPcm1, byte[] inputPcm2) {
        // Converting a byte type to a short type, 16bit depth
        int inShort1Length = inputPcm1.length / 2;
        short[] inShort1 = new short[inShort1Length];
        for (int i = 0; i < inShort1Length; i++) {
            // Low byte first; an odd trailing byte is dropped.
            inShort1[i] = (short) ((inputPcm1[i * 2] & 0xff) | ((inputPcm1[i * 2 + 1] & 0xff) << 8));
        }
        int inShort2Length = inputPcm2.length / 2;
        short[] inShort2 = new short[inShort2Length];
        for (int i = 0; i < inShort2Length; i++) {
            inShort2[i] = (short) ((inputPcm2[i * 2] & 0xff) | ((inputPcm2[i * 2 + 1] & 0xff) << 8));
        }
        // Only the length of the shorter input is mixed; the result has the length of the longer one
        int maxLen = Math.max(inShort1Length, inShort2Length);
        int minLen = Math.min(inShort1Length, inShort2Length);
        short[] result = new short[maxLen];
        // The longer input, or the first when lengths match, supplies the unmixed tail.
        short[] tempShort = (inShort1Length < inShort2Length) ? inShort2 : inShort1;
        int temp;
        float scale = 1.0f;
        // Sum the samples, scaling down after an overflow
        for (int i = 0; i < minLen; i++) {
            temp = (inShort1[i] + inShort2[i]);
            // The compound assignment truncates the float product back to int.
            temp *= scale;
            if (temp > 32767) {
                // An overflow lowers scale for later samples, e.g. 20000 + 20000 = 40000 gives
                // 32767 / 40000 ≈ 0.82; scale is kept across later samples rather than reset,
                // while this sample itself is only clamped below.
                scale = 32767f / temp;
            }
            if (temp < -32768) {
                scale = -32768f / temp;
            }
            if (scale < 1) {
                // MiscUtils3.linearScale recomputes scale from 1 and the lowered value.
                scale = MiscUtils3.linearScale(1.0f, scale, 32f, scale);
            }
            if (temp > 32767 || temp < -32768) {
                if (temp > 32767) {
                    temp = 32767;
                }
                if (temp < -32768) {
                    temp = -32768;
                }
            }
            result[i] = (short) temp;
        }
        // The rest of the longer input is copied unchanged
        int gap = Math.abs(inShort1Length - inShort2Length);
        if (gap > 0) {
            System.arraycopy(tempShort, minLen, result, minLen, gap);
        }
        byte[] tempByte = new byte[maxLen * 2];
        for (int i = 0; i < maxLen; i++) {
            tempByte[i * 2] = (byte) (result[i] & 0x00ff);
            // Masking keeps only bits 8–15 of the sign-extended sample before the shift.
            tempByte[i * 2 + 1] = (byte) ((result[i] & 0xff00) >> 8);
        }
        return tempByte;
    }

    @Override
    public void release(){
        super.release();
    }
}
