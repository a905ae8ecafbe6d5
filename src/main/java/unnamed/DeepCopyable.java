/*
 * Cloneable base whose copy gives the clone its own items list.
 */
package unnamed;

import java.util.ArrayList;

public abstract class DeepCopyable implements Cloneable {
    public ArrayList items;

    public final DeepCopyable copy() {
        try {
            DeepCopyable copied = (DeepCopyable) super.clone();
            ArrayList sourceItems = this.items;
            // The new list holds the same element objects, so only the list is duplicated. A null
            // items stays null in the copy, since clone copies the reference.
            if (sourceItems != null) {
                copied.items = new ArrayList();
                int size = sourceItems.size();
                for (int i = 0; i < size; i++) {
                    copied.items.add(sourceItems.get(i));
                }
            }
            return copied;
        } catch (CloneNotSupportedException e) {
            ThrowHelper.throwAssertion();
            return null;
        }
    }
}
