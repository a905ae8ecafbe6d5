/*
 * Continuation state machine. On its first call it invokes a two-argument block with the receiver
 * and itself. When resumed, it returns the value it is resumed with. Any later call throws.
 */
package unnamed;

public final class SuspendBlockContinuation extends SuspendLambdaBase {
   public final BinaryFunction block;
   public int label;
   public final ContinuationHandle receiver;

   public SuspendBlockContinuation(ContinuationHandle completion, ContinuationHandle receiver, BinaryFunction block) {
      super(completion);
      this.block = block;
      this.receiver = receiver;
   }

   // label 0: first run, 1: resumed with the block's result, 2: completed
   @Override
   public final Object invokeSuspend(Object result) {
      int state = this.label;
      if (state != 0) {
         if (state == 1) {
            this.label = 2;
            JsonUtils.throwIfFailed(result);
            return result;
         } else {
            // A third call is rejected through throwIllegalState; the null return is reached only
            // if that helper returns normally.
            ThrowHelper3.throwIllegalState("This coroutine had already completed");
            return null;
         }
      } else {
         this.label = 1;
         JsonUtils.throwIfFailed(result);
         // Passing this continuation lets a suspending block resume it later, landing in label 1,
         // and the block's own return value is returned directly.
         return this.block.invoke(this.receiver, this);
      }
   }
}
