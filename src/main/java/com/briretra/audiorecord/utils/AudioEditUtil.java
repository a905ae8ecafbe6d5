package com.briretra.audiorecord.utils;

import android.media.MediaMetadataRetriever;

import com.briretra.audiorecord.bean.Audio;
import com.briretra.audiorecord.bean.audio.AudioBean;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * Edits decoded WAV files of the same format (sample rate, channels, bits): cut a range, cover or
 * insert one file into another, join several, mix two. Times are in seconds. The output may be
 * one of the inputs: every input is read before the output is written.
 */
public class AudioEditUtil {

    /** The bit rate of an audio file in bit/s, 0 when unknown. */
    public static int getAudioBitRate(AudioBean audio) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(audio.getFilePath());
            String rate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            return rate == null ? 0 : Integer.parseInt(rate);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    /** Writes src's samples from startSec to endSec to outPath. */
    public static void cutAudio(Audio src, float startSec, float endSec, String outPath) {
        byte[] data = readData(src);
        writeWav(src, outPath, slice(src, data, startSec, endSec));
    }

    /** audio1 with its part from startSec on replaced by audio2, which lasts endSec (the cover service's end_time: the take's length). */
    public static void insertAudioWithSame(Audio audio1, Audio audio2, Audio out, float startSec, float endSec, float allSec) {
        byte[] data1 = readData(audio1);
        byte[] data2 = readData(audio2);
        writeWav(audio1, out.getPath(), slice(audio1, data1, 0, startSec), data2, slice(audio1, data1, startSec + endSec, Float.MAX_VALUE));
    }

    /** audio2 inserted into audio1 at startSec. */
    public static void jointAudioWithSame(Audio audio1, Audio audio2, Audio out, float startSec) {
        byte[] data1 = readData(audio1);
        byte[] data2 = readData(audio2);
        writeWav(audio1, out.getPath(), slice(audio1, data1, 0, startSec), data2, slice(audio1, data1, startSec, Float.MAX_VALUE));
    }

    /** The files one after the other. */
    public static void insertAudioMore(List<Audio> audios, Audio out) {
        byte[][] parts = new byte[audios.size()][];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = readData(audios.get(i));
        }
        writeWav(audios.get(0), out.getPath(), parts);
    }

    /**
     * The two files mixed sample by sample, audio2 starting offsetSec later, each scaled by its
     * volume (a factor, or a percentage when above 1); sums are clipped to 16 bits.
     */
    public static void mixAudioWithSame(Audio audio1, Audio audio2, Audio out, float offsetSec, float volume1, float volume2) {
        short[] s1 = toShorts(readData(audio1));
        short[] s2 = toShorts(readData(audio2));
        float v1 = volume1 > 1 ? volume1 / 100f : volume1;
        float v2 = volume2 > 1 ? volume2 / 100f : volume2;
        int offset = (int) (offsetSec * audio1.getSampleRate()) * audio1.getChannel();
        short[] mixed = new short[Math.max(s1.length, offset + s2.length)];
        for (int i = 0; i < mixed.length; i++) {
            float sum = 0;
            if (i < s1.length) {
                sum += s1[i] * v1;
            }
            int j = i - offset;
            if (j >= 0 && j < s2.length) {
                sum += s2[j] * v2;
            }
            mixed[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(sum)));
        }
        ByteBuffer bytes = ByteBuffer.allocate(mixed.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        bytes.asShortBuffer().put(mixed);
        writeWav(audio1, out.getPath(), bytes.array());
    }

    private static int frameBytes(Audio audio) {
        return Math.max(1, audio.getChannel() * audio.getBitNum() / 8);
    }

    private static byte[] slice(Audio audio, byte[] data, float startSec, float endSec) {
        long bytesPerSecond = (long) audio.getSampleRate() * frameBytes(audio);
        long start = Math.max(0, Math.min(data.length, (long) (startSec * bytesPerSecond)));
        long end = endSec >= Float.MAX_VALUE ? data.length : Math.max(start, Math.min(data.length, (long) (endSec * bytesPerSecond)));
        start -= start % frameBytes(audio);
        end -= end % frameBytes(audio);
        byte[] part = new byte[(int) Math.max(0, end - start)];
        System.arraycopy(data, (int) start, part, 0, part.length);
        return part;
    }

    private static short[] toShorts(byte[] data) {
        short[] samples = new short[data.length / 2];
        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        return samples;
    }

    /** The bytes of the WAV file's "data" chunk. */
    private static byte[] readData(Audio audio) {
        try (RandomAccessFile file = new RandomAccessFile(audio.getPath(), "r")) {
            long pos = 12;
            byte[] head = new byte[8];
            while (pos + 8 <= file.length()) {
                file.seek(pos);
                file.readFully(head);
                ByteBuffer b = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
                String id = new String(head, 0, 4, "US-ASCII");
                long size = b.getInt(4) & 0xFFFFFFFFL;
                if ("data".equals(id)) {
                    size = Math.min(size, file.length() - pos - 8);
                    byte[] data = new byte[(int) size];
                    file.readFully(data);
                    return data;
                }
                pos += 8 + size + (size & 1);
            }
        } catch (IOException e) {
            LogUtil.e("AudioEditUtil read " + audio.getPath() + ": " + e);
        }
        return new byte[0];
    }

    private static void writeWav(Audio format, String path, byte[]... parts) {
        long length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        File file = new File(path);
        FileUtil.confirmFolderExist(file.getParent());
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.write(new MyWavHeader(format.getSampleRate(), format.getChannel(), (byte) format.getBitNum(), length + 44).toBytes());
            for (byte[] part : parts) {
                out.write(part);
            }
        } catch (IOException e) {
            LogUtil.e("AudioEditUtil write " + path + ": " + e);
        }
    }
}
