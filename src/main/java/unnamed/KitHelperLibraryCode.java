package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Member moved out of KitHelper: kotlinx.coroutines' own startUndispatchedOrReturn (runs a scope
 * coroutine's block in place and unboxes its completion state), on the library's internal
 * coroutine classes. Nothing in the app calls it. Left out of the build.
 */
public final class KitHelperLibraryCode {

    /**
     * Exceptions thrown by block become a CompletionState instead of escaping at once. A suspended
     * block returns the COROUTINE_SUSPENDED marker.
     */
    public static final Object runSuspending(SuspendResumeWrapper coroutine, SuspendResumeWrapper receiver, BinaryInvoker block) {
        try {
            Object result;
            try {
                DeviceHelper.getJsModule(2, block);
                result = block.invoke(receiver, coroutine);
            } catch (Throwable e) {
                result = new CompletionState(false, e);
            }
            Object unboxed = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != unboxed) {
                Object state = coroutine.handleResult(result);
                // A waiting-for-children state leaves the suspended marker as the result, so the
                // caller treats the call as suspended.
                if (state != AppUtils4LibraryCode.COMPLETING_WAITING_CHILDREN) {
                    if (state instanceof CompletionState) {
                        throw ((CompletionState) state).cause;
                    }
                    ResultHolder2 holder = null;
                    if (state instanceof ResultHolder2) {
                        holder = (ResultHolder2) state;
                    }
                    if (holder != null) {
                        ListHolder list = holder.list;
                        if (list != null) {
                            // A holder with a list returns the list itself, not the holder.
                            return list;
                        }
                    }

                    unboxed = state;
                }
            }
            return unboxed;
        } catch (Throwable thrown) {
            throw KitHelper.rethrowUnchecked(thrown);
        }
    }
}
