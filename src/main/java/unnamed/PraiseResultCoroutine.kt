package unnamed

import com.briretra.audiorecord.mvvm.viewmodel.PraiseResultViewModel
import java.util.HashMap

class PraiseResultCoroutine (
    val model: PraiseResultViewModel,
    val praiseParams: HashMap<String, Any>,
    val type: Int
) {

    suspend fun invokeSuspend(): Any? {
        // A type of 0 requests the praise; any other value requests the praise result.
        return if (type == 0) {
            RetrofitProvider.getServiceB().requestPraise(praiseParams)
        } else {
            RetrofitProvider.getServiceB().requestPraiseResult(praiseParams)
        }
    }
}
