// Part of the audio-editor SDK's dubbing runtime that the bundled part lacks (not served): a
// segment's compressed bytes as a MediaDataSource for MediaExtractor.
package com.huawei.hms.audioeditor.sdk.synthesis;

import android.media.MediaDataSource;

public class SegmentDataSource extends MediaDataSource {
    private final byte[] data;

    public SegmentDataSource(AudioSegment segment) {
        data = segment.getData();
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        if (position >= data.length) {
            return -1;
        }
        int count = (int) Math.min(size, data.length - position);
        System.arraycopy(data, (int) position, buffer, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return data.length;
    }

    @Override
    public void close() {
    }
}
