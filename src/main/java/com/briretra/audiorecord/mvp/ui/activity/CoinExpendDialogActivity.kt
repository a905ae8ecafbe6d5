/*
 * Shows a confirmation dialog for spending coins on one audio-processing feature, chosen by the
 * launching intent. initDatas maps the "act_type" extra to a feature key stored in actionType.
 * That has to happen before onResume, because the coin request sends that key as "type". On each
 * onResume, a logged-in user sees the dialog panel, and the PayCoinViewModel flow is launched with
 * the user id, feature key, target and app version, plus two CoinExpendCallback handlers bound to
 * this activity. A logged-out user instead gets a hidden panel and an AskDialog asking them to log
 * in.
 */
package com.briretra.audiorecord.mvp.ui.activity

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import com.briretra.audiorecord.AppConfig
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity
import com.briretra.audiorecord.databinding.ActivityCoinExpendDialogBinding
import com.briretra.audiorecord.mvvm.viewmodel.PayCoinViewModel
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import unnamed.AppConfigHolder
import unnamed.AppVersionHolder
import unnamed.CancelPaymentClickListener
import unnamed.CoinExpendClickListener
import unnamed.CoinExpendCallback
import unnamed.AskDialog
import unnamed.MultiTaskCallback
import unnamed.NetworkUtils
import unnamed.NoopClickListener
import unnamed.PayCoinCoroutine
import unnamed.SwitchingFunction

class CoinExpendDialogActivity : ViewBindingBaseActivity<ActivityCoinExpendDialogBinding>(){

    /**
     * Created on first access in onResume, and the same instance is reused on every later resume
     * of this activity.
     */
    val viewModel by lazy { PayCoinViewModel() }

    /**
     * 根据入口类型确定功能标识，并上报打开弹窗的统计
     */
    private fun resolveActionType(): String {
        var actionType = this.actionType
        var actionText = ""
        // A missing extra falls back to 19, which resolves to "glamorize". A code not listed here
        // leaves actionType at its current value and actionText empty, and the statistics event
        // below is still sent.
        when(intent.getIntExtra("act_type", 19)){
            19->{
                actionType = "glamorize"
                actionText = "声音美化"
            }
            1 -> {
                actionType = "remix"
                actionText = "混音"
            }
            2 ->{
                actionType = "stereo_synthesis"
                actionText = "立体声合成"
            }
            4->{
                actionType = "format_conversion"
                actionText = "格式转换"
            }
            20->{
                actionType = "noise_detection"
                actionText = "噪音检测"
            }
            21->{
                actionType = "fade"
                actionText = "淡入淡出"
            }
            22->{
                actionType = "audio_compression"
                actionText = "音频压缩"
            }
        }
        // Sent on every call, so once per activity creation through initDatas.
        NetworkUtils.sendEventWithType(this, "2026_coin_fun", "统计用户从 $actionText 打开弹窗，点击一次，次数+1")
        return actionType
    }

    /**
     * Default key, overwritten in initDatas before onResume reads it.
     */
    var actionType: String = "glamorize"
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    override fun getViewBinding() = ActivityCoinExpendDialogBinding.inflate(layoutInflater)

    override fun initDatas() {
        actionType = resolveActionType()
        binding.expendRootLayout.setOnClickListener(CancelPaymentClickListener(this))
        // Giving the inner panel its own listener makes it clickable, so taps inside it are
        // consumed there instead of reaching the root layout's cancel listener.
        binding.expendLayout.setOnClickListener(NoopClickListener())
        binding.dialogAskCancel.setOnClickListener(CancelPaymentClickListener(this))
        binding.dialogAskSure.setOnClickListener(CoinExpendClickListener(this))
    }

    @JvmField var pending = false
    override fun onResume()  {
        super.onResume()
        val config = AppConfigHolder.defaultConfig
        // Checked on every resume, so coming back after logging in re-evaluates the state and
        // sends the request.
        if(AppConfig.isUserLoggedIn()){
            binding.expendLayout.visibility = View.VISIBLE
            val requestParams = HashMap<String,String>()
            requestParams["member_id"] = config.userId
            requestParams["type"] = actionType
            requestParams["target"] = "a_lyds"
            requestParams["current_version"] = AppVersionHolder.appVersion
            viewModel.launchFlow2(
                PayCoinCoroutine(viewModel, requestParams, null, 0),
                SwitchingFunction(CoinExpendCallback(this, 1), 13),
                SwitchingFunction(CoinExpendCallback(this, 0), 14)
            )
        }else{
            binding.expendLayout.visibility = View.GONE
            val reference: Reference<Activity> = WeakReference(this)
            val dlg = AskDialog()
            dlg.title = "温馨提示"
            dlg.message = "该功能使用需要先登录"
            dlg.sureText = "登录"
            dlg.cancelText = "放弃"
            dlg.initDialog(reference.get())
            dlg.listener = MultiTaskCallback(dlg, 6 , this, false)
            dlg.show()
        }
    }
    companion object{
        const val defaultType = 0
    }

}
