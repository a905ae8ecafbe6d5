package unnamed;

public abstract class CopyStateHolder {

    /**
     * One shared instance with mode 1; changing its fields affects every user.
     */
    public static final ConvertTask2 DEFAULT;

    static {
        ConvertTask2 copyState = new ConvertTask2();
        copyState.mode = 1;
        DEFAULT = copyState;
    }
}
