/*
 * Runs the ffmpeg steps that split two audio files of a StereoMixTask into single channels, each
 * step started from the previous step's onFinish. In task mode 2 a type-0 callback checks that
 * both files are non-empty and moves them into the edit temp directory. It then sets mode 3 and
 * runs a left-channel pass, with a type-1 callback carrying the second file's copy. That callback
 * sets mode 4, runs the right-channel pass and hands on to MixProgressCallback. Errors and failed
 * checks go to the task's failure handler when one is set.
 */
package unnamed;

import java.io.File;

/**
 * Drives the two-channel ffmpeg chain of a StereoMixTask. Type 0 handles the first stages (its
 * sourcePath is then the progress label), and any other type extracts the second channel from
 * sourcePath.
 */
public final class AudioChannelCallback extends FfmpegLogListener {

    public final int type;
    public final String sourcePath;
    public final StereoMixTask task;

    public AudioChannelCallback(StereoMixTask task, String sourcePath, int i) {
        super();
        this.type = i;
        this.sourcePath = sourcePath;
        this.task = task;
    }

    @Override
    public final void onError(String errorMessage) {
        int i = this.type;
        StereoMixTask task = this.task;
        // Both branches do the same thing, and a null handler means the error is dropped without
        // any report.
        switch (i) {
            case 0: {
                StereoMixFailureHandler info = task.info;
                if (info != null) {
                    info.onMixFailed();
                }
                break;
            }
            default: {
                StereoMixFailureHandler info = task.info;
                if (info != null) {
                    info.onMixFailed();
                }
                break;
            }
        }
    }

    @Override
    public final void onFinish() {
        int i = this.type;
        StereoMixTask task = this.task;
        switch (i) {
            case 0:
                int mode = task.mode;
                // Mode 1 hands on to the task's own conversion with code 2, mode 2 runs the
                // channel split below, and any other mode ends this step with nothing started.
                if (mode == 1) {
                    task.startConversion(2, task.sourceName, task.outputPath);
                } else if (mode == 2) {
                    File inputFile = new File(task.inputPath);
                    File outputFile = new File(task.outputPath);
                    // File.length() is 0 for a missing file as well as an empty one, so either
                    // case fails the mix here before anything is moved.
                    if (inputFile.length() <= 0) {
                        StereoMixFailureHandler failureHandler = task.info;
                        if (failureHandler != null) {
                            failureHandler.onMixFailed();
                        }
                    } else if (outputFile.length() <= 0) {
                        StereoMixFailureHandler failureHandler = task.info;
                        if (failureHandler != null) {
                            failureHandler.onMixFailed();
                        }
                    } else {
                        String inputPath = task.inputPath;
                        String outputPath = task.outputPath;

                        String leftName = new File(inputPath).getName();
                        // The extension includes the dot, e.g. "rec.m4a" gives ".m4a"; a name with
                        // no dot makes lastIndexOf return -1, and substring(-1) throws, so both
                        // paths need an extension.
                        String leftExt = leftName.substring(leftName.lastIndexOf("."));

                        String rightName = new File(outputPath).getName();
                        String rightExt = rightName.substring(rightName.lastIndexOf("."));

                        // The copy_left name keeps the source extension, so "a.mp3" becomes
                        // copy_left.mp3 in the temp directory; a false result from moveFile
                        // reports failure and stops the chain.
                        if (AudioPathUtils.moveFile(new File(inputPath), new File(AudioPathUtils.getEditTempDir() + "copy_left" + leftExt))) {
                            String leftCopy = AudioPathUtils.getEditTempDir() + "copy_left" + leftExt;
                            if (AudioPathUtils.moveFile(new File(outputPath), new File(AudioPathUtils.getEditTempDir() + "copy_right" + rightExt))) {
                                String rightCopy = AudioPathUtils.getEditTempDir() + "copy_right" + rightExt;

                                String leftOut = AudioPathUtils.getEditTempDir() + "ffmpeg_left.wav";
                                String rightOut = AudioPathUtils.getEditTempDir() + "ffmpeg_right.wav";
                                if (!leftOut.isEmpty()) {
                                    task.targetName = leftOut;
                                } else {
                                    task.targetName = leftCopy.substring(0, leftCopy.lastIndexOf(".")).concat("_left.mp3");
                                }
                                if (!rightOut.isEmpty()) {
                                    task.tempPath = rightOut;
                                } else {
                                    task.tempPath = rightCopy.substring(0, rightCopy.lastIndexOf(".")).concat("_right.mp3");
                                }

                                // Mode 3 marks the left-channel pass as running; the type-1
                                // callback moves it to 4 when it starts the right pass.
                                task.mode = 3;

                                String targetName = task.targetName;
                                // The second file's copy rides in sourcePath, so the right pass
                                // can start only after this left pass finishes.
                                AudioChannelCallback callback = new AudioChannelCallback(task, rightCopy, 1);
                                // The command is split on every space, so paths must not contain
                                // spaces. "-map_channel 0.0.0 -map_channel -1" fills the first
                                // output channel from input channel 0 and mutes the second.
                                FfmpegCommandRunner.execute(("ffmpeg -y -i " + leftCopy + " -map_channel 0.0.0 -map_channel -1 " + targetName).split(" "), callback);
                            } else if (task.info != null) {
                                task.info.onMixFailed();
                            }
                        } else if (task.info != null) {
                            task.info.onMixFailed();
                        }

                    }
                }
                break;
            default:
                // Reached only through a type-1 callback, after the left pass has finished.
                task.mode = 4;
                String tempPath = task.tempPath;
                MixProgressCallback callback = new MixProgressCallback(task, 0);
                // Mutes the first output channel and fills the second from input channel 1,
                // writing to task.tempPath; a type-0 MixProgressCallback takes over when this pass
                // ends.
                FfmpegCommandRunner.execute(("ffmpeg -y -i " + this.sourcePath + " -map_channel -1 -map_channel 0.0.1 " + tempPath).split(" "), callback);
                break;
        }
    }

    @Override
    public final void onProgress(int progressIndex, long totalLength) {
        int i = this.type;
        StereoMixTask task = this.task;
        switch (i) {
            case 0:
                super.onProgress(progressIndex, totalLength);
                StereoMixFailureHandler info = task.info;
                if (info != null) {
                    // Type 0 labels progress with sourcePath, while other types use a fixed label.
                    info.activity.updataProgress(progressIndex, this.sourcePath);
                }
                break;
            default:
                super.onProgress(progressIndex, totalLength);
                StereoMixFailureHandler failureHandler = task.info;
                if (failureHandler != null) {
                    failureHandler.activity.updataProgress(progressIndex, "音频1声音处理中");
                }
                break;
        }
    }
}
