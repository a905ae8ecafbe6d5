package unnamed;

public abstract class CopyStateHolder {

    /**
     * One shared instance with mode 1; changing its fields affects every user.
     */
    public static final StereoMixTask DEFAULT;

    static {
        StereoMixTask copyState = new StereoMixTask();
        copyState.mode = 1;
        DEFAULT = copyState;
    }
}
