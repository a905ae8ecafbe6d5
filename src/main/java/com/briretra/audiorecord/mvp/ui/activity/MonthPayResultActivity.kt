/*
 * Shows the outcome of a monthly VIP purchase. When opened with "act_type" true, it shows the
 * success panel straight away from the cached user's VIP end time. Otherwise, unless a query is
 * already running or success has already been shown, each onResume records the current end time,
 * shows a progress dialog and calls queryPayStatus. queryPayStatus sends the member query through
 * MonthPayViewModel with two QueryCallback handlers, and onPayNotConfirmed schedules a
 * PayResultTask two seconds later; retryCount allows at most two requests before showFailView. The
 * loading and paySucceeded flags, cleared or set by the result views, stop a resume from starting
 * a second query.
 */
package com.briretra.audiorecord.mvp.ui.activity

import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.briretra.audiorecord.R
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity
import com.briretra.audiorecord.bean.EventMessage
import com.briretra.audiorecord.databinding.ActivityMonthPayResultBinding
import com.briretra.audiorecord.databinding.IncludeMonthPayFailBinding
import com.briretra.audiorecord.databinding.IncludeMonthPaySuccessBinding
import com.briretra.audiorecord.mvvm.viewmodel.MonthPayViewModel
import com.briretra.audiorecord.utils.LogUtil
import com.briretra.audiorecord.utils.TextUtil
import com.briretra.audiorecord.utils.TimeUtils
import java.text.SimpleDateFormat
import unnamed.AppConfigHolder
import unnamed.AppVersionHolder
import unnamed.MonthPayCoroutine
import unnamed.MonthPayResultAction
import unnamed.NetworkUtils
import unnamed.PayResultTask
import unnamed.QueryCallback
import unnamed.SwitchingFunction
import unnamed.click
import org.greenrobot.eventbus.EventBus

class MonthPayResultActivity : ViewBindingBaseActivity<ActivityMonthPayResultBinding>() {

    /**
     * Counts queryPayStatus calls since the last reset in onResume. Values 1 and 2 send a request,
     * and 3 shows the failure view.
     */
    var retryCount = 0
    /**
     * Price from the "act_content" extra, shown on the success panel after formatting by
     * TextUtil.changePrice.
     */
    var price = 0f
    var showVipResult = false
    var loading = false
    var paySucceeded = false
    var failBinding:IncludeMonthPayFailBinding ?= null
    var successBinding:IncludeMonthPaySuccessBinding ?= null

    /**
     * 查询前的会员到期时间戳（秒）
     */
    var endTimeMillis = 0L

    override fun getViewBinding()= ActivityMonthPayResultBinding.inflate(layoutInflater)

    private val viewModel by lazy {
        MonthPayViewModel()
    }

