/*
 * Once mReleased is true, checkNotReleased calls ThrowHelper3.throwIllegalState with "Already
 * released".
 */
package unnamed;

public final class ReleasableGuard {
    public volatile boolean mReleased;

    public final void checkNotReleased() {
        if (this.mReleased) {
            ThrowHelper3.throwIllegalState("Already released");
        }
    }
}
