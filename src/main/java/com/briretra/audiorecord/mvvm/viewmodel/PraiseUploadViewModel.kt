package com.briretra.audiorecord.mvvm.viewmodel

import com.briretra.audiorecord.AppConfig
import com.briretra.audiorecord.base.app.BaseApp
import androidx.lifecycle.viewModelScope
import com.briretra.audiorecord.base.mvvm.BaseViewModel
import com.briretra.audiorecord.bean.token.ImageToken
import kotlinx.coroutines.launch
import unnamed.AppConfigHolder
import unnamed.AppVersionHolder
import unnamed.AudioFileModel
import unnamed.FunctionAdapter
import unnamed.PraiseUploadCallback
import unnamed.PraiseUploadHandler
import unnamed.RetrofitProvider
import unnamed.UploadLambda

class PraiseUploadViewModel : BaseViewModel() {
    val uploadType = AudioFileModel(6)
    /**
     * dismissDialog is set through value, which LiveData allows only on the main thread. msgEvent
     * uses postValue, which any thread may call.
     */
    // The praise screenshot's upload token (qiniu key, token and the praise id).
    suspend fun getUploadSign(params: Map<String, Any>) = RetrofitProvider.getServiceB().getUploadSign(params)

    // Uploads the picture with the token; the praise id is reported once it is stored.
    fun uploadPraiseImage(data: Any?, imagePath: String, handler: PraiseUploadHandler) {
        val token = data as ImageToken
        viewModelScope.launch {
            UploadLambda(2, this@PraiseUploadViewModel, token.uploadtoken, token.qn_key, imagePath, token.cmt_id, handler)
                .invokeSuspend(Unit)
        }
    }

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
