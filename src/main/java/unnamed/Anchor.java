/*
 * Three anchor positions, each carrying a fixed int code from 0 to 2.
 */
package unnamed;

public enum Anchor {
    START(0),
    END(1),
    CENTER(2);

    public final int value;

    Anchor(int i) {
        this.value = i;
    }
}
