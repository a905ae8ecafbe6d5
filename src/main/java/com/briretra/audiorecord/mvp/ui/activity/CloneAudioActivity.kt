/*
 * Hosts the voice-clone text screen: the user types or picks example text, and tapping apply shows
 * either a coin-cost popup or an authentication dialog, depending on isAuthorized. Each onResume
 * asks for the authorization status through the view model. It also refreshes the coin balance
 * label, first from the stored value and then from the server's user info. Popups and dialogs are
 * built on first use and kept in fields for reuse. The exception is the result dialog, which
 * showBottomDialog rebuilds on every call.
 */
package com.briretra.audiorecord.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider

import com.briretra.audiorecord.AppConfig
import com.briretra.audiorecord.R
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity
import com.briretra.audiorecord.bean.user.User
import com.briretra.audiorecord.databinding.ActivityCloneAudioBinding
import com.briretra.audiorecord.mvvm.viewmodel.CloneManagerViewModel
import com.briretra.audiorecord.utils.DisplayUtil
import com.briretra.audiorecord.utils.ToastUtil

import java.lang.ref.WeakReference

import unnamed.AdCallbackHandler
import unnamed.AppConfigHolder
import unnamed.AppVersionHolder
import unnamed.CloneAudioCallback
import unnamed.CloneAudioClickListener
import unnamed.CloneCoinPayClickListener
import unnamed.CloneAuthClickListener
import unnamed.CloneRequestFunction
import unnamed.CloneResultDialog
import unnamed.CoinPopWindow
import unnamed.LoadingTextHolder
import unnamed.MiscUtils3
import unnamed.MultiTextWatcher
import unnamed.NetworkUtils
import unnamed.ResultAdapter
import unnamed.RetryDialog
import unnamed.RetrofitProvider

/**
 * Implements View.OnClickListener itself, and initDatas registers it on four views, so onClick
 * dispatches by view id.
 */
