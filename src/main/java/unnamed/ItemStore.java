/*
 * Pairs a fixed PathKeyframe owner with an item list that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemStore {
    public final ArrayList items = new ArrayList<>();
    public final PathKeyframe owner;

    public ItemStore(PathKeyframe owner) {
        this.owner = owner;
    }
}
