package unnamed

import com.briretra.audiorecord.mvvm.viewmodel.PrivateDirChooseViewModel
import java.io.File

/**
 * 加载私有目录下的文件，有结果时回调 success，否则回调 error
 */
suspend fun PrivateDirLoadJob(
    viewModel: PrivateDirChooseViewModel,
    success: PrivateDirChooseCallback,
    error: PrivateDirChooseCallback
) {
    val list = mutableListOf<Any?>()
    try {
        val file = File(FileUtils2.getAppFilesDir())
        // A thrown load error is swallowed, so the caller only sees it as an empty result and gets
        // error with an empty string.
        list.addAll(viewModel.privateDirChooseSource.loadPendingAudio(file))
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (list.isNotEmpty()) {
        success.invoke(list)
    } else {
        error.invoke("")
    }
}
