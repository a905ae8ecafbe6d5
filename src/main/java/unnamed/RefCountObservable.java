/*
 * Shares one upstream connection among subscribers by counting them in the ResultSubscriber kept
 * in guard. The first subscriber raises the count to 1 and connects: it reuses or installs a live
 * Subject in source.current and, if that Subject was not yet connected, subscribes it to
 * source.source. release lowers the count and tears down at zero. tryDispose tears down when the
 * count is already zero. Once guard is cleared, the next subscriber creates a fresh
 * ResultSubscriber and connects again.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class RefCountObservable extends BaseObservable {
    public final SubjectSubscriber source;
    /**
     * Null before the first subscribe and again after teardown; its timestamp holds the subscriber
     * count, and cancelled marks that connecting has begun.
     */
    public ResultSubscriber guard;

    public RefCountObservable(SubjectSubscriber subjectSubscriber) {
        this.source = subjectSubscriber;
    }

    @Override
    public final void subscribeActual(ConsumerObserver consumerObserver) {
        boolean shouldConnect;
        ResultSubscriber resultSubscriber;
        Subject subject;
        // The lock makes read, increment and check one step, so among concurrent subscribers only
        // the one that reaches count 1 connects; subscribers A then B give counts 1 and 2, and
        // only A connects.
        synchronized (this) {
            resultSubscriber = this.guard;
            if (resultSubscriber == null) {
                resultSubscriber = new ResultSubscriber(this);
                this.guard = resultSubscriber;
            }
            long count = resultSubscriber.timestamp + 1;
            resultSubscriber.timestamp = count;
            if (resultSubscriber.cancelled || count != 1) {
                shouldConnect = false;
            } else {
                resultSubscriber.cancelled = true;
                shouldConnect = true;
            }
        }
        // This happens before the connect step below, so the inner observer is already registered
        // when source.source starts feeding the subject.
        this.source.subscribe(new InnerObserver(consumerObserver, this, resultSubscriber));
        if (shouldConnect) {
            SubjectSubscriber subjectSubscriber = this.source;
            ResultSubscriber resultSubscriber2 = resultSubscriber;
            AtomicReference atomicReference = subjectSubscriber.current;
            outer:
            while (true) {
                // Reuses a live Subject or replaces a missing or disposed one; the inner do-while
                // retries the CAS only while the reference still holds the value read, otherwise
                // the outer loop reads it again.
                subject = (Subject) atomicReference.get();
                if (subject == null || subject.isDisposed()) {
                    Subject subject2 = new Subject(atomicReference);
                    do {
                        if (atomicReference.compareAndSet(subject, subject2)) {
                            subject = subject2;
                            break outer;
                        }
                    } while (atomicReference.get() == subject);
                } else {
                    break;
                }
            }
            AtomicBoolean atomicBoolean = subject.connected;
            boolean doConnect = true;
            // Only the caller that flips connected from false to true subscribes the subject
            // upstream, so each Subject is connected at most once.
            if (atomicBoolean.get() || !atomicBoolean.compareAndSet(false, true)) {
                doConnect = false;
            }
            try {
                // A Throwable from accept passes through MiscUtils2.rethrowFatal and
                // Errors.wrapOrThrow and propagates, so the upstream subscribe below is skipped.
                resultSubscriber2.accept(subject);
            } catch (Throwable error) {
                MiscUtils2.rethrowFatal(error);
                throw Errors.wrapOrThrow(error);
            }
            if (doConnect) {
                subjectSubscriber.source.subscribe(subject);
            }
        }
    }

    /**
     * Acts only if resultSubscriber is still guard, so a ResultSubscriber left from an earlier
     * connection is ignored. It decrements the count; at zero it clears guard and either disposes
     * source, if source is Disposable, or removes the Disposable held by resultSubscriber from
     * source. Example: with count 2, the first release leaves 1 and the second tears down.
     */
    public final void release(ResultSubscriber resultSubscriber) {
        ResultSubscriber current;
        synchronized (this) {
            try {
                current = this.guard;
            } catch (Throwable error) {
                throw new IllegalMonitorStateException();
            }
            if (current != null && current == resultSubscriber) {
                resultSubscriber.getClass();
                long count = resultSubscriber.timestamp - 1;
                resultSubscriber.timestamp = count;
                if (count == 0) {
                    this.guard = null;
                    SubjectSubscriber source = this.source;
                    if ((Object) source instanceof Disposable) {
                        ((Disposable) (Object) source).dispose();
                    } else {
                        source.remove((Disposable) resultSubscriber.get());
                    }
                }
            }
        }
    }

    /**
     * Tears down only when the count is already 0 and resultSubscriber is still guard, and also
     * disposes resultSubscriber itself. When source is not Disposable and resultSubscriber holds
     * nothing, subscribed is set to true instead of a remove.
     */
    public final void tryDispose(ResultSubscriber resultSubscriber) {
        synchronized (this) {
            if (resultSubscriber.timestamp == 0 && resultSubscriber == this.guard) {
                this.guard = null;
                // Read before the dispose call on the next line, so the value removed from source
                // is the one held before disposal.
                Disposable disposable = (Disposable) resultSubscriber.get();
                DisposableHelper.dispose(resultSubscriber);
                SubjectSubscriber subjectSubscriber = this.source;
                if ((Object) subjectSubscriber instanceof Disposable) {
                    ((Disposable) (Object) subjectSubscriber).dispose();
                } else if (disposable == null) {
                    resultSubscriber.subscribed = true;
                } else {
                    subjectSubscriber.remove(disposable);
                }
            }
        }
    }
}
