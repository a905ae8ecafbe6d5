package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Left out of the build (README "Left out of the build"): cases 0 and 1 of ResumeLambda, moved
// out of ResumeLambda.kt. They are kotlinx.coroutines' own channel-flow lambdas (the flow's
// collectTo into its producer scope, the operator flow's collect of its upstream) on the
// library's copies CloneSaver and PageLoader; only the left-out library copies create them.
class ResumeLambdaLibraryCases(private val caseIndex: Int, private val receiver: Any?, private val capture: Any?) {
    suspend fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                (this.capture as CloneSaver).save(receiver as SaveScope)
                return Unit
            }

            1 -> {
                (this.capture as PageLoader).source
                    .load(receiver as FlowCollector<*>)
                return Unit
            }
        }
        return Unit
    }
}
