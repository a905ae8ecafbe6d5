package unnamed;

/**
 * A KeyframeData of the given kind; all the behaviour lives in KeyframeData.
 */
public final class KeyframeDataImpl extends KeyframeData {
    public KeyframeDataImpl(Object keyframes,int kind) {
        super(keyframes, kind);
    }
}
