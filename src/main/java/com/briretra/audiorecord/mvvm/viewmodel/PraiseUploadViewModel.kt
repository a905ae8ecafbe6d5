package com.briretra.audiorecord.mvvm.viewmodel

import com.briretra.audiorecord.AppConfig
import com.briretra.audiorecord.base.app.BaseApp
import com.briretra.audiorecord.base.mvvm.BaseViewModel
import unnamed.AppConfigHolder
import unnamed.AppVersionHolder
import unnamed.AudioFileModel
import unnamed.FunctionAdapter
import unnamed.PraiseUploadCallback
import unnamed.PraiseUploadHandler
import unnamed.RetrofitProvider

class PraiseUploadViewModel : BaseViewModel() {
    val uploadType = AudioFileModel(6)
    /**
     * dismissDialog is set through value, which LiveData allows only on the main thread. msgEvent
     * uses postValue, which any thread may call.
     */
    fun showUploadError() {
        uiChange.dismissDialog.value = ""
        uiChange.msgEvent.postValue("图片上传失败")
    }

    companion object {
        /**
         * Static, so the caller supplies the view model whose launchFlow runs the request and
         * which the failure callback gets.
         */
        fun reportPraiseSuccess(
            container: PraiseUploadViewModel,
            praiseId: String,
            handler: PraiseUploadHandler
        ) {
            val p: HashMap<String, Any> = HashMap<String, Any>()
            p["member_id"] = AppConfigHolder.defaultConfig.userId
            // Unlike the clone reports, this one carries cmt_id from praiseId and no qn_key.
            p["cmt_id"] = praiseId
            p["is_success"] = "1"
            p["channel"] = AppConfig.getChannel(BaseApp.getInstance())
            p["target"] = "a_lyds"
            p["current_version"] = AppVersionHolder.appVersion
            container.launchFlow(
                {
                    RetrofitProvider.getServiceB().uploadPraise(p)
                }, FunctionAdapter(4, handler), PraiseUploadCallback(container, 1))
        }
    }
}
