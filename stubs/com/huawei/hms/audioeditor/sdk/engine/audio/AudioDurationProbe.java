// Replacement for the audio-editor SDK's duration probe (not served): the first audio track's format
// and length through MediaExtractor, else ffmpeg's reading of the file.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.huawei.hms.audioeditor.sdk.ffmepg.FFmpegCmd;

public class AudioDurationProbe {
    public MediaExtractor mediaExtractor;
    private final String path;
    private MediaFormat mediaFormat;

    public AudioDurationProbe(String path) {
        this.path = path;
        mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(path);
            for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                MediaFormat format = mediaExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    mediaExtractor.selectTrack(i);
                    mediaFormat = format;
                    break;
                }
            }
        } catch (Exception e) {
            mediaFormat = null;
        }
    }

    public MediaFormat getMediaFormat() {
        return mediaFormat;
    }

    /** Length in ms from the track format; 0 when unknown. */
    public long getDuration() {
        return mediaFormat != null && mediaFormat.containsKey(MediaFormat.KEY_DURATION)
                ? mediaFormat.getLong(MediaFormat.KEY_DURATION) / 1000 : 0;
    }

    /** Length in ms, asking ffmpeg when the track format doesn't say. */
    public long probeDuration() {
        long duration = getDuration();
        return duration > 0 ? duration : FFmpegCmd.probe(path)[0];
    }
}
