/*
 * Flow collector that hands each value to a downstream collector through ResumeLambda, running the
 * call inside the captured context via CoreUtilsLibraryCode.invokeWithThreadContext.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class FlowEmitter implements FlowCollector {
   public final CoroutineContext context;
   public final Object threadElements;
   public final ResumeLambda resumeLambda;

   public FlowEmitter(FlowCollector downstream, CoroutineContext context) {
      this.context = context;
      // Computed once here and reused for every emit, not per value.
      this.threadElements = CodecUtils.countThreadElements(this.context);
      this.resumeLambda = new ResumeLambda(downstream, null, 3);
   }

   @Override
   public final Object emit(Object value, Continuation completion) {
      Object threadElements = this.threadElements;
      ResumeLambda resumeLambda = this.resumeLambda;
      Object result = CoreUtilsLibraryCode.invokeWithThreadContext(this.context, value, threadElements, resumeLambda, completion);
      // The suspension marker is passed back unchanged so the caller suspends; any other result
      // collapses to Unit.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }
}
