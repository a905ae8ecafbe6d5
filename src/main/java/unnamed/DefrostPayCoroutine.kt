package unnamed

import com.briretra.audiorecord.mvvm.viewmodel.DefrostViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The recovery pay screen's request: the price menu and pay ways for recovering expired cloud
 * audio (DefrostPayInfo). completion is the screens' continuation slot, always null.
 */
class DefrostPayCoroutine(
    val viewModel: DefrostViewModel,
    private val params: Map<String, Any>,
    completion: Any?,
    private val mode: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return RetrofitProvider.getServiceB().getDefrostInfo(params)
    }
}
