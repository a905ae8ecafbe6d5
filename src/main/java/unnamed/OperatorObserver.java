package unnamed;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Kind 0 passes on only the values the ObjectPredicate accepts; any other kind passes on what the
 * MapperFunction makes of each value. A failing function disposes upstream and ends the stream
 * with its error.
 */
public final class OperatorObserver implements ConsumerObserver, Disposable {
    public final ConsumerObserver downstream;
    public final Object function;
    public final int kind;
    public Disposable upstream;
    public boolean done;

    public OperatorObserver(ConsumerObserver downstream, Object function, int kind) {
        this.downstream = downstream;
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object value) {
        if (this.done) {
            return;
        }
        Object result;
        try {
            if (this.kind == 0) {
                if (!((ObjectPredicate) this.function).test(value)) {
                    return;
                }
                result = value;
            } else {
                result = ((MapperFunction) this.function).apply(value);
                if (result == null) {
                    throw new NullPointerException("The mapper function returned a null value.");
                }
            }
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            this.upstream.dispose();
            onError(e);
            return;
        }
        this.downstream.onNext(result);
    }

    @Override
    public void onError(Throwable e) {
        if (this.done) {
            RxJavaPlugins.onError(e);
            return;
        }
        this.done = true;
        this.downstream.onError(e);
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }
}
