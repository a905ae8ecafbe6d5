/*
 * Holds either a value or an error, comparing errors by their toString text so two equal-looking
 * failures match.
 */
package unnamed;

import java.util.Arrays;

public final class Result<T> {
    public final T value;
    public final Throwable error;
    
    public Result(T value) {
        this.value = value;
        this.error = null;
    }
    
    public Result(Throwable throwable) {
        this.value = null;
        this.error = throwable;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Result)) {
            return false;
        }
        final Result result = (Result)o;
        final T value = this.value;
        if (value != null && value.equals(result.value)) {
            return true;
        }
        final Throwable error = this.error;
        // Errors compare by toString, so two exceptions of the same class and message are equal
        // even as distinct objects.
        if (error != null) {
            final Throwable otherError = result.error;
            if (otherError != null) {
                return error.toString().equals(otherError.toString());
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Hashes the error's toString, in step with how equals compares errors.
        return Arrays.hashCode(new Object[] { this.value, this.error == null ? null : this.error.toString() });
    }
}
