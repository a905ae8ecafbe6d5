/*
 * Holds a set of Disposables so they can be disposed together. Items are kept in an
 * open-addressing hash table that is created on the first add. add, delete, clear and dispose each
 * lock on this object, while the volatile disposed flag lets calls return early without locking.
 * Once disposed, the container stays disposed: a later add disposes its item at once and returns
 * false.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Null until the first add, and set back to null by clear and dispose.
     */
    public HashSetStorage set;
    /**
     * Set to true only inside dispose, and never reset.
     */
    public volatile boolean disposed;

    @Override
    public final boolean add(Disposable disposable) {
        // disposed is checked twice. The unlocked read skips the lock once the container is
        // disposed, and the locked read catches a dispose that ran in between.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    HashSetStorage storage = set;
                    if (storage == null) {
                        storage = new HashSetStorage();
                        // 16 slots with a 0.75 load factor
                        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                        storage.mask = capacity - 1;
                        storage.maxSize = (int) (0.75F * capacity);
                        storage.keys = new Object[capacity];
                        set = storage;
                    }
                    storage.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the item is released instead of
        // stored.
        disposable.dispose();
        return false;
    }

    @Override
    public final boolean remove(Disposable disposable) {
        // Only an item that was found is disposed. delete alone takes an item out without
        // disposing it.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean delete(Disposable disposable) {
        // Returns false when the container is disposed or when nothing has been added yet.
        if (disposed) {
            return false;
        } else {
            synchronized (this) {
                if (!disposed) {
                    HashSetStorage storage = set;
                    if (storage != null) {
                        Object[] keys = storage.keys;
                        int mask = storage.mask;
                        // Golden-ratio hash with linear probing
                        int hashCode = -1640531527 * disposable.hashCode();
                        // The high 16 bits are folded into the low ones before masking. With mask
                        // 15, the index then depends on more than the lowest four bits of the
                        // product.
                        int index = (hashCode ^ (hashCode >>> 16)) & mask;
                        Object current = keys[index];
                        if (current == null) {
                            return false;
                        }
                        if (!current.equals(disposable)) {
                            // Probes the following slots and wraps around through the mask. An
                            // empty slot ends the chain, which means the item is not present.
                            do {
                                index = (index + 1) & mask;
                                current = keys[index];
                                if (current == null) {
                                    return false;
                                }
                            } while (!current.equals(disposable));
                        }
                        storage.removeEntry(index, mask, keys);
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Empties the container but, unlike dispose, leaves it open for later adds.
     */
    public final void clear() {
        if (disposed) {
            return;
        }
        HashSetStorage storage;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The table is detached inside the lock and disposed outside it, so items are never
            // disposed while this object's lock is held.
            storage = set;
            set = null;
        }
        disposeAll(storage);
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        HashSetStorage storage;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            storage = set;
            set = null;
        }
        disposeAll(storage);
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    /**
     * Every Disposable in the table is disposed, even when an earlier one throws. Each error first
     * goes through MiscUtils2.rethrowFatal and is then collected. After the loop, a single error
     * is rethrown through Errors.wrapOrThrow, and two or more are thrown together as a
     * CompositeException.
     */
    public static void disposeAll(HashSetStorage storage) {
        if (storage != null) {
            Object[] array = storage.keys;
            List list = null;
            for (Object element : array) {
                // The instanceof test also skips the empty null slots of the table.
                if (element instanceof Disposable) {
                    try {
                        ((Disposable) element).dispose();
                    } catch (Throwable error) {
                        MiscUtils2.rethrowFatal(error);
                        if (list == null) {
                            list = new ArrayList();
                        }
                        list.add(error);
                    }
                }
            }
            if (list == null) {
                return;
            }
            if (list.size() == 1) {
                throw Errors.wrapOrThrow((Throwable) list.get(0));
            }
            throw new CompositeException(list);
        }
    }
}
