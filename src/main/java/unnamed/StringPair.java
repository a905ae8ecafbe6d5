/*
 * Two nullable strings with field-by-field equality against Pair objects, an XOR hash and a
 * bracketed text form.
 */
package unnamed;

import androidx.core.util.Pair;

public final class StringPair {
    public String first;
    public String second;

    public final boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) o;
        Object otherFirst = pair.first;
        String ownFirst = this.first;
        // Fields are compared null-safely: both null counts as equal; otherwise equals is called
        // on the other object's field.
        if (otherFirst != ownFirst && (otherFirst == null || !otherFirst.equals(ownFirst))) {
            return false;
        }
        Object otherSecond = pair.second;
        String ownSecond = this.second;
        return otherSecond == ownSecond || (otherSecond != null && otherSecond.equals(ownSecond));
    }

    public final int hashCode() {
        String firstValue = this.first;
        int secondHash = 0;
        int hashCode = firstValue == null ? 0 : firstValue.hashCode();
        String secondValue = this.second;
        if (secondValue != null) {
            secondHash = secondValue.hashCode();
        }
        // XOR of the field hashes, with 0 for null; equal first and second strings therefore hash
        // to 0, since h ^ h is 0.
        return hashCode ^ secondHash;
    }

    public final String toString() {
        // String.valueOf renders null fields as "null"; first "a" with a null second gives Pair{a
        // null}.
        return "Pair{" + String.valueOf(this.first) + " " + String.valueOf(this.second) + "}";
    }
}
