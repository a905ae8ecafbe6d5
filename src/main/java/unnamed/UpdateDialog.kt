package unnamed

import android.app.Activity
import com.briretra.audiorecord.R
import com.briretra.audiorecord.utils.AppUpdateManager

/**
 * The new-version prompt: its buttons go to MultiRoleCallback (kind 2), whose cancel closes it
 * and posts event 23 and whose sure calls confirm: the prompt closes and the package at url is
 * downloaded through AppUpdateManager, which tells downloadListener.
 */
class UpdateDialog(private val activity: Activity, private val url: String, message: CharSequence, cancelText: String,
                   private val downloadListener: AppUpdateManager.OnDownloadListener?) {
    val dialog = AskDialog().also {
        it.title = activity.getString(R.string.main_update_title)
        it.message = message
        it.cancelText = cancelText
        it.sureText = activity.getString(R.string.main_update_sure)
        it.autoDismiss = false
        it.listener = MultiRoleCallback(this, 2)
        it.initDialog(activity)
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun confirm() {
        dismiss()
        AppUpdateManager.getInstance().startUpdate(activity, url, downloadListener)
    }
}
