package unnamed

import kotlinx.coroutines.flow.FlowCollector
import java.util.HashMap

// caseIndex picks which of the merged lambda bodies runs
class ResumeLambda(private val caseIndex: Int, private val receiver: Any?, private val capture: Any?) {
    suspend fun invokeSuspend(result: Any?): Any? {
        // Each case casts receiver and capture to the types it expects, so an unexpected pairing
        // throws ClassCastException.
        when (caseIndex) {
            // Cases 0 and 1 (kotlinx.coroutines' channel-flow collect lambdas) are in the left-out
            // ResumeLambdaLibraryCases.kt.
            2 -> {
                // Only this case returns the call's result rather than Unit.
                return RetrofitProvider.getServiceB()
                    .requestMonthPay(this.capture as HashMap<String, Any>)
            }

            else -> {
                (capture as FlowCollector<Any?>).emit(
                    receiver
                )
                return Unit
            }
        }
    }
}
