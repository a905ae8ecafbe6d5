package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias ResumeCallback<T> = Continuation<T>
typealias TaskScope = CoroutineScope
typealias TwoArgFunction = kotlin.Function2<Any?, Any?, Any?>

/**
 * A suspend lambda written out as its state machine, on the real coroutine types: invoke hands
 * it to callers as a suspend function, invokeSuspend runs one step with the last resume's value
 * (a failed resume throws) and returns the result or COROUTINE_SUSPENDED; a finished step resumes
 * completion. arity counts the lambda's parameters with its continuation.
 */
abstract class SuspendBlock(val arity: Int, val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(value: Any?, completion: Continuation<*>?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    /** Runs a suspend call with this block as its continuation: its result, or COROUTINE_SUSPENDED. */
    fun call(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

    override fun resumeWith(result: kotlin.Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result.getOrThrow()) }
        if (outcome.getOrNull() !== COROUTINE_SUSPENDED) completion!!.resumeWith(outcome)
    }
}
