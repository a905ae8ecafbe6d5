// Replacement for the audio-editor UI kit's WAV header bean (not served): the canonical 44-byte
// header of a PCM WAV file from its fields, little-endian.
package com.huawei.hms.audioeditor.ui.common.bean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WavHeader {
    public int fileLength;
    public int fmtHdrLength;
    public short formatTag;
    public short channels;
    public int samplesPerSec;
    public int avgBytesPerSec;
    public short blockAlign;
    public short bitsPerSample;
    public int dataHdrLength;

    public byte[] getHeader() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(44);
        out.write(new byte[] {'R', 'I', 'F', 'F'});
        writeInt(out, fileLength);
        out.write(new byte[] {'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        writeInt(out, fmtHdrLength);
        writeShort(out, formatTag);
        writeShort(out, channels);
        writeInt(out, samplesPerSec);
        writeInt(out, avgBytesPerSec);
        writeShort(out, blockAlign);
        writeShort(out, bitsPerSample);
        out.write(new byte[] {'d', 'a', 't', 'a'});
        writeInt(out, dataHdrLength);
        return out.toByteArray();
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8);
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        writeShort(out, value);
        writeShort(out, value >> 16);
    }
}
