/*
 * Runs one praise request as a suspend function of a CoroutineScope: invoke ignores the scope, and
 * invokeSuspend calls requestPraise when type is 0 and requestPraiseResult for any other value.
 */
package unnamed

import com.briretra.audiorecord.mvvm.viewmodel.PraiseResultViewModel
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope

class PraiseResultCoroutine (
    val model: PraiseResultViewModel,
    val praiseParams: Map<String, Any>,
    val type: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = invokeSuspend()

    suspend fun invokeSuspend(): Any? {
        return if (type == 0) {
            RetrofitProvider.getServiceB().requestPraise(praiseParams)
        } else {
            RetrofitProvider.getServiceB().requestPraiseResult(praiseParams)
        }
    }
}
