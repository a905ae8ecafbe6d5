/*
 * Loads pending audio from the app files directory and reports the result through exactly one of
 * two callbacks.
 */
package unnamed

import com.briretra.audiorecord.bean.audio.AudioBean
import com.briretra.audiorecord.mvvm.viewmodel.PrivateDirChooseViewModel
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 加载私有目录下的文件，有结果时回调 success，否则回调 error
 */
suspend fun PrivateDirLoadJob(
    viewModel: PrivateDirChooseViewModel,
    success: (List<AudioBean>?) -> Unit,
    error: (String) -> Unit
) {
    val list = mutableListOf<AudioBean>()
    try {
        val file = File(AudioPathUtils.getAppFilesDir())
        // loadPendingAudio either returns the list directly or delivers it later through the
        // continuation. Any exception is printed and leaves the list empty.
        list.addAll(suspendCoroutineUninterceptedOrReturn<List<AudioBean>> { AudioFileModel.loadPendingAudio(file, it) })
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // An empty result and a failure both lead to error, so success only ever receives a non-empty
    // list.
    if (list.isNotEmpty()) {
        success.invoke(list)
    } else {
        error.invoke("")
    }
}
