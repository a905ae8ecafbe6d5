/*
 * Mutable holder pairing a data object with an item list and expanded and selected flags.
 */
package unnamed;

import java.util.ArrayList;

public final class TaskQueueState {
    public Object data;
    public boolean expanded;
    public final ArrayList items = new ArrayList();
    public boolean selected;
}
