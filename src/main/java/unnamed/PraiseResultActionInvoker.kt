package unnamed

import androidx.navigation.fragment.findNavController
import com.briretra.audiorecord.AppConfig
import com.briretra.audiorecord.R
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity
import com.briretra.audiorecord.mvp.ui.fragment.PraiseResultFragment
import com.briretra.audiorecord.utils.encryption.MD5Utils

// Click actions of PraiseResultFragment: mode 0 reacts to the current praise state,
// any other mode sends the signed request through the view model
class PraiseResultActionInvoker(
    val fragment: PraiseResultFragment,
    val mode: Int
) : ResultSupplier {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val praiseStat = fragment.praiseStat
                // States other than uploadedState and rejectedState make a mode 0 click do
                // nothing.
                if (praiseStat == fragment.uploadedState) {
                    WebviewActivity.startWithContent(fragment.mContext, fragment.serviceUrl, fragment.getString(R.string.app_name))
                } else if (praiseStat == fragment.rejectedState) {
                    fragment.findNavController().navigate(R.id.action_praiseResultFragment_to_praiseCourseFragment)
                    NetworkUtils.sendEventWithType(fragment.mContext, "2022_record_praise", "统计用户从录音，进入免费体验，评价教程，上传评价，上传反馈，点击【重新上传】跳转次数，点击一次，次数+1")
                }
            }
            else -> {
                // The seconds timestamp is computed once, so the signed timestamp and the
                // sent timestamp are always the same string.
                val timeStamp = ("" + System.currentTimeMillis()).dropLast(3)
                val params = HashMap<String, String>()
                params["member_id"] = AppConfigHolder.defaultConfig.getUserId()
                params["target"] = "a_lyds"
                params["channel"] = AppConfig.getChannel(fragment.mContext)
                params["current_version"] = AppVersionHolder.appVersion
                // the signature covers the parameters above, before sign and timestamp are added
                params["sign"] = MD5Utils.createRequestSig(params, timeStamp)
                // Adding timestamp after sign keeps it out of the map passed to createRequestSig;
                // it reaches the signature only as the separate argument.
                params["timestamp"] = timeStamp
                val viewModel = fragment.viewModel
                val callback = PraiseResultCallback(fragment, 3)
                viewModel.launchFlow(
                    block = PraiseResultCoroutine(viewModel, params, 1),
                    error = MappingCallback(3, callback),
                    isShowDialog = true
                )
                NetworkUtils.sendEventWithType(fragment.mContext, "2022_record_praise", "统计用户从录音，进入免费体验，评价教程，上传评价，上传反馈，点击【立即使用】点击次数，点击一次，次数+1")
            }
        }
        // Both modes return Unit, whatever the outcome.
        return Unit
    }
}
