// Part of the audio-editor SDK's dubbing engine that the bundled part lacks (not served): one text to
// speak, with its task id, language, voice type and input/output modes.
package com.huawei.hms.audioeditor.sdk.synthesis;

public class SynthesisTask {
    private final String taskId;
    private final String text;
    private final String language;
    private final int type;
    private final boolean streamInput;
    private final boolean streamAudio;
    private final boolean flushMode;

    private SynthesisTask(Builder builder) {
        taskId = builder.taskId;
        text = builder.text;
        language = builder.language;
        type = builder.type;
        streamInput = builder.streamInput;
        streamAudio = builder.streamAudio;
        flushMode = builder.flushMode;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getText() {
        return text;
    }

    public String getLanguage() {
        return language;
    }

    public int getType() {
        return type;
    }

    public boolean isStreamInput() {
        return streamInput;
    }

    /** Stream-audio tasks are posted while other tasks run; the others post one at a time. */
    public boolean isAsync() {
        return streamAudio;
    }

    /** Audio of a stream-input task is played by the caller, not by the controller. */
    public boolean isPlayExternal() {
        return streamInput;
    }

    public boolean isFlushMode() {
        return flushMode;
    }

    @Override
    public String toString() {
        return "SynthesisTask{taskId=" + taskId + ", language=" + language + ", type=" + type + "}";
    }

    public static class Builder {
        private String taskId;
        private String text;
        private String language;
        private int type;
        private boolean streamInput;
        private boolean streamAudio;
        private boolean flushMode;

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setStreamInput(boolean streamInput) {
            this.streamInput = streamInput;
            return this;
        }

        public Builder setStreamAudio(boolean streamAudio) {
            this.streamAudio = streamAudio;
            return this;
        }

        public Builder setFlushMode(boolean flushMode) {
            this.flushMode = flushMode;
            return this;
        }

        public SynthesisTask build() {
            return new SynthesisTask(this);
        }
    }
}
