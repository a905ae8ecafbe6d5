package unnamed

import com.briretra.audiorecord.mvvm.viewmodel.DefrostViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The recovery pay screen's requests: mode 0 the price menu and pay ways for recovering expired
 * cloud audio (DefrostPayInfo), any other mode the recovery order of the chosen pay way.
 * completion is the screens' continuation slot, always null.
 */
class DefrostPayCoroutine(
    val viewModel: DefrostViewModel,
    private val params: Map<String, Any>,
    completion: Any?,
    private val mode: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (mode) {
            0 -> RetrofitProvider.getServiceB().getDefrostInfo(params)
            else -> RetrofitProvider.getServiceB().getDefrostOrder(params)
        }
    }
}
