/*
 * Mutable holder for one recording: name, path, extra text, start and end times, and a selection
 * flag.
 */
package unnamed;

public final class RecordItem {
    public long endTime;
    public String extra;
    public String name;
    public String path;
    public boolean selected;
    public long startTime;
}
