/*
 * Holds one shared MultiTaskCallback, built once from five short key strings.
 */
package unnamed;

public abstract class FieldKeys {
    public static final MultiTaskCallback KEYS = MultiTaskCallback.of("nm", "p", "s", "hd", "d");
}
