package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Kinds 7, 11 and 15 of ActionHandler, moved out of it: an image-loading library's own disk-cache
 * write locker (kind 7, created only by that library's disk-cache wrapper copy in
 * LazyServiceHolder; its lock pool and lock entries are the library's private classes), a
 * weak-value cache (kind 11) and a decoder registry by class (kind 15). Nothing in the app
 * creates these kinds or calls these methods; left out of the build.
 */
final class ActionHandlerLibraryKinds {
    Object primary;
    Object secondary;

    ActionHandlerLibraryKinds(int i) {
        switch (i) {
            case 7:
                this.primary = new HashMap();
                this.secondary = new LockPool(1);
                return;
        }
    }

    /**
     * Compares by identity, not equals, and a null obj2 never removes anything. get and remove
     * take the same lock again, which works only because ReentrantLock is reentrant.
     */
    public boolean removeIfEqual(Object obj, Object obj2) {
        ReentrantLock lock = (ReentrantLock) this.secondary;
        lock.lock();
        try {
            Object obj3 = get(obj);
            if (obj3 == obj2 && obj2 != null) {
                remove(obj);
                return true;
            }
            return false;
        } finally {
            lock.unlock();
        }
    }

    public void clear() {
        ReentrantLock lock = (ReentrantLock) this.secondary;
        lock.lock();
        try {
            ((HashMap) this.primary).clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same as putCached but without taking the lock.
     */
    public void putWeak(Object obj, Object obj2) {
        ((HashMap) this.primary).put(obj, new WeakReference(obj2));
    }

    /**
     * The lookup holds the lock, but the reference is read after releasing it. A key whose value
     * was collected returns null like a missing key, and its entry stays in the map.
     */
    public Object get(Object obj) {
        ReentrantLock lock = (ReentrantLock) this.secondary;
        lock.lock();
        Reference reference;
        try {
            reference = (Reference) ((HashMap) this.primary).get(obj);
        } finally {
            lock.unlock();
        }
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    /**
     * Unlocked counterpart of get; a collected value reads as null.
     */
    public Object peekWeak(Object obj) {
        Object obj2 = ((HashMap) this.primary).get(obj);
        Reference reference = (Reference) obj2;
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    /**
     * Each call drops interestedThreads by one. When 2 becomes 1 the entry stays; when 1 becomes 0
     * the entry is removed and returned to the pool. A key with no entry, or a count below 1,
     * throws.
     */
    public void release(String str) {
        LockEntry locks;
        synchronized (this) {
            Object obj = ((HashMap) this.primary).get(str);
            CodecUtils.requireNonNull(obj, "Argument must not be null");
            LockEntry locks2 = (LockEntry) obj;
            int i = locks2.interestedThreads;
            if (i < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + locks2.interestedThreads);
            }
            int i2 = i - 1;
            locks2.interestedThreads = i2;
            if (i2 == 0) {
                LockEntry locks3 = (LockEntry) ((HashMap) this.primary).remove(str);
                // Any other entry under that key is treated as corruption and throws.
                if (locks3.equals(locks2)) {
                    ((LockPool) this.secondary).recycle(locks3);
                } else {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + locks2 + ", but actually removed: " + locks3 + ", safeKey: " + str);
                }
            }
            locks = locks2;
        }
        // The per-key lock is released after leaving the monitor, so the map monitor is never held
        // while unlocking.
        locks.lock.unlock();
    }

    public void lock() {
        ((ReentrantLock) this.secondary).lock();
    }

    /**
     * primary keeps bucket names in first-registration order without duplicates. The returned list
     * is the stored one, so adding to it changes the registry.
     */
    public synchronized List getOrCreateList(String str) {
        List list;
        if (!((ArrayList) this.primary).contains(str)) {
            ((ArrayList) this.primary).add(str);
        }
        list = (List) ((HashMap) this.secondary).get(str);
        if (list == null) {
            list = new ArrayList();
            ((HashMap) this.secondary).put(str, list);
        }
        return list;
    }

    public void unlock() {
        ((ReentrantLock) this.secondary).unlock();
    }

    /**
     * The value is wrapped in a WeakReference, so the map does not keep it alive.
     */
    public void putCached(Object obj, Object obj2) {
        ReentrantLock lock = (ReentrantLock) this.secondary;
        lock.lock();
        try {
            ((HashMap) this.primary).put(obj, new WeakReference(obj2));
        } finally {
            lock.unlock();
        }
    }

    /**
     * Walks buckets in registration order and collects each output class whose entry accepts cls
     * as input and whose output is assignable to cls2. Duplicates keep their first position, and
     * no match gives an empty list.
     */
    public synchronized ArrayList findSubtypes(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = ((ArrayList) this.primary).iterator();
        while (it.hasNext()) {
            List list = (List) ((HashMap) this.secondary).get((String) it.next());
            // A name without a list is skipped; getOrCreateList always creates both.
            if (list != null) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    TypeEntry entry = (TypeEntry) it2.next();
                    if (entry.inputClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.outputClass) && !arrayList.contains(entry.outputClass)) {
                        arrayList.add(entry.outputClass);
                    }
                }
            }
        }
        return arrayList;
    }

    public void remove(Object obj) {
        ReentrantLock lock = (ReentrantLock) this.secondary;
        lock.lock();
        try {
            ((HashMap) this.primary).remove(obj);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Missing keys are ignored, and the whole batch runs under one lock hold, so no other locked
     * call sees it half done.
     */
    public void removeAllKeys(ArrayList arrayList) {
        ReentrantLock lock = (ReentrantLock) this.secondary;
        lock.lock();
        try {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((HashMap) this.primary).remove(it.next());
            }
        } finally {
            lock.unlock();
        }
    }
}
