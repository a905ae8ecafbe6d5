/*
 * Handles the confirm click in the coin-expense dialog. When the activity's pending flag is set,
 * it sends a signed payCoin request and records an analytics event. Otherwise it opens
 * CallCoinActivity. The request's outcome goes to CoinExpendCallback: type 3 on success and type 2
 * on error.
 */
package unnamed

import android.view.View
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity
import com.briretra.audiorecord.mvp.ui.activity.CoinExpendDialogActivity
import com.briretra.audiorecord.mvvm.viewmodel.PayCoinViewModel
import com.briretra.audiorecord.utils.LogUtil
import com.briretra.audiorecord.utils.encryption.MD5Utils

class CoinExpendClickListener(
    private val activity: CoinExpendDialogActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.pending) {
            val timestamp = "" + System.currentTimeMillis()
            LogUtil.e("时间1==$timestamp")
            // Dropping the last three digits of the millisecond string gives whole seconds, so
            // "12345678901" becomes "12345678".
            val tamp = timestamp.substring(0, timestamp.length - 3)
            val param = HashMap<String, String>()
            param["member_id"] = AppConfigHolder.defaultConfig.userId
            param["type"] = activity.actionType
            param["target"] = "a_lyds"
            param["current_version"] = AppVersionHolder.appVersion
            // The signature is computed before the sign and timestamp keys are added, so neither
            // key is in the map passed in. The seconds value is passed separately.
            val sign = MD5Utils.createRequestSig(param, tamp)
            param["sign"] = sign
            param["timestamp"] = tamp
            val vm: PayCoinViewModel = activity.viewModel
            vm.launchFlow2(
                block = { RetrofitProvider.getServiceB().payCoin(param) },
                success = CoinExpendCallback(activity, 3),
                error = CoinExpendCallback(activity, 2)
            )
            // The event is sent just after launching the request, without waiting for its result,
            // so it counts every confirm click made while pending.
            NetworkUtils.sendEventWithType(
                activity,
                "2026_coin_fun",
                "统计用户从录音币扣费弹窗确认支付，点击 确定 ，点击一次，次数+1"
            )
        } else {
            CallCoinActivity.start(activity)
        }
    }
}