class CloneAudioActivity : ViewBindingBaseActivity<ActivityCloneAudioBinding>(), View.OnClickListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    var musicTypeId = ""
    var homeComeEditType = ""
    /**
     * Created on the first apply tap while authorized and reused for later taps.
     */
    var coinPopWindow: CoinPopWindow? = null
    @JvmField var confirmDialog: RetryDialog? = null
    @JvmField var authDialog: RetryDialog? = null
    @JvmField var bottomDialog: CloneResultDialog? = null
    /**
     * Used in the coin popup text and stays 0 until it is assigned.
     */
    @JvmField var coinCost = 0
    // 是否已授权
    var isAuthorized = false
    val exampleTexts = ArrayList<String>()

    @JvmField var needRefresh = false
    // ViewModel
    val viewModel: CloneManagerViewModel by lazy {
        ViewModelProvider(this).get(CloneManagerViewModel::class.java)
    }



    /**
     * Builds a fresh result dialog on every call and replaces bottomDialog, so the button listener
     * and the callback holder always carry the isSucc of the latest call.
     */
    fun showBottomDialog(isSucc: Boolean) {
        val act = WeakReference<Activity>(this).get()!!
        val dialog = CloneResultDialog().apply {
            paySuccess = isSucc
            initDialog(act)
        }
        bottomDialog = dialog
        dialog.show(resources.getDimensionPixelSize(R.dimen.dp_225))

        // Taps outside do not close it, so the dialog is left through its result button rather
        // than through a stray tap.
        bottomDialog?.setOutsideCancelable(false)

        bottomDialog?.resultButton?.setOnClickListener(
            CloneAudioClickListener(
                isSucc,
                this@CloneAudioActivity
            )
        )

        // 设置弹窗回调
        bottomDialog?.let {
            val handler = AdCallbackHandler()
            handler.closing = isSucc
            handler.target = this@CloneAudioActivity
            it.holder = handler
        }
    }

    override fun getViewBinding() = ActivityCloneAudioBinding.inflate(layoutInflater)


    override fun initDatas() {
        musicTypeId = intent.getStringExtra("music_type_id").toString()
        homeComeEditType  = intent.getStringExtra("home_come_edit_type").toString()

        setOpenBar(false)

        (binding as ActivityCloneAudioBinding).mTopBar.topLeftView.visibility = View.VISIBLE
        (binding as ActivityCloneAudioBinding).mTopBar.topLine.visibility = View.GONE
        (binding as ActivityCloneAudioBinding).mTopBar.topTitleText.text = "录制音频"
        (binding as ActivityCloneAudioBinding).mTopBar.topBarLayout.setBackgroundColor(Color.TRANSPARENT)
        setStatusBar(R.color.color_app_root)

        (binding as ActivityCloneAudioBinding).mTopBar.topLeftView.setOnClickListener(this)
        (binding as ActivityCloneAudioBinding).mCloneExample.setOnClickListener(this)
        (binding as ActivityCloneAudioBinding).mCloneCoin.setOnClickListener(this)
        (binding as ActivityCloneAudioBinding).mApply.setOnClickListener(this)

        // Only for this channel value is the input box fixed at 30 dp high; other channels keep
        // the layout height. The cast assumes mCloneInput sits in a LinearLayout.
        if ("biyadi" == AppConfig.getChannel(this)) {
            (binding as ActivityCloneAudioBinding).mCloneInput.let {
                val layoutParams = it.layoutParams as LinearLayout.LayoutParams
                layoutParams.height = DisplayUtil.dip2px(this, 30f)
                it.layoutParams = layoutParams
            }
        }
        (binding as ActivityCloneAudioBinding).mCloneInput.addTextChangedListener(
            MultiTextWatcher(this@CloneAudioActivity, 1)
        )

    }


    override fun onClick(v: View) {
        // A true result drops the click, so none of the branches below runs.
        if (MiscUtils3.allowClickNonNull(v)) {
            return
        }
        when (v.id) {
            R.id.top_left_view -> {
                finish()
            }
            R.id.mApply -> {
                // Whitespace-only text counts as empty: it is trimmed, a toast is shown, and
                // neither the tracking event nor a dialog follows.
                if ((binding as ActivityCloneAudioBinding).mCloneInput.text.toString().trim().isEmpty()) {
                    ToastUtil.s("请输入需要合成的文字内容");
                    return
                }
                // Sent only after the text check passes, once per apply tap, whether or not the
                // user is authorized.
                NetworkUtils.sendEventWithType(
                    this,
                    "2025_home_voice_clone",
                    "统计用户从声音克隆_去生成朗读，输入文案后，点击 应用 按钮次数，点击一次，次数+1"
                );
                // isAuthorized starts false and is only read here, so the authentication dialog is
                // shown until the flag becomes true.
                if (isAuthorized) {
                    // 已授权，显示消耗弹窗
                    if (coinPopWindow == null) {
                        coinPopWindow = CoinPopWindow().also {
                            it.initPopWindow(this)
                        }
                    }
                    // The text is rebuilt on every tap, so it shows the current coinCost and
                    // stored balance, e.g. a cost of 10 with 35 coins left.
                    coinPopWindow?.also { window ->
                        val cost = coinCost.toString()
                        val restCount = AppConfigHolder.defaultConfig.coinBalance.toString()
                        window.infoText?.text =
                            "使用音色克隆功能需消耗${cost}个录音币，\n当前剩余${restCount}个录音币"
                    }
                    coinPopWindow?.showBottom((binding as ActivityCloneAudioBinding).root)
                    // The confirm listener is attached after the popup is shown, and again on
                    // every apply tap.
                    coinPopWindow?.confirmButton?.setOnClickListener(CloneCoinPayClickListener(this))
                } else {
                    // 未授权，显示确认弹窗
                    if (authDialog == null) {
                        authDialog = RetryDialog().also {
                            it.title = "需要认证你的声音"
                            it.content = "请录制一句话核实原音频是你\n本人的声音"
                            it.cancelText = "取消"
                            it.retryText = "去核实"
                            it.initDialog(WeakReference<Activity>(this).get()!!)
                        }
                    }
                    authDialog?.show()
                    authDialog?.retryButton?.setOnClickListener(CloneAuthClickListener(this))
                 }
            }
            R.id.mCloneExample -> {
                val holder = LoadingTextHolder.screenContent
                // The shared counter selects one of the first four example texts and then
                // advances, e.g. a counter of 5 gives position 1 and leaves 6. cloneExampleTexts
                // needs at least four entries.
                val position = holder.cloneExampleIndex % 4
                holder.cloneExampleIndex = holder.cloneExampleIndex + 1
                val text1 = holder.cloneExampleTexts[position]
                (binding as ActivityCloneAudioBinding).mCloneInput.setText(text1)
                (binding as ActivityCloneAudioBinding).mCloneExample.visibility = View.GONE
                return
            }
            // Opens the coin screen with home_come_type 2; the balance label is refreshed by
            // onResume when this screen comes back.
            R.id.mCloneCoin -> {
                val intent = Intent(this, CallCoinActivity::class.java)
                intent.putExtra("home_come_type", 2)
                startActivity(intent)
            }
        }
    }

    /**
     * Runs on every return to the screen, so authorization and balance are requested again after
     * any screen opened from here closes.
     */
    override fun onResume() {
        super.onResume()
        // 获取是否已授权状态
        val params = hashMapOf(
            "member_id" to AppConfigHolder.defaultConfig.getUserId(),
            "target" to "a_lyds",
            "current_version" to AppVersionHolder.appVersion,
            "channel" to AppConfig.getChannel(this),
        )
        // 使用ViewModel进行授权认证请求
        val value = viewModel
        // One callback instance is shared by both result adapters, which differ only by their
        // second argument.
        val callback = CloneAudioCallback(this, 0)
        value.launchFlow(
            CloneRequestFunction(value, params, null, 2),
            ResultAdapter(callback, 0),
            ResultAdapter(callback, 1)
        )
        // Cleared as soon as the requests are launched, before their results arrive.
        needRefresh = false

        (binding as ActivityCloneAudioBinding).mCloneCoin.text = "剩余录音币：${AppConfigHolder.defaultConfig.coinBalance}个 >"
        // The balance is fetched too: the server's balance (member info) replaces the stored one.
        value.launchFlow({ RetrofitProvider.getServiceB().getLatestUserInfo(params) }, { user ->
            AppConfigHolder.defaultConfig.setCoinBalance((user as User).currency)
            (binding as ActivityCloneAudioBinding).mCloneCoin.text = "剩余录音币：${AppConfigHolder.defaultConfig.coinBalance}个 >"
        })
    }

}
