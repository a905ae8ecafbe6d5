/*
 * Sends voice clone submissions to the server and reports finished uploads. Each request runs
 * through launchFlow, and the caller's Invokable handlers are never called here directly: they are
 * wrapped in callback objects passed after the request block. reportUploadSuccess lives in the
 * companion object and runs on the view model it is given.
 */
package com.briretra.audiorecord.mvvm.viewmodel

import com.briretra.audiorecord.AppConfig
import com.briretra.audiorecord.base.app.BaseApp
import com.briretra.audiorecord.base.mvvm.BaseViewModel
import unnamed.AppConfigHolder
import unnamed.AppVersionHolder
import unnamed.AudioFileModel
import unnamed.Invokable
import unnamed.MappingCallback
import unnamed.RetrofitProvider
import unnamed.TokenUploadCallback
import unnamed.UploadErrorCallback
import unnamed.UploadSuccessCallback

class CloneUploadViewModel : BaseViewModel() {
    val uploadType = AudioFileModel(2)

    fun submitClone(p: HashMap<String, Any>, success: Invokable, error: Invokable) {
        launchFlow({
            RetrofitProvider.getServiceB().submitClone(p)
        }, MappingCallback(0, success), MappingCallback(1, error))
    }

    /**
     * Unlike submitClone, both caller handlers go into the TokenUploadCallback along with the key
     * and this view model. The last argument is an UploadErrorCallback bound to this view model.
     */
    fun submitCloneWithKey(p: HashMap<String, Any>, key: String, success: Invokable, error: Invokable) {
        launchFlow({
            RetrofitProvider.getServiceB().submitCloneWithKey(p)
        }, TokenUploadCallback(this, key, success, error, 1), UploadErrorCallback(this, 0))
    }

    fun showUploadError() {
        uiChange.msgEvent.postValue("音色上传失败")
    }

    companion object {
        /**
         * Builds the same report parameters as the version in CloneManagerViewModel. Here the
         * failure path is an UploadErrorCallback on the container.
         */
        fun reportUploadSuccess(container: CloneUploadViewModel, qiNiuKey: String, success: Invokable) {
            val p = HashMap<String, Any>()
            p["member_id"] = AppConfigHolder.defaultConfig.userId
            p["qn_key"] = qiNiuKey
            p["is_success"] = "1"
            p["channel"] = AppConfig.getChannel(BaseApp.getInstance())
            p["target"] = "a_lyds"
            p["current_version"] = AppVersionHolder.appVersion

            container.launchFlow({
                RetrofitProvider.getServiceB().uploadClone(p)
            }, UploadSuccessCallback(success, qiNiuKey, 1), UploadErrorCallback(container, 1))
        }

    }
}
