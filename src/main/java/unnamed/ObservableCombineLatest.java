/*
 * Subscribes an array of sources through one LatestCoordinator, which owns an inner subscriber for
 * each source. With no sources, the observer gets an empty disposable and then completion.
 * Otherwise the coordinator reaches its downstream before any source is subscribed.
 */
package unnamed;

public final class ObservableCombineLatest extends BaseObservable {
   public final BaseObservable[] sources;
   public final OaidProvider downstream;
   public final int maxConcurrency;

   public ObservableCombineLatest(BaseObservable[] sources, OaidProvider downstream, int maxConcurrency) {
      this.sources = sources;
      this.downstream = downstream;
      this.maxConcurrency = maxConcurrency;
   }

   public final void subscribeActual(ConsumerObserver observer) {
      BaseObservable[] sources = this.sources;
      int count = sources.length;
      if (count == 0) {
         observer.onSubscribe(EmptyDisposable.INSTANCE);
         observer.onComplete();
      } else {
         LatestCoordinator parent = new LatestCoordinator(observer, this.downstream, count, this.maxConcurrency);
         IndexedSubscriber[] inners = parent.inners;
         int innerCount = inners.length;
         parent.downstream.onSubscribe(parent);

         // Sources are subscribed in index order. The loop stops once the coordinator is done or
         // disposed, so a synchronous finish or a disposal leaves later sources unsubscribed.
         for(int i = 0; i < innerCount && !parent.done && !parent.disposed; ++i) {
            sources[i].subscribe(inners[i]);
         }

      }
   }
}
