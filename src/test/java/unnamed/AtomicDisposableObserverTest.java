package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The subscribe-on observer keeps only its first upstream and disposes it with itself. */
public class AtomicDisposableObserverTest {

    static final class Handle implements Disposable {
        boolean disposed;

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    @Test
    public void keepsTheFirstUpstreamAndDisposesBoth() {
        final List<Object> seen = new ArrayList<>();
        ConsumerObserver downstream = new ConsumerObserver() {
            public void onSubscribe(Disposable d) { }
            public void onNext(Object value) { seen.add(value); }
            public void onError(Throwable error) { seen.add(error); }
            public void onComplete() { seen.add("done"); }
        };
        AtomicDisposableObserver observer = new AtomicDisposableObserver(downstream);
        Handle first = new Handle();
        Handle second = new Handle();
        observer.onSubscribe(first);
        observer.onSubscribe(second);
        // a second upstream is refused and disposed at once
        assertTrue(second.disposed);
        assertFalse(first.disposed);

        observer.onNext("a");
        observer.onComplete();
        assertEquals(List.of("a", "done"), seen);

        assertFalse(observer.isDisposed());
        observer.dispose();
        assertTrue(first.disposed);
        assertTrue(observer.isDisposed());
    }
}
