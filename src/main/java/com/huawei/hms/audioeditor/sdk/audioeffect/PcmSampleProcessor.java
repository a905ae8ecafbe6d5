package com.huawei.hms.audioeditor.sdk.audioeffect;

/**
 * Helpers for signed 16-bit little-endian PCM.
 */
public class PcmSampleProcessor {
    /**
     * Volume Multiplier
     *
     * @param soundSegment   Input audio
     * @param inBuffSize     Input buffer size
     * @param outBuff        输出的Buffer
     * @param bitsPerSample  Sampling point size
     * @param volumeAdjuster Volume Multiplier
     */
    //调节音量
    public void applyGain(
            byte[] soundSegment,
            int inBuffSize,
            byte[] outBuff,
            int bitsPerSample,
            float volumeAdjuster) {
        // Only 16-bit samples are handled; any other depth leaves outBuff untouched. inBuffSize
        // must be even, because each step reads index i + 1.
        if (16 == bitsPerSample) {
            for (int i = 0; i < inBuffSize; i += 2) {
                short shortSample = readShort(soundSegment, i);

                float floatSample = shortSample * volumeAdjuster;

                // Out-of-range products are clamped instead of wrapping: 20000 * 2 = 40000 becomes
                // 32767. In-range values are truncated toward zero, so -3 * 0.5 gives -1.
                if (floatSample <= 32767.0f && floatSample >= -32768.0f) {
                    shortSample = (short) floatSample;
                } else if (floatSample > 32767.0f) {
                    shortSample = 32767;
                } else if (floatSample < -32768.0f) {
                    shortSample = -32768;
                }

                outBuff[i] = (byte) (shortSample & 0xff);
                outBuff[i + 1] = (byte) ((shortSample >> 8) & 0xff);
            }
        }
    }

    /**
     * Convert byte array to short array
     *
     * @param intSize byte array
     * @return short array
     */
    /////////////////////byte转short
    public short[] toShortArray(byte[] intSize) {
        int index = 0;
        int len = intSize.length;
        // An odd trailing byte is dropped.
        short[] shorts = new short[len / 2];
        for (int i = 0; i < len - 1; ) {
            shorts[index] = readShort(intSize, i);
            index++;
            i = i + 2;
        }
        return shorts;
    }

    /**
     * short array转byte array
     *
     * @param data short数组
     * @return byte数组
     */
    //////////////////////short转byte
    public byte[] toByteArray(short[] data) {
        int len = data.length;
        byte[] bytes = new byte[data.length * 2];
        for (int i = 0, j = 0; i < len; i++) {
            final int b = data[i];
            // The low byte is written first, matching readShort.
            bytes[j++] = (byte) (b & 0xff);
            bytes[j++] = (byte) ((b >> 8) & 0xff);
        }
        return bytes;
    }

    /**
     * Read a short
     *
     * @param intStream byte Array
     * @param shortIndx Subscript
     * @return One short
     */
    public final short readShort(byte[] intStream, int shortIndx) {
        // Only the low byte is masked; the high byte keeps its sign. For example, 0x00, 0x80 gives
        // -32768.
        int byte1 = (int) intStream[shortIndx];
        int byte2 = (int) intStream[shortIndx + 1] << 8;
        byte1 &= 0xff;
        return (short) (byte1 | byte2);
    }
}
