package unnamed;

import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Emits one value when the lifecycle event of a served rxlifecycle transformer comes, so that an
 * in-tree takeUntil ends its stream there.
 */
public final class LifecycleSignal extends BaseObservable {
    public final io.reactivex.ObservableSource untilEvent;

    public LifecycleSignal(LifecycleTransformer transformer) {
        // The transformer ends a stream at the event: applied to one that never ends by itself,
        // it completes exactly then.
        this.untilEvent = transformer.apply(io.reactivex.Observable.never());
    }

    @Override
    public void subscribeActual(final ConsumerObserver observer) {
        final io.reactivex.disposables.CompositeDisposable events = new io.reactivex.disposables.CompositeDisposable();
        observer.onSubscribe(Schedulers.wrap(events));
        events.add(io.reactivex.Observable.wrap(this.untilEvent).subscribe(
                value -> { }, error -> observer.onError((Throwable) error), () -> observer.onNext(Boolean.TRUE)));
    }
}
