/*
 * Runs one directory-choice request as a resumable two-step block for PrivateDirChooseViewModel.
 * The mode picks the endpoint: 0 uses fetchDirChoose, 1 uses fetchDirChooseAlt, and any other
 * value uses fetchDirChooseBroad. Each call goes through privateDirChooseSource.call with the same
 * params. invoke first gets a fresh instance from create, then runs invokeSuspend(Unit) on it.
 */
package unnamed

import com.briretra.audiorecord.mvvm.viewmodel.PrivateDirChooseViewModel
import unnamed.JsonUtils.throwIfFailed

class DirChooseRequestCoroutine(
    val viewModel: PrivateDirChooseViewModel,
    val params: HashMap<String, String>,
    completion: ResumeCallback<Any?>?,
    val mode: Int
) : SuspendBlock(2, completion), TwoArgFunction {
    /**
     * Step marker: 0 means the request has not been sent yet, 1 means the request was issued and
     * the next result is its answer.
     */
    var label: Int = 0

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // Working on a new copy means every invoke starts at label 0, whatever this instance has
        // already done.
        return (create((scope as TaskScope), (continuation as ResumeCallback<Any?>?)) as DirChooseRequestCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (mode) {
            0 -> when (label) {
                0 -> {
                    throwIfFailed(result)
                    // Label is set before the request, so a later resume takes branch 1 and
                    // returns the answer instead of sending the request again.
                    label = 1
                    return viewModel.privateDirChooseSource.run { call { RetrofitProvider.getServiceB().fetchDirChoose(params) } }
                }
                1 -> {
                    throwIfFailed(result)
                    // The resumed result is checked by throwIfFailed, then returned unchanged.
                    result
                }
                else -> {
                    // Labels other than 0 and 1 are never set here, so this branch is reached only
                    // if the block is driven out of order.
                    ThrowHelper3.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }
            1 -> when (label) {
                0 -> {
                    throwIfFailed(result)
                    label = 1
                    return viewModel.privateDirChooseSource.run { call { RetrofitProvider.getServiceB().fetchDirChooseAlt(params) } }
                }
                1 -> {
                    throwIfFailed(result)
                    result
                }
                else -> {
                    ThrowHelper3.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }
            else -> when (label) {
                0 -> {
                    throwIfFailed(result)
                    label = 1
                    return viewModel.privateDirChooseSource.run { call { RetrofitProvider.getServiceB().fetchDirChooseBroad(params) } }
                }
                1 -> {
                    throwIfFailed(result)
                    result
                }
                else -> {
                    ThrowHelper3.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }
        }
    }

    /**
     * Modes other than 0 and 1 collapse to 2; for example, mode 5 yields a copy with mode 2, which
     * still reaches fetchDirChooseBroad.
     */
    override fun create(value: Any?, completion: ResumeCallback<*>?): ResumeCallback<Any?> {
        return when (mode) {
            0 -> DirChooseRequestCoroutine(
                viewModel,
                params,
                (completion as ResumeCallback<Any?>?),
                0
            )
            1 -> DirChooseRequestCoroutine(
                viewModel,
                params,
                (completion as ResumeCallback<Any?>?),
                1
            )
            else -> DirChooseRequestCoroutine(
                viewModel,
                params,
                (completion as ResumeCallback<Any?>?),
                2
            )
        }
    }
}
