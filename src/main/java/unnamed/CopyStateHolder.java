package unnamed;

public abstract class CopyStateHolder {

    /**
     * One shared instance with mode 1; changing its fields affects every user.
     */
    public static final CopyState DEFAULT;

    static {
        CopyState copyState = new CopyState();
        copyState.mode = 1;
        DEFAULT = copyState;
    }
}
