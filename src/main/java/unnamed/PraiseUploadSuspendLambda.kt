/*
 * Runs one praise call on service B as a suspend lambda: type 0 uploads params, any other value
 * queries the upload.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class PraiseUploadSuspendLambda(
    private val params: HashMap<String, Any>,
    private val type: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (type) {
            0 -> RetrofitProvider.getServiceB().uploadPraise(params)
            else -> RetrofitProvider.getServiceB().queryPraiseUpload(params)
        }
    }
}
