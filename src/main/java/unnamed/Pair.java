/*
 * Holds two values in final fields, with equality and hashing based on both values and null
 * allowed in either.
 */
package unnamed;

import java.io.Serializable;

/**
 * Represents a generic pair of two values.
 */
public final class Pair<V1, V2> implements Serializable {
    public final V1 first;
    public final V2 second;

    public Pair(V1 firstValue, V2 secondValue) {
        this.first = firstValue;
        this.second = secondValue;
    }

    public String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }

    /**
     * Compares both components through CoreUtilsKt.equalsNullSafe; the other pair's type arguments
     * are not checked.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair))
            return false;
        Pair otherPair = (Pair) other;
        if (!CoreUtilsKt.equalsNullSafe(this.first, otherPair.first) || !CoreUtilsKt.equalsNullSafe(this.second, otherPair.second)) {
            return false;
        }
        return true;
    }

    /**
     * Hash is 31 times the first hash plus the second, with null counting as 0; first hash 2 and
     * second hash 5 give 67.
     */
    public final int hashCode() {
        int i;
        V1 v1 = this.first;
        if (v1 != null) {
            i = v1.hashCode();
        } else {
            i = 0;
        }
        int scaledFirstHash = i * 31;
        int secondHash = 0;
        V2 v2 = this.second;
        if (v2 != null) {
            secondHash = v2.hashCode();
        }
        return scaledFirstHash + secondHash;
    }
}
