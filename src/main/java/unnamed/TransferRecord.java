/*
 * Mutable holder for label, uri, offset, length and timestamp, with no validation.
 */
package unnamed;

public final class TransferRecord {
    public String label;
    public long length;
    public long offset;
    public long timestamp;
    public String uri;
}
