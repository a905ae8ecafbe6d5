package com.briretra.audiorecord.base.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briretra.audiorecord.base.BaseResponse
import com.briretra.audiorecord.utils.LogUtil
import com.briretra.audiorecord.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Base of the MVVM view models: a UIChange holds the one-shot events (message, show dialog,
 * dismiss dialog) that the screen observes; launchFlow runs a backend request in the view
 * model's scope and hands its reply to the screen's callbacks on the main thread.
 */
open class BaseViewModel : ViewModel() {
    val uiChange = UIChange()

    private val model = BaseMvvmModel()

    /**
     * Runs block (a SecondaryApi call). A reply with result true gives its data to success; a
     * reply with result false gives its msg to error, an exception "请求异常". isShowDialog posts
     * the show and dismiss dialog events around the request; isShowError also posts the failure
     * as a message; isSilent leaves the failure out of the log.
     */
    fun launchFlow(
        block: suspend CoroutineScope.() -> Any?,
        success: (Any?) -> Any? = {},
        error: (String) -> Any? = {},
        isShowDialog: Boolean = false,
        isShowError: Boolean = false,
        isSilent: Boolean = false
    ) {
        viewModelScope.launch {
            if (isShowDialog) uiChange.showDialog.value = ""
            val result = model.launchRequestForResult<BaseResponse<*>> { block(this) }
            if (isShowDialog) uiChange.dismissDialog.value = ""
            when (result) {
                is DataResult.Success -> success(result.response.data)
                is DataResult.Error -> {
                    if (!isSilent) onErrorMessage(result.failStr)
                    if (isShowError) uiChange.msgEvent.value = result.failStr
                    error(result.failStr)
                }
            }
        }
    }

    /**
     * Like launchFlow, but success gets the whole reply, whatever its result flag (the caller
     * reads result itself); only a failed request goes to error.
     */
    fun launchFlow2(
        block: suspend CoroutineScope.() -> Any?,
        success: (BaseResponse<*>?) -> Any?,
        error: (String) -> Any? = {}
    ) {
        viewModelScope.launch {
            val response = try {
                block(this) as BaseResponse<*>?
            } catch (e: Exception) {
                onErrorMessage(e.toString())
                error("请求异常")
                return@launch
            }
            success(response)
        }
    }

    companion object {
        @JvmStatic
        fun createLazyValue(viewModel: BaseViewModel): Any = viewModel.uiChange

        @JvmStatic
        fun newShowLoadingEvent(): SingleLiveData<Any> = SingleLiveData()

        @JvmStatic
        fun newHideLoadingEvent(): SingleLiveData<Any> = SingleLiveData()

        @JvmStatic
        fun newToastEvent(): SingleLiveData<String> = SingleLiveData()

        @JvmStatic
        fun newErrorEvent(): SingleLiveData<String> = SingleLiveData()

        @JvmStatic
        fun newFinishEvent(): SingleLiveData<Any> = SingleLiveData()

        @JvmStatic
        fun newBackEvent(): SingleLiveData<Any> = SingleLiveData()

        @JvmStatic
        fun newUiChange(): UIChange = UIChange()

        /** Request errors are logged. */
        @JvmStatic
        fun onErrorMessage(msg: String?): Any {
            LogUtil.e("onError: $msg")
            return Unit
        }

        @JvmStatic
        fun onFailMessage(msg: String?): Any {
            LogUtil.e("onFail: $msg")
            return Unit
        }

        /** Tips and notices are shown to the user. */
        @JvmStatic
        fun onTipMessage(msg: String?): Any {
            ToastUtil.showString(msg)
            return Unit
        }

        @JvmStatic
        fun onNoticeMessage(msg: String?): Any {
            ToastUtil.showString(msg)
            return Unit
        }
    }

    class UIChange {
        val msgEvent = SingleLiveData<String>()
        val showDialog = SingleLiveData<String>()
        val dismissDialog = SingleLiveData<String>()

        companion object {
            @JvmStatic
            fun newShowDialogEvent(): SingleLiveData<String> = SingleLiveData()

            @JvmStatic
            fun newDismissDialogEvent(): SingleLiveData<String> = SingleLiveData()

            @JvmStatic
            fun newStartActivityEvent(): SingleLiveData<Any> = SingleLiveData()

            @JvmStatic
            fun newStartContainerActivityEvent(): SingleLiveData<Any> = SingleLiveData()

            @JvmStatic
            fun newFinishEvent(): SingleLiveData<Any> = SingleLiveData()

            @JvmStatic
            fun newBackPressedEvent(): SingleLiveData<Any> = SingleLiveData()
        }
    }
}
