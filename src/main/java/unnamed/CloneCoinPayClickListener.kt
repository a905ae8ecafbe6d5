/*
 * When tapped, this builds a signed request from the length of the trimmed clone input and starts
 * it through the activity's view model, then records a click event. A millisecond clock string is
 * cut to seconds, and that value is used both to sign the parameters and as their timestamp. One
 * CloneAudioCallback is shared by both result handlers.
 */
package unnamed

import android.view.View
import com.briretra.audiorecord.AppConfig
import com.briretra.audiorecord.databinding.ActivityCloneAudioBinding
import com.briretra.audiorecord.mvp.ui.activity.CloneAudioActivity
import com.briretra.audiorecord.mvvm.viewmodel.CloneManagerViewModel
import com.briretra.audiorecord.utils.LogUtil
import com.briretra.audiorecord.utils.encryption.MD5Utils

class CloneCoinPayClickListener(val activity: CloneAudioActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val u = CloneAudioActivity.DEFAULT_FLAG
        // Milliseconds as a decimal string, so removing the last three characters gives seconds;
        // for example "1234567890123" becomes "1234567890".
        val requestTime = "" + System.currentTimeMillis()
        LogUtil.e("时间1==$requestTime")
        // Timestamp in seconds
        val subString = requestTime.substring(0, requestTime.length - 3)
        activity.showLoadDialog()
        val content = (activity.binding as ActivityCloneAudioBinding).mCloneInput.text.toString().trim()
        val text = content.toString()
        // Counts characters after trimming, so input made only of whitespace sends a wordage of 0.
        val length = text.length
        val params = HashMap<String, String>()
        params["member_id"] = AppConfigHolder.defaultConfig.userId
        params["wordage"] = length.toString()
        params["target"] = "a_lyds"
        params["current_version"] = AppVersionHolder.appVersion
        // The signature is computed while the map holds only member_id, wordage, target and
        // current_version; timestamp and channel are added after it.
        params["sign"] = MD5Utils.createRequestSig(params, subString)
        params["timestamp"] = subString
        params["channel"] = AppConfig.getChannel(activity)
        val viewModel = activity.viewModel
        val callback = CloneAudioCallback(activity, 1)
        // The same callback is wrapped twice, with codes 0 and 1, to form the two handlers given
        // after the request.
        viewModel.launchFlow(CloneRequestFunction(viewModel, params, null, 5), CurrencyInvoker(callback,0), CurrencyInvoker(callback,1))

        // This event is sent on every tap once the request is launched, whatever the request's
        // outcome.
        NetworkUtils.sendEventWithType(activity,"2025_home_voice_clone","统计用户从声音克隆_去生成朗读_应用，点击 立即支付 按钮次数，点击一次，次数+1")
    }
}
