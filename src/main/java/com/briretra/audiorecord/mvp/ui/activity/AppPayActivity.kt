/*
 * Runs a pay-to-unlock screen: initDatas subscribes to the event bus and asks DefrostViewModel to
 * run DefrostPayCoroutine with target, version and channel parameters, passing PayDialogAction
 * instances as callbacks. Results also arrive as EventBus messages or as a new Intent carrying
 * wx_pay_result. Each shown path shows a toast and finishes the activity, and the unlock path
 * first stores the current time under audio_defrost_time.
 */
package com.briretra.audiorecord.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.viewbinding.ViewBinding

import com.briretra.audiorecord.AppConfig
import com.briretra.audiorecord.R
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity
import com.briretra.audiorecord.bean.EventMessage
import com.briretra.audiorecord.databinding.ActivityAppPayBinding
import com.briretra.audiorecord.mvvm.viewmodel.DefrostViewModel
import com.briretra.audiorecord.utils.SPUtils
import com.briretra.audiorecord.utils.ToastUtil

import java.util.HashMap

import org.greenrobot.eventbus.ThreadMode

import unnamed.AppVersionHolder
import unnamed.BackClickListener
import unnamed.OptionalDataCallback
import unnamed.DefrostPayCoroutine
import unnamed.DefrostPayDialog
import unnamed.MessageRouter
import unnamed.MiscUtils3
import unnamed.PayDialogAction
import unnamed.SwitchingFunction
import org.greenrobot.eventbus.Subscribe
import unnamed.ViewModelFactory

class AppPayActivity : ViewBindingBaseActivity<ViewBinding>() {
    companion object {
        const val DEFAULT_CODE = 0
    }
    @JvmField var payListener: DefrostPayDialog? = null

    val viewModelLazy = lazy(ViewModelFactory(this, 0))

    val mainHandler = Handler(Looper.getMainLooper(), MessageRouter(this, 1))

    override fun getViewBinding(): ViewBinding = ActivityAppPayBinding.inflate(layoutInflater, null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        isFullWindow = true
        super.onCreate(savedInstanceState)
    }

    override fun initDatas() {
        // Paired with the unregister in onDestroy; without this registration onMessageEvent
        // receives nothing.
        registerEventBus(this)
        val extra = HashMap<String, Any>()
        extra["target"] = "a_lyds"
        extra["current_version"] = AppVersionHolder.appVersion
        extra["channel"] = AppConfig.getChannel(this)
        val viewModel = viewModelLazy.value as DefrostViewModel
        val onFailure = PayDialogAction(this, 0)
        val onSuccess = PayDialogAction(this, 1)
        // The PayDialogAction built with 0 goes both into OptionalDataCallback and to
        // SwitchingFunction, while the one built with 1 goes only into OptionalDataCallback.
        viewModel.launchFlow(
            DefrostPayCoroutine(viewModel, extra, null, 0),
            OptionalDataCallback(2, onSuccess, onFailure),
            SwitchingFunction(onFailure, 9)
        )
        (binding as ActivityAppPayBinding).contentLayout.setOnClickListener(BackClickListener(this))
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventMessage: EventMessage) {
        // Any other event type is ignored; 38 takes the same path as a WeChat result of 0.
        when(eventMessage.eventType) {
            38 -> {
                onAudioRecovered()
            }
            60 -> {
                showPayResultAndFinish(true)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing extra reads as -1, which is not 0, so an Intent without the key ends in the
        // failure toast.
        val wxPayResult = intent.getIntExtra("wx_pay_result", -1)
        MiscUtils3.logIntMessage("微信支付结果==",wxPayResult)
        //微信支付成功
        if(wxPayResult == 0) {
            onAudioRecovered()
            return
        }
        //微信支付失败
        showPayResultAndFinish(false)
    }

    fun onAudioRecovered() {
        // The time is stored as a string of digits, not as a Long.
        SPUtils.put("audio_defrost_time", "${System.currentTimeMillis()}")
        ToastUtil.s(getString(R.string.toast_audio_recover))
        finish()
    }

    /**
     * Param [result] 是否为支付取消之后
     */
    fun showPayResultAndFinish(result: Boolean) {
        // true shows the cancel toast and false the failure toast; either way the activity then
        // finishes.
        if(result) ToastUtil.s(getString(R.string.toast_coin_pay_cancel)) else ToastUtil.s(getString(R.string.toast_coin_pay_fail))
        finish()
    }
}
