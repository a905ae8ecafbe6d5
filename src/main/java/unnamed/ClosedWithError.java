/*
 * A failure result holding a possibly null Throwable, compared by value. Two instances are equal
 * when their causes match null-safely, and the hash follows the cause (0 for null) so it agrees
 * with equals.
 */
package unnamed;

public final class ClosedWithError extends FailureResult {
    public final Throwable cause;

    public ClosedWithError(Throwable th) {
        this.cause = th;
    }

    @Override 
    public final boolean equals(Object other) {
        if (other instanceof ClosedWithError) {
            Throwable th = ((ClosedWithError) other).cause;
            Throwable th2 = this.cause;
            if (CoreUtilsKt.equalsNullSafe(th2, th)) {
                return true;
            }
        }
        return false;
    }

    @Override 
    public final int hashCode() {
        Throwable th = this.cause;
        return th != null ? th.hashCode() : 0;
    }

    @Override 
    public final String toString() {
        return "Closed(" + this.cause + ")";
    }
}
