package unnamed;

import androidx.core.util.Pair;

public final class StringPair {
    public String first;
    public String second;

    /**
     * Matches any androidx Pair with equal elements, null equal to null; other types, StringPair
     * included, never match.
     */
    public final boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) o;
        Object obj = pair.first;
        String str = this.first;
        if (obj != str && (obj == null || !obj.equals(str))) {
            return false;
        }
        Object obj2 = pair.second;
        String str2 = this.second;
        return obj2 == str2 || (obj2 != null && obj2.equals(str2));
    }

    public final int hashCode() {
        String str = this.first;
        int secondHash = 0;
        int hashCode = str == null ? 0 : str.hashCode();
        String str2 = this.second;
        if (str2 != null) {
            secondHash = str2.hashCode();
        }
        // XOR of the element hashes with null as 0, so ("a","a") hashes to 0.
        return hashCode ^ secondHash;
    }

    public final String toString() {
        return "Pair{" + String.valueOf(this.first) + " " + String.valueOf(this.second) + "}";
    }
}
