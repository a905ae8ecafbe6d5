/*
 * Holds one new, empty ArrayList. The constructor argument picks a branch, but both branches
 * create the same empty list.
 */
package unnamed;

import java.util.ArrayList;

public final class ListHolder2<T2> {
    public final ArrayList<T2> value;

    public ListHolder2(int i) {
        switch (i) {
            case 1:
                this.value = new ArrayList<>();
                return;
            default:
                ArrayList<T2> arrayList = new ArrayList<>();
                this.value = arrayList;
                return;
        }
    }
}
