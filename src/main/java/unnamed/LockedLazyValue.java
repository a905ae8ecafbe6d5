/*
 * Holds at most one pending element behind a ReentrantLock, with CalendarHelper.EMPTY marking an
 * empty slot. tryResume hands a new element to a waiting receiver when the slot is empty, and
 * otherwise stores it. tryPoll takes the element and empties the slot. Outside the constructor,
 * value is read and written only while the lock is held, and addNode registers nodes under the
 * same lock.
 */
package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class LockedLazyValue extends AbstractLazy {
    public final ReentrantLock lock = new ReentrantLock();
    public Object value;

    public LockedLazyValue() {
        value = CalendarHelper.EMPTY;
    }

    @Override
    public final String describe() {
        Lock lock = this.lock;
        lock.lock();
        try {
            return "(value=" + value + ")";
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean isSealed() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return false;
    }

    @Override
    public final Object tryResume(Object element) {
        Lock lock;
        lock = this.lock;
        lock.lock();
        ReceiveNode receiver;
        try {
            Object closed = closed();
            if (closed != null) {
                return closed;
            }
            // An element that has not been polled yet is overwritten by the new one, and no
            // receiver is consulted.
            if (value != CalendarHelper.EMPTY) {
                value = element;
                return CalendarHelper.SUCCESS;
            }
            // Receivers are tried in turn: a null adapt result moves on to the next receiver, a
            // ClosedNode is returned as it is, and when none are left the element is stored.
            do {
                receiver = nextSource();
                if (receiver == null) {
                    value = element;
                    return CalendarHelper.SUCCESS;
                }
                if (receiver instanceof ClosedNode) {
                    return receiver;
                }
            } while (receiver.adapt(element) == null);
        } finally {
            lock.unlock();
        }
        // The chosen receiver is reset and its value returned after the lock is released, so its
        // completion never runs while the lock is held.
        receiver.reset();
        return receiver.getValue();
    }

    @Override
    public final boolean addNode(ReceiveElement node) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return super.addNode(node);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean isValidated() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        Lock lock;
        lock = this.lock;
        lock.lock();
        try {
            return value == CalendarHelper.EMPTY;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void closeValue(boolean closed) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            value = CalendarHelper.EMPTY;
        } finally {
            lock.unlock();
        }
        super.closeValue(closed);
    }

    @Override
    public final Object tryPoll() {
        Lock lock = this.lock;
        lock.lock();
        Object ret;
        try {
            ret = value;
            if (ret == CalendarHelper.EMPTY) {
                // With nothing stored, the result of closed() is returned if it is non-null, and
                // NULL_VALUE otherwise.
                Object closed = closed();
                return closed == null ? CalendarHelper.NULL_VALUE : closed;
            }
            value = CalendarHelper.EMPTY;
            return ret;
        } finally {
            lock.unlock();
        }
    }
}
