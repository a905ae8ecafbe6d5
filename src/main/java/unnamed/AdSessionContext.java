/*
 * Holds a named, tagged group of UrlResource items for an AudioTools owner, keeping them both in
 * input order in a list and in a map keyed by random UUID strings; the group type is always
 * NATIVE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class AdSessionContext {
    public final ArrayList items;
    public final HashMap itemsById;
    public final String name;
    public final AudioTools owner;
    public final String tag;
    public final GroupType type;

    public AdSessionContext(AudioTools audioTools, String name, List list, String tag) {
        this.owner = audioTools;
        this.name = name;
        GroupType groupType = GroupType.NATIVE;
        this.items = new ArrayList();
        this.itemsById = new HashMap();
        this.type = groupType;
        // The list is filled before the loop casts each element, so a non-UrlResource element
        // throws only after the list already holds everything.
        this.items.addAll(list);
        // Each item is registered under a freshly generated random id.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            UrlResource urlResource = (UrlResource) it.next();
            this.itemsById.put(UUID.randomUUID().toString(), urlResource);
        }
        this.tag = tag;
    }
}
