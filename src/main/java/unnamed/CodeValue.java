/*
 * Immutable int wrapper compared by value: two instances are equal when both are exactly CodeValue
 * and hold the same code. ZERO to FOUR are shared constants, but new instances with the same code
 * are equal to them.
 */
package unnamed;

import java.util.Arrays;

public final class CodeValue {

    public static final CodeValue ZERO = new CodeValue(0);

    public static final CodeValue ONE = new CodeValue(1);

    public static final CodeValue TWO = new CodeValue(2);

    public static final CodeValue THREE = new CodeValue(3);

    public static final CodeValue FOUR = new CodeValue(4);

    public final int code;

    public CodeValue(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        return this.code == ((CodeValue) other).code;
    }

    @Override
    public final int hashCode() {
        // Equals 31 + code; for example, TWO hashes to 33.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.code)});
    }
}
