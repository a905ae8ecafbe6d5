/*
 * Subscriber whose onOverflow passes a new AppException to signalError; the constructor only
 * forwards the downstream observer.
 */
package unnamed;

public final class MissingBackpressureSubscriber extends BackpressureDropSubscriber {
   private static final long serialVersionUID = 338953216916120960L;

   @Override
   public final void onOverflow() {
      this.signalError(new AppException("create: could not emit value due to lack of requests"));
   }

   public MissingBackpressureSubscriber(Subscriber observer) {
      super(observer);
   }
}
