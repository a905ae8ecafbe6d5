/*
 * Builds the 44-byte header of a PCM WAV file from a sample rate, channel count, bits per sample
 * and total file length. The constructor only stores these values. toBytes derives the chunk sizes
 * and byte rate and passes them to the private builder, which writes fixed offsets with multi-byte
 * fields low byte first.
 */
package com.briretra.audiorecord.utils;

public class MyWavHeader {

    private int sampleRateInHz;
    private int channels;
    private byte bitRate;
    /**
     * Length of the whole file including the 44 header bytes, since toBytes subtracts 44 for the
     * data size and 8 for the RIFF size.
     */
    private long totalAudioLength;


    public MyWavHeader(int sampleRateInHz, int channels, byte bitRate, long totalAudioLength) {
        this.sampleRateInHz = sampleRateInHz;
        this.channels = channels;
        this.bitRate = bitRate;
        this.totalAudioLength = totalAudioLength;
    }

    /**
     * Each multi-byte value is split low byte first and keeps only its low 32 bits. For example,
     * 44100 (0xAC44) becomes 0x44, 0xAC, 0, 0.
     */
    private byte[] wavFileHeader(long totalAudioLen,
                                 long totalDataLen, long longSampleRate, int channels,
                                 long byteRate, byte bitRate) {
        byte[] header = new byte[0x2c];
        header[0x0] = 'R'; // RIFF/WAVE header
        header[0x1] = 'I';
        header[0x2] = 'F';
        header[0x3] = 'F';
        header[0x4] = (byte) (totalDataLen & 0xff);
        header[0x5] = (byte) ((totalDataLen >> 0x8) & 0xff);
        header[0x6] = (byte) ((totalDataLen >> 0x10) & 0xff);
        header[0x7] = (byte) ((totalDataLen >> 0x18) & 0xff);
        header[0x8] = 'W';
        header[0x9] = 'A';
        header[0xa] = 'V';
        header[0xb] = 'E';
        header[0xc] = 'f'; // 'fmt ' chunk
        header[0xd] = 'm';
        header[0xe] = 't';
        header[0xf] = ' ';
        header[0x10] = 0x10; // 4 bytes: size of 'fmt ' chunk
        header[0x11] = 0x0;
        header[0x12] = 0x0;
        header[0x13] = 0x0;
        header[0x14] = 0x1;// format = 1
        header[0x15] = 0x0;
        // Channels fill one byte and the high byte is zero, so only counts up to 255 fit.
        header[0x16] = (byte) channels;
        header[0x17] = 0;
        header[0x18] = (byte) (longSampleRate & 0xff);
        header[0x19] = (byte) ((longSampleRate >> 0x8) & 0xff);
        header[0x1a] = (byte) ((longSampleRate >> 0x10) & 0xff);
        header[0x1b] = (byte) ((longSampleRate >> 0x18) & 0xff);
        header[0x1c] = (byte) (byteRate & 0xff);
        header[0x1d] = (byte) ((byteRate >> 0x8) & 0xff);
        header[0x1e] = (byte) ((byteRate >> 0x10) & 0xff);
        header[0x1f] = (byte) ((byteRate >> 0x18) & 0xff);
        // Bytes per sample frame, using integer division. For example, 16 bits with 2 channels
        // gives 16/8*2 = 4.
        header[0x20] = (byte) (bitRate / 8 * channels);
        // block align
        header[0x21] = 0;
        header[0x22] = bitRate;// bits per sample
        header[0x23] = 0;
        header[0x24] = 0x64;
        header[0x25] = 0x61;
        header[0x26] = 0x74;
        header[0x27] = 0x61;
        header[0x28] = (byte) (totalAudioLen & 0xff);
        header[0x29] = (byte) ((totalAudioLen >> 0x8) & 0xff);
        header[0x2a] = (byte) ((totalAudioLen >> 0x10) & 0xff);
        header[0x2b] = (byte) ((totalAudioLen >> 0x18) & 0xff);
        return header;
    }



    public byte[] toBytes() {
        // Example: a 1,000,044-byte file at 44100 Hz, 16 bits, stereo gives data 1,000,000, RIFF
        // size 1,000,036 and byte rate 44100*16*2/8 = 176400.
        return wavFileHeader(totalAudioLength - 44, totalAudioLength - 8,
                sampleRateInHz, channels, sampleRateInHz*bitRate*channels/8, bitRate);
    }
}
