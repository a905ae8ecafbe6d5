package unnamed;

/**
 * The cut task the editor screens share; FfmpegCommandRunner runs one command at a time, so one
 * task serves every cut, split and trim.
 */
public abstract class CutTaskHolder {
    public static final AudioCutTask cutTask = new AudioCutTask();
}
