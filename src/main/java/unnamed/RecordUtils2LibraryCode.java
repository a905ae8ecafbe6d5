package unnamed;

import java.util.Objects;

/**
 * Member moved out of RecordUtils2: the Kotlin standard library's own
 * createCoroutineUnintercepted (a suspend block wrapped in the library's restricted or context
 * continuation), on its internal continuation classes. Only the left-out sequence builder
 * (TypedIterableAdapterLibraryKind) calls it; the app's sequences run on the served Kotlin
 * standard library. Left out of the build.
 */
public final class RecordUtils2LibraryCode {

    /**
     * A null invoke throws here. A BaseContinuationImpl builds its own continuation; otherwise the
     * wrapper type depends on whether the context is EmptyContext.
     */
    public static Continuation createCoroutine(Continuation completion, Continuation continuation, BinaryInvoker invoke) {
        Objects.requireNonNull(invoke);
        if (invoke instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) invoke).create(completion, continuation);
        }
        ContentSource context = continuation.getContext();
        return context == EmptyContext.INSTANCE ? new DispatchedCoroutine(continuation, completion, invoke) : new SuspendBlockContinuation(continuation, context, invoke, completion);
    }
}
