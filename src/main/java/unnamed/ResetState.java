/*
 * Restores the state to status 2 with an empty buffer and zero length.
 */
package unnamed;

public final class ResetState extends ResettableState {
    @Override
    public final void reset() {
        this.status = 2;
        this.buffer = new byte[0];
        this.length = 0;
    }
}
