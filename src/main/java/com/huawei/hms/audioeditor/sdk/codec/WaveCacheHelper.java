package com.huawei.hms.audioeditor.sdk.codec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * After a load, builds the waveform files of the coarser spacings (20 to 320 ms a point, read by
 * WaveformManager at cacheDir/spaceMs) from the 10 ms peaks the reader wrote: each level keeps,
 * per channel, the larger of each two points of the level before (16-bit big-endian values).
 */
final class WaveCacheHelper {
    private static final int[] LEVELS = {20, 40, 80, 160, 320};

    private WaveCacheHelper() {
    }

    static void handleCacheFile(WaveFileParser parser, String cachePath) throws IOException {
        File base = new File(cachePath);
        int frame = Math.max(1, parser.getChannelCount()) * 2;
        byte[] previous = Files.readAllBytes(base.toPath());
        for (int level : LEVELS) {
            int points = previous.length / frame;
            byte[] next = new byte[(points + 1) / 2 * frame];
            for (int point = 0; point < (points + 1) / 2; point++) {
                for (int offset = 0; offset < frame; offset += 2) {
                    int first = 2 * point * frame + offset;
                    int second = first + frame;
                    int from = second < points * frame && peak(previous, second) > peak(previous, first) ? second : first;
                    next[point * frame + offset] = previous[from];
                    next[point * frame + offset + 1] = previous[from + 1];
                }
            }
            try (OutputStream out = new FileOutputStream(new File(base.getParentFile(), String.valueOf(level)))) {
                out.write(next);
            }
            previous = next;
        }
    }

    private static short peak(byte[] data, int index) {
        return (short) ((data[index] << 8) | (data[index + 1] & 0xff));
    }
}
