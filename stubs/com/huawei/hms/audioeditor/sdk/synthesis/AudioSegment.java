// Part of the audio-editor SDK's dubbing runtime that the bundled part lacks (not served): one piece
// of a task's output in the controller's queue: a start, progress or end mark, or a block of audio
// (type 2 PCM, 9 compressed) with the text range it speaks.
package com.huawei.hms.audioeditor.sdk.synthesis;

public class AudioSegment {
    public static final int KIND_AUDIO = 0;
    public static final int KIND_START = 1;
    public static final int KIND_PROGRESS = 2;
    public static final int KIND_END = 3;
    public static final int KIND_SILENT = 4;
    public static final int KIND_PLACEHOLDER = 5;
    public static final int KIND_END_MARKER = 6;

    private final String taskId;
    private final int kind;
    private final byte[] data;
    private final int dataType;
    private final int rangeStart;
    private final int rangeEnd;
    private final int index;
    private final boolean skipPlayback;
    private final boolean endInterrupted;
    private final boolean callbackNeeded;

    private AudioSegment(Builder builder) {
        taskId = builder.taskId;
        kind = builder.kind;
        data = builder.data == null ? new byte[0] : builder.data;
        dataType = builder.dataType;
        rangeStart = builder.rangeStart;
        rangeEnd = builder.rangeEnd;
        index = builder.index;
        skipPlayback = builder.skipPlayback;
        endInterrupted = builder.endInterrupted;
        callbackNeeded = builder.callbackNeeded;
    }

    public String getTaskId() {
        return taskId;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getAudioData() {
        return data;
    }

    public int getAudioType() {
        return dataType;
    }

    public int getRangeStart() {
        return rangeStart;
    }

    public int getRangeEnd() {
        return rangeEnd;
    }

    public int getIndex() {
        return index;
    }

    public boolean isStartSegment() {
        return kind == KIND_START;
    }

    public boolean isProgressSegment() {
        return kind == KIND_PROGRESS;
    }

    public boolean isEndSegment() {
        return kind == KIND_END;
    }

    public boolean isSilent() {
        return kind == KIND_SILENT;
    }

    public boolean isPlaceholder() {
        return kind == KIND_PLACEHOLDER;
    }

    public boolean isEndMarker() {
        return kind == KIND_END_MARKER;
    }

    public boolean isSkipPlayback() {
        return skipPlayback;
    }

    public boolean isEndInterrupted() {
        return endInterrupted;
    }

    public boolean isCallbackNeeded() {
        return callbackNeeded;
    }

    public static class Builder {
        private String taskId;
        private int kind = KIND_AUDIO;
        private byte[] data;
        private int dataType;
        private int rangeStart;
        private int rangeEnd;
        private int index;
        private boolean skipPlayback;
        private boolean endInterrupted;
        private boolean callbackNeeded;

        public Builder copyFrom(AudioSegment segment) {
            taskId = segment.taskId;
            kind = segment.kind;
            data = segment.data;
            dataType = segment.dataType;
            rangeStart = segment.rangeStart;
            rangeEnd = segment.rangeEnd;
            index = segment.index;
            skipPlayback = segment.skipPlayback;
            endInterrupted = segment.endInterrupted;
            callbackNeeded = segment.callbackNeeded;
            return this;
        }

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setKind(int kind) {
            this.kind = kind;
            return this;
        }

        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }

        public Builder setDataType(int dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setRange(int rangeStart, int rangeEnd) {
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setSkipPlayback(boolean skipPlayback) {
            this.skipPlayback = skipPlayback;
            return this;
        }

        public Builder setEndInterrupted(boolean endInterrupted) {
            this.endInterrupted = endInterrupted;
            return this;
        }

        public Builder setCallbackNeeded(boolean callbackNeeded) {
            this.callbackNeeded = callbackNeeded;
            return this;
        }

        public AudioSegment build() {
            return new AudioSegment(this);
        }
    }
}