    override fun initDatas() {
        setOpenBar(false)
        setStatusBar(R.color.color_bg_3ADBBA)
        price = intent.getFloatExtra("act_content",0f)
        showVipResult = intent.getBooleanExtra("act_type",false)
        // Both result layouts are inflated here, so failBinding and successBinding exist before
        // either result view runs. After that, only their visibility is switched.
        binding.mResultFailLayout.inflate().run {
            failBinding = IncludeMonthPayFailBinding.bind(this)
        }
        binding.mResultSucLayout.inflate().run {
            successBinding = IncludeMonthPaySuccessBinding.bind(this)
        }
        binding.mTopBar.topLeftView.setImageResource(R.drawable.icon_back_white)
        binding.mTopBar.topLeftView.isVisible = true
        binding.mTopBar.topTitleText.isVisible = false
        binding.mTopBar.topLine.isVisible = false
        binding.mTopBar.topBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_3ADBBA))
        binding.mTopBar.topLeftView.click(MonthPayResultAction(this, 1))
    }

    /**
     * Set on each resume in yyyy-MM-dd HH:mm:ss form and shown as the order time.
     */
    var currentTime = ""

    override fun onResume() {
        super.onResume()
        currentTime = TimeUtils.millis2String(
            System.currentTimeMillis(),
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        );
        // This path skips the query and never touches loading or retryCount. With no user or no
        // VIP info, nothing is shown, but the method still returns.
        if (showVipResult){
            val m  = AppConfigHolder.defaultConfig.getUser();
            if (m != null) {
                val vipInfo = m.vipInfo
                if (vipInfo != null) {
                    val endTime = vipInfo.end_time;
                    Log.e("lzr", "endTime2:" + endTime)
                    showSuccessView(endTime.toLong())
                }
            }

            return
        }

        // Prevents a second query while one is in flight, and keeps an already shown success panel
        // in place when the user comes back to this screen.
        if(loading || paySucceeded) return

        // Resetting here gives each new query round its own budget of two requests.
        retryCount = 0
        loading = true
        binding.mLoadingTv.visibility = View.VISIBLE
        binding.mResultSucLayout.visibility = View.GONE
        binding.mResultFailLayout.visibility = View.GONE
        // If end_time cannot be converted, the exception is printed, endTimeMillis keeps its
        // previous value and the query still runs. Only a missing user returns early, before the
        // dialog is shown.
        try {
            val user = AppConfigHolder.defaultConfig.getUser();
            if (user != null) {
                val vipInfo = user.vipInfo
                if (vipInfo != null) {
                    Log.e("lzr", "m===" + vipInfo)
                    val endTime = vipInfo.end_time;
                    LogUtil.e("endTime1:" + endTime)
                    endTimeMillis = endTime.toLong()
                }
            } else {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        showCustomDialog("")
        queryPayStatus()
    }

    /**
     * 支付未确认：2 秒后执行后续任务，第二次查询时统计取消次数
     */
    fun onPayNotConfirmed() {
        // The 2000 ms delay spaces out the next step after an unconfirmed answer. retryCount is 1
        // after the first request and 2 after the second, so the event below is sent only when the
        // second answer is also unconfirmed.
        binding.mLoadingTv.postDelayed(PayResultTask(this, 0), 2000L)
        if (retryCount == 2) {
            NetworkUtils.sendEventWithType(this, "2022_vip_pay_month", "统计用户购买会员自动续费取消次数，点击支付后，取消开通，取消一次，次数+1")
        }
    }

    /**
     * 发起查询会员状态的请求（最多两次，之后显示失败）
     */
    fun queryPayStatus() {
        // Incremented before the check, so the first call gives 1, the second 2, and the third 3,
        // which goes to showFailView instead of sending a request.
        retryCount++
        if (retryCount > 2) {
            //显示支付出现错误的状态
            showFailView()
            return
        }


        val userId = AppConfigHolder.defaultConfig.userId
        // 请求
        if(userId != "-1"){
            val body = hashMapOf("user_id" to userId, "member_id" to userId).apply {
                this["target"] = "a_lyds"
                this["current_version"] = AppVersionHolder.appVersion
            }
            viewModel.launchFlow(
                MonthPayCoroutine(viewModel, body, null),
                SwitchingFunction(QueryCallback(this, 1), 11),
                SwitchingFunction(QueryCallback(this, 0), 12),
                isSilent = true
            )
        }
        Log.e("lzr", "endTime======")
    }

    /**
     * 显示支付成功界面
     */
    fun showSuccessView(mEndTimeMillis: Long) {
        // Posts EventMessage(93) on the default EventBus on every call, including the "act_type"
        // path from onResume.
        EventBus.getDefault().post(EventMessage(93))

        binding.mResultSucLayout.visibility = View.VISIBLE
        binding.mResultFailLayout.visibility = View.GONE
        binding.mLoadingTv.visibility = View.GONE

        // end_time is in seconds, so it is multiplied by 1000 before formatting. For example,
        // 1700000000 becomes 1700000000000 ms and is printed as a yyyy-MM-dd date.
        val expireTime = TimeUtils.millis2String(mEndTimeMillis.times(1000), SimpleDateFormat("yyyy-MM-dd"))

        //订单时间
        successBinding?.mOrderTime?.text = currentTime
        //到期时间
        successBinding?.mVipTime?.text = expireTime
        successBinding?.mPayPrice?.setText("￥" + TextUtil.changePrice(price))

        dismissDialog()
        // Once paySucceeded is set, later onResume calls return early, so the success panel stays
        // on screen.
        paySucceeded = true
        loading = false
        successBinding?.mPayBack?.click(MonthPayResultAction(this, 2))
        successBinding?.mSucBack?.click(MonthPayResultAction(this, 3))

    }
    /**
     * 显示支付失败界面
     */
    fun showFailView() {
        binding.mResultFailLayout.visibility = View.VISIBLE
        binding.mResultSucLayout.visibility = View.GONE
        binding.mLoadingTv.visibility = View.GONE
        // 点击重新支付
        failBinding?.mPayRetry?.click(MonthPayResultAction(this, 4))
        //点击返回
        failBinding?.mFailBack?.click(MonthPayResultAction(this, 5))
        dismissDialog()
        // Only loading is cleared here, not paySucceeded, so the next resume starts a new round of
        // queries with retryCount reset.
        loading = false
    }

    companion object{
        const val defaultValue = 0
    }

}
