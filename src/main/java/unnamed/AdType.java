/*
 * Two ad kinds, each printing as its lowercase value string through toString.
 */
package unnamed;

public enum AdType {
    GENERIC("generic"),
    VIDEO("video");

    public final String value;

    AdType(String name) {
        this.value = name;
    }

    public String toString() {
        return this.value;
    }
}
