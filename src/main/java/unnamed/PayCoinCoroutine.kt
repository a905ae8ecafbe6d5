package unnamed

import com.briretra.audiorecord.mvvm.viewmodel.PayCoinViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The coin-charge screen's request for launchFlow2: the cost of the tool named by params["type"]
 * and whether the balance covers it (the reply's result). completion is the continuation slot of
 * the screens' call, always null: launchFlow runs the block itself.
 */
class PayCoinCoroutine(
    val viewModel: PayCoinViewModel,
    private val params: Map<String, Any>,
    completion: Any?,
    private val mode: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (mode) {
            0 -> RetrofitProvider.getServiceB().getToolCost(params)
            else -> RetrofitProvider.getServiceB().payCoin(params)
        }
    }
}
