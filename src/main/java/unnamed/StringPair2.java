/*
 * Holds a host as first and a last-check time as second.
 */
package unnamed;

public final class StringPair2 {

    public StringPair2(String host, String strategy, String lastCheckTime) {
        this.first = host;
        this.second = lastCheckTime;
    }

    public final String first;
    public final String second;
}
