/*
 * Array-backed binary min-heap of DelayedTask ordered by compareTo. Each task stores its own slot
 * in index, so it can be removed without a search. add, removeAt, siftUp and swap do no locking
 * themselves, while peek, poll and remove synchronize on the heap. add casts this to
 * DelayedTaskQueue, so only that subclass can use it. removeAt unlinks the task with setHeap(null)
 * and sets its index to -1.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public abstract class IndexedMinHeap {
    /**
     * Slots 0 to _size-1 hold tasks in heap order and later slots are null; the array is created
     * lazily with 4 slots.
     */
    public DelayedTask[] items;
    /**
     * Count of live tasks; it is volatile and isEmpty reads it without locking.
     */
    private volatile int _size = 0;

    public final void add(DelayedTask delayedTask) {
        delayedTask.setHeap((DelayedTaskQueue) this);
        DelayedTask[] delayedTaskArr = this.items;
        if (delayedTaskArr == null) {
            delayedTaskArr = new DelayedTask[4];
            this.items = delayedTaskArr;
        } else if (this._size >= delayedTaskArr.length) {
            // Capacity doubles when full, e.g. 4 to 8 on the fifth add.
            delayedTaskArr = Arrays.copyOf(delayedTaskArr, this._size * 2);
            this.items = delayedTaskArr;
        }
        int i = this._size;
        this._size = i + 1;
        delayedTaskArr[i] = delayedTask;
        delayedTask.index = i;
        // The new task starts as the last leaf and moves up past any larger parent.
        siftUp(i);
    }

    public final boolean isEmpty() {
        return this._size == 0;
    }

    public final DelayedTask peek() {
        DelayedTask delayedTask;
        synchronized (this) {
            DelayedTask[] delayedTaskArr = this.items;
            // Slot 0 holds the smallest task; it is null when the heap is empty because removed
            // slots are cleared.
            delayedTask = delayedTaskArr != null ? delayedTaskArr[0] : null;
        }
        return delayedTask;
    }

    public final void remove(DelayedTask delayedTask) {
        synchronized (this) {
            // Only tasks that report a heap are removed, at the slot recorded in their index.
            if (delayedTask.heapOrNull() != null) {
                removeAt(delayedTask.index);
            }
        }
    }

    /**
     * Moves the last task into slot i, then sifts it up if it is smaller than its parent, else
     * down; the detached task ends in the old last slot. E.g. with size 5 and i=1, slot 4 swaps
     * into 1, size becomes 4, and the task returned is read from slot 4.
     */
    public final DelayedTask removeAt(int i) {
        DelayedTask[] delayedTaskArr = this.items;
        Objects.requireNonNull(delayedTaskArr);
        this._size--;
        restore:
        {
            // When i is the last slot, nothing needs reordering.
            if (i < this._size) {
                swap(i, this._size);
                int i2 = (i - 1) / 2;
                if (i > 0) {
                    DelayedTask delayedTask = delayedTaskArr[i];
                    Objects.requireNonNull(delayedTask);
                    DelayedTask delayedTask2 = delayedTaskArr[i2];
                    Objects.requireNonNull(delayedTask2);
                    if (delayedTask.compareTo(delayedTask2) < 0) {
                        // the moved element is smaller than its parent, so it only needs to go up
                        swap(i, i2);
                        siftUp(i2);
                        break restore;
                    }
                }
                while (true) {
                    // Children of slot i are 2i+1 and 2i+2; the loop stops when there is no left
                    // child.
                    int i3 = 2 * i;
                    int i4 = i3 + 1;
                    if (i4 >= this._size) {
                        break;
                    }
                    DelayedTask[] delayedTaskArr2 = this.items;
                    Objects.requireNonNull(delayedTaskArr2);
                    int i5 = i3 + 2;
                    // Picks the smaller of the two children when a right child exists.
                    if (i5 < this._size) {
                        DelayedTask delayedTask3 = delayedTaskArr2[i5];
                        Objects.requireNonNull(delayedTask3);
                        DelayedTask delayedTask4 = delayedTaskArr2[i4];
                        Objects.requireNonNull(delayedTask4);
                        if (delayedTask3.compareTo(delayedTask4) < 0) {
                            i4 = i5;
                        }
                    }
                    DelayedTask delayedTask5 = delayedTaskArr2[i];
                    Objects.requireNonNull(delayedTask5);
                    DelayedTask delayedTask6 = delayedTaskArr2[i4];
                    Objects.requireNonNull(delayedTask6);
                    // Stops once the task is not larger than its smaller child.
                    if (delayedTask5.compareTo(delayedTask6) <= 0) {
                        break;
                    }
                    swap(i, i4);
                    i = i4;
                }
            }
        }
        // After the swaps, the removed task sits in slot _size, which is then cleared.
        DelayedTask delayedTask7 = delayedTaskArr[this._size];
        Objects.requireNonNull(delayedTask7);
        delayedTask7.setHeap(null);
        delayedTask7.index = -1;
        delayedTaskArr[this._size] = null;
        return delayedTask7;
    }

    public final DelayedTask poll() {
        DelayedTask removed;
        synchronized (this) {
            // Returns null on an empty heap instead of failing.
            removed = this._size > 0 ? removeAt(0) : null;
        }
        return removed;
    }

    public final void siftUp(int i) {
        while (i > 0) {
            DelayedTask[] delayedTaskArr = this.items;
            Objects.requireNonNull(delayedTaskArr);
            // The parent of slot i is (i-1)/2, e.g. slot 5 has parent 2.
            int i2 = (i - 1) / 2;
            Comparable comparable = delayedTaskArr[i2];
            Objects.requireNonNull(comparable);
            DelayedTask delayedTask = delayedTaskArr[i];
            Objects.requireNonNull(delayedTask);
            if (comparable.compareTo(delayedTask) <= 0) {
                return;
            }
            swap(i, i2);
            i = i2;
        }
    }

    /**
     * Keeps each task's index in step with its slot; both slots must be non-null.
     */
    public final void swap(int i, int i2) {
        DelayedTask[] delayedTaskArr = this.items;
        Objects.requireNonNull(delayedTaskArr);
        DelayedTask delayedTask = delayedTaskArr[i2];
        Objects.requireNonNull(delayedTask);
        DelayedTask delayedTask2 = delayedTaskArr[i];
        Objects.requireNonNull(delayedTask2);
        delayedTaskArr[i] = delayedTask;
        delayedTaskArr[i2] = delayedTask2;
        delayedTask.index = i;
        delayedTask2.index = i2;
    }
}
