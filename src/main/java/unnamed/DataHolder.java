/*
 * Mutable holder for a single byte array.
 */
package unnamed;

public final class DataHolder {
    public byte[] data;
}
