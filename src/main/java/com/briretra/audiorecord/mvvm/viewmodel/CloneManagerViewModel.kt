/*
 * Reports a finished clone audio upload to the server and shows a fixed message when the upload
 * fails. reportUploadSuccess sits in the companion object, so it is given the view model whose
 * launchFlow runs the request. The caller's CloneRecordCallback is wrapped together with the
 * upload key in the callback passed for the success path.
 */
package com.briretra.audiorecord.mvvm.viewmodel

import com.briretra.audiorecord.AppConfig
import com.briretra.audiorecord.base.app.BaseApp
import com.briretra.audiorecord.base.mvvm.BaseViewModel
import unnamed.AppConfigHolder
import unnamed.AppVersionHolder
import unnamed.AudioFileModel
import unnamed.CloneManagerCallback
import unnamed.CloneRecordCallback
import unnamed.RetrofitProvider
import unnamed.UploadSuccessCallback

class CloneManagerViewModel : BaseViewModel() {
    val uploadType = AudioFileModel(1)

    fun showUploadError() {
        uiChange.msgEvent.postValue("认证音频上传失败")
    }

    companion object {
        fun reportUploadSuccess(container: CloneManagerViewModel, qiNiuKey: String, success: CloneRecordCallback) {
            val p = HashMap<String, Any>()
            p["member_id"] = AppConfigHolder.defaultConfig.userId
            p["qn_key"] = qiNiuKey
            // is_success is sent as the string "1", not a number. The user id, channel and version
            // are read from global holders each time this runs.
            p["is_success"] = "1"
            p["channel"] = AppConfig.getChannel(BaseApp.getInstance())
            p["target"] = "a_lyds"
            p["current_version"] = AppVersionHolder.appVersion

            container.launchFlow({
                RetrofitProvider.getServiceB().uploadClone(p)
            }, UploadSuccessCallback(success, qiNiuKey, 0), CloneManagerCallback(container, 1))
        }

    }
}
