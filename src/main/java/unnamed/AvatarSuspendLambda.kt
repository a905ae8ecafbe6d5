/*
 * Runs one avatar call on service B as a suspend lambda: type 0 requests avatars, 1 submits, any
 * other value saves, all with params.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class AvatarSuspendLambda(
    private val params: HashMap<String, Any>,
    private val type: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (type) {
            0 -> RetrofitProvider.getServiceB().requestAvatars(params)
            1 -> RetrofitProvider.getServiceB().submitAvatar(params)
            else -> RetrofitProvider.getServiceB().saveAvatar(params)
        }
    }
}
