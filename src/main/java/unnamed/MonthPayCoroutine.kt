package unnamed

import com.briretra.audiorecord.mvvm.viewmodel.MonthPayViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The auto-renew result screen's request: the member's latest info (User), whose VIP end time
 * shows whether the signing went through. completion is the screens' continuation slot, always
 * null.
 */
class MonthPayCoroutine(
    val viewModel: MonthPayViewModel,
    private val params: Map<String, Any>,
    completion: Any?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return RetrofitProvider.getServiceB().getLatestUserInfo(params)
    }
}
