// Replacement for the audio-editor UI kit's PCM-to-WAV helper (not served): writes a RIFF/WAVE
// header (the kit's WavHeader bean) before the raw PCM of the dubbing panel's synthesis.
package com.huawei.hms.audioeditor.ui.common.utils;

import android.media.AudioFormat;

import com.huawei.hms.audioeditor.ui.common.bean.WavHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PcmToWavConverter {
    private PcmToWavConverter() {
    }

    /**
     * channelConfig and encoding are android.media.AudioFormat values (CHANNEL_IN_MONO/STEREO,
     * ENCODING_PCM_8BIT/16BIT). Returns the WAV path, or "" when the PCM can't be read or written.
     */
    public static String convertPcmToWav(String pcmPath, String wavPath, int sampleRate, int channelConfig, int encoding) {
        File pcm = new File(pcmPath);
        if (!pcm.isFile()) {
            return "";
        }
        int channels = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int bits = encoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        long dataLength = pcm.length();
        WavHeader header = new WavHeader();
        header.fileLength = (int) (36 + dataLength);
        header.fmtHdrLength = 16;
        header.formatTag = 1;
        header.channels = (short) channels;
        header.samplesPerSec = sampleRate;
        header.avgBytesPerSec = sampleRate * channels * bits / 8;
        header.blockAlign = (short) (channels * bits / 8);
        header.bitsPerSample = (short) bits;
        header.dataHdrLength = (int) dataLength;
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(wavPath)) {
            out.write(header.getHeader());
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return "";
        }
        return wavPath;
    }
}
