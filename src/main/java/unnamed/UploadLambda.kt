/*
 * Runs one of three upload flows as a coroutine body. Cases 0 and 1 pass the audio file at
 * filePath to the view model's uploadType.processAudio, with payload as the callback, and then
 * report success with extra. The default case turns the callback-based uploadManager().put into a
 * suspending call and then reports praise success, with payload as the path. Cancellation is
 * rethrown, and any other exception becomes showUploadError.
 */
package unnamed

import com.briretra.audiorecord.base.mvvm.BaseViewModel
import com.briretra.audiorecord.bean.token.ImageInfo
import com.briretra.audiorecord.mvvm.viewmodel.CloneManagerViewModel
import com.briretra.audiorecord.mvvm.viewmodel.CloneUploadViewModel
import com.briretra.audiorecord.mvvm.viewmodel.PraiseUploadViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File

// caseIndex picks which view model's upload flow runs; any failure is reported through that view model
class UploadLambda(private val caseIndex: Int, private val viewModel: BaseViewModel, private val appKey: String, private val fileName: String, private val filePath: String, private val payload: Any?, private val extra: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; the coroutine body runs through invokeSuspend with Unit.
     */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend(Unit)

    suspend fun invokeSuspend(result: Any?) {
        when (caseIndex) {
            0 -> {
                val vm = viewModel as CloneManagerViewModel
                try {
                    vm.uploadType.processAudio(
                        appKey,
                        fileName,
                        filePath,
                        payload as CloneRecordCallback
                    )
                    // Reached only when processAudio returns without throwing, so success is never
                    // reported after a failed upload.
                    CloneManagerViewModel.reportUploadSuccess(vm, fileName, extra as CloneRecordCallback)
                } catch (e: CancellationException) {
                    // CancellationException is itself an Exception, so without this rethrow the
                    // generic catch below would swallow cancellation and show an upload error
                    // instead.
                    throw e
                } catch (e: Exception) {
                    // Catching Exception also covers failed casts, which show the upload error too.
                    vm.showUploadError()
                }
            }

            1 -> {
                val vm = viewModel as CloneUploadViewModel
                try {
                    vm.uploadType.processAudio(
                        appKey,
                        fileName,
                        filePath,
                        payload as Invokable
                    )
                    CloneUploadViewModel.reportUploadSuccess(vm, fileName, extra as Invokable)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    vm.showUploadError()
                }
            }

            else -> {
                val vm = viewModel as PraiseUploadViewModel
                try {
                    // Suspends until ActionDispatcher3 resumes cont; if the coroutine is cancelled
                    // first, the wait ends with CancellationException. A resumed value that is
                    // neither null nor an ImageInfo fails the cast and reaches the error handler.
                    val imageInfo = suspendCancellableCoroutine<Any?> { cont ->
                        RetrofitProvider.uploadManager().put(
                            File(filePath),
                            fileName,
                            appKey,
                            ActionDispatcher3(cont, 0),
                            null
                        )
                    } as ImageInfo?
                    val path = payload as String
                    // Runs only after put has resumed the coroutine with an ImageInfo or null.
                    PraiseUploadViewModel.reportPraiseSuccess(
                        vm,
                        path,
                        extra as PraiseUploadHandler
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    vm.showUploadError()
                }
            }
        }
    }
}
