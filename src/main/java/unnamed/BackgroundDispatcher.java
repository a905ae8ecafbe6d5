/*
 * Sends coroutine work to the shared DefaultDispatcher scheduler with the default task context;
 * dispatchYield differs from dispatch only by passing true as the last flag.
 */
package unnamed;

public final class BackgroundDispatcher extends CoroutineDispatcher {
  public static final BackgroundDispatcher instance = new BackgroundDispatcher();

  @Override
  public final void dispatch(CoroutineContext context, Runnable block) {
    DefaultDispatcher.INSTANCE.scheduler.dispatch(block, FilteringStrategy.defaultTaskContext, false);
  }

  @Override
  public final void dispatchYield(CoroutineContext context, Runnable block) {
    DefaultDispatcher.INSTANCE.scheduler.dispatch(block, FilteringStrategy.defaultTaskContext, true);
  }
}
