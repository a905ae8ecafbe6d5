/*
 * Mutable holder whose only behaviour is addEntry, which appends a DnsService to pendingItems and
 * creates that list on the first call, since a new instance starts with it null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DnsConfig {
    public boolean enabled;
    public ArrayList segments;
    public ArrayList pendingItems;
    public List results;
    public long deadline;
    public int retryCount;

    public DnsConfig() {
    }

    public void addEntry(DnsService entry) {
        ArrayList list = this.pendingItems;
        if (list != null) {
            list.add(entry);
            return;
        }
        list = new ArrayList();
        this.pendingItems = list;
        list.add(entry);
    }
}
