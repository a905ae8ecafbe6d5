/*
 * Completion handler that walks a job's remaining children one at a time before finalizing the
 * job. For each child it tries to register a fresh handler. When registration returns a real
 * handle, that child will call back later and this walk stops. Once no child is left, the
 * finishing state is finalized with value and passed to afterCompletion.
 */
package unnamed;

import kotlin.Unit;

public final class CompletionResumeHandler extends ScopeContainer {
   public final ScopeNode job;
   public final FinishingState state;
   public final ContainerScope node;
   public final Object value;

   public CompletionResumeHandler(ScopeNode job, FinishingState state, ContainerScope node, Object value) {
      this.job = job;
      this.state = state;
      this.node = node;
      this.value = value;
   }

   @Override
   public final Object invoke(Object cause) {
      // Adapts the function-style callback to handle by casting the cause to Throwable; the cause
      // may be null.
      this.handle((Throwable)cause);
      return Unit.INSTANCE;
   }

   @Override
   public final void handle(Throwable cause) {
      ContainerScope child = ScopeNode.nextChild(this.node);
      ScopeNode job = this.job;
      FinishingState state = this.state;
      Object value = this.value;
      if (child != null) {
         // Waits on the next child that is still running; completes the job once none is left.
         do {
            if (CipherHelper.invokeOnCompletion(child.childJob, new CompletionResumeHandler(job, state,
                    child, value), 1) != NonDisposableHandle.INSTANCE) {
               return;
            }
            child = ScopeNode.nextChild(child);
         } while (child != null);
      }

      job.afterCompletion(job.finalizeFinishingState(state, value));
   }
}
