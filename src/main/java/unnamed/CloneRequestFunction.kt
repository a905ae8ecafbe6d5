package unnamed

import com.briretra.audiorecord.mvvm.viewmodel.CloneManagerViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The voice-clone screens' requests, by mode: 0 a cloned voice by voice_id (VoiceInfo), 2 the
 * authorisation status (VerifyVoice; result false = not authorised), 3 the upload token of the
 * consent recording (AudioToken), 4 renaming a voice, 5 the signed coin charge of a reading.
 * completion is the screens' continuation slot, always null: launchFlow runs the block itself.
 */
class CloneRequestFunction(
    val viewModel: CloneManagerViewModel,
    private val params: Map<String, Any>,
    completion: Any?,
    private val mode: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val api = RetrofitProvider.getServiceB()
        return when (mode) {
            0 -> api.queryVoice(params)
            2 -> api.queryCloneAuth(params)
            3 -> api.submitCloneWithKey(params)
            4 -> api.renameVoice(params)
            else -> api.payCoin(params)
        }
    }
}
