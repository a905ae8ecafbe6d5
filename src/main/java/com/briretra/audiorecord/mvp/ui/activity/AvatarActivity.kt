/*
 * Lets the user pick a preset avatar from a four-column grid, or leave to upload a photo of their
 * own. initDatas sets up the grid and starts a request with page, target and version parameters,
 * passing AvatarActionHandler instances as its callbacks. allAvatars holds the full list and
 * showAvatars the part on screen: either the first showAvatarSize entries or all of them,
 * depending on isExpanded. The chosen name lives in currentSelectAvatarUrl, and the change button
 * sends it with the member id through the same view model. Every click goes through onClick, which
 * drops clicks that come too quickly.
 */
package com.briretra.audiorecord.mvp.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding

import com.briretra.audiorecord.R
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity
import com.briretra.audiorecord.bean.EventMessage
import com.briretra.audiorecord.bean.user.AvatarInfo
import com.briretra.audiorecord.databinding.ActivityAvatarBinding
import com.briretra.audiorecord.mvp.ui.adapter.AvatarAdapter
import com.briretra.audiorecord.mvvm.viewmodel.AvatarViewModel
import com.briretra.audiorecord.utils.DisplayUtil
import com.briretra.audiorecord.utils.MyImageLoader
import com.briretra.audiorecord.utils.ToastUtil
import com.briretra.audiorecord.widget.decoration.EvenItemDecoration

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList
import java.util.HashMap

import unnamed.AppConfigHolder
import unnamed.AppVersionHolder
import unnamed.AvatarActionHandler
import unnamed.AvatarSuspendLambda
import unnamed.CallbackAdapter
import unnamed.MiscUtils3
import unnamed.SwitchingFunction
import unnamed.ViewModelFactory

class AvatarActivity : ViewBindingBaseActivity<ViewBinding>() , View.OnClickListener{

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var avatarAdapter: AvatarAdapter? = null

    /**
     * True while showAvatars holds every avatar; it only flips when there are more than
     * showAvatarSize avatars.
     */
    var isExpanded = false

    //全部头像列表
    val allAvatars = ArrayList<AvatarInfo>()

    //展示的头像列表
    val showAvatars = ArrayList<AvatarInfo>()
    //展示12个头像
    val showAvatarSize = 12
    //分割因子
    val imgDomain = 10
    //选择后的头像名称
    var currentSelectAvatarUrl = ""
    //上传类型 avatar表示头像
    val avatarType = "avatar"

    val viewModelLazy = lazy(ViewModelFactory(this, 1))

    override fun getViewBinding(): ViewBinding = ActivityAvatarBinding.inflate(layoutInflater, null, false)

    override fun initDatas() {
        with(binding as ActivityAvatarBinding) {
            // 设置标题
            mTopBar.topLeftView.visibility = View.VISIBLE
            mTopBar.topTitleText.text = getString(R.string.avatar_title)
            //设置头像是否嵌套滑动
            mAvatarList.isNestedScrollingEnabled = true
            //显示当前用户的头像
            AppConfigHolder.defaultConfig.user?.let { userInfo ->
                MyImageLoader.loadCircleImage(userInfo.avatar, mAvatarCurrent)
            }
            mTopBar.topLeftView.setOnClickListener(this@AvatarActivity)
            mAvatarAllLayout.setOnClickListener(this@AvatarActivity)
            mAvatarChange.setOnClickListener(this@AvatarActivity)
            root.findViewById<View>(R.id.mAvatarUpload)!!.setOnClickListener(this@AvatarActivity)

            val gridLayoutManager = GridLayoutManager(this@AvatarActivity, 4)
            //item间距计算
            //宽度
            val screenWidth = DisplayUtil.getScreenWidth(this@AvatarActivity)
            //图片宽度
            val avatarWidth = DisplayUtil.dip2px(this@AvatarActivity, 62f)
            //父约束木白间距
            val surSpace = DisplayUtil.dip2px(this@AvatarActivity, 10f)
            //剩余间距
            val residue = screenWidth - surSpace * 2 - avatarWidth * 4
            //分割间距
            val spaceSize = residue / imgDomain
            mAvatarList.addItemDecoration(EvenItemDecoration(spaceSize))
            mAvatarList.layoutManager = gridLayoutManager

            avatarAdapter = AvatarAdapter(R.layout.item_list_avatar, showAvatars).apply {
                // currentSelectAvatarUrl is still empty at this point, so the adapter starts with
                // no selected name.
                selectedName = currentSelectAvatarUrl
            }
            mAvatarList.adapter = avatarAdapter
            avatarAdapter?.setOnItemClickListener(CallbackAdapter(this@AvatarActivity, 5))
        }

        //开始请求数据
        val eMap = HashMap<String, Any>()
        MiscUtils3.putParams("page", "target", 0, "a_lyds", eMap)
        eMap["current_version"] = AppVersionHolder.appVersion
        val viewModel = viewModelLazy.value as AvatarViewModel
        val onFailure = AvatarActionHandler(this, 0)
        val onSuccess = AvatarActionHandler(this, 1)
        // The change request below uses the same classes with 2, 1 and 2 in place of 0, 3 and 4,
        // and both requests set isShowError.
        viewModel.launchFlow(
            AvatarSuspendLambda(eMap, 0),
            SwitchingFunction(onSuccess, 3),
            SwitchingFunction(onFailure, 4),
            isShowError = true
        )
    }


    override fun onClick(v: View) {
        // Clicks that MiscUtils3.isFastClick flags are dropped entirely, so no branch runs for
        // them.
        if (!MiscUtils3.isFastClick(v)) {
            when(v.id) {
                R.id.top_left_view -> {
                    //返回上级页面
                    finish()
                }
                R.id.mAvatarAllLayout->{
                    // With 12 or fewer avatars there is nothing more to show, so only the toast
                    // appears and isExpanded keeps its value.
                    if(allAvatars.size <= showAvatarSize) {
                        ToastUtil.s(getString(R.string.avatar_toast_all))
                        return
                    }
                    isExpanded = !isExpanded
                    // showAvatars is cleared and refilled in place, then notifyDataSetChanged
                    // redraws the whole grid.
                    showAvatars.clear()
                    (binding as ActivityAvatarBinding).apply {
                        if (isExpanded) {
                            showAvatars.addAll(allAvatars)
                            mAvatarArrow.text = getString(R.string.avatar_close)
                            mAvatarArrowView.setImageResource(R.drawable.icon_avatar_up)
                            // Only the first avatar marked isClicked keeps the mark, and any later
                            // ones are cleared. For example, if items 3 and 15 are both marked,
                            // item 15 is unmarked. These are the same objects as in allAvatars, so
                            // the change shows there too.
                            var hasSelected = false
                            showAvatars.forEach { avatarInfo ->
                                if(avatarInfo.isClicked) {
                                    if(hasSelected) avatarInfo.isClicked = false
                                    hasSelected = true
                                }
                            }
                        } else {
                            // Indexing 0 to 11 cannot go out of range here, because this branch is
                            // only reached when allAvatars has more than 12 entries.
                            for (index in 0 until showAvatarSize) {
                                showAvatars.add(allAvatars[index])
                            }
                            mAvatarArrow.text = getString(R.string.avatar_show_all)
                            mAvatarArrowView.setImageResource(R.drawable.icon_avatar_down)
                        }
                    }
                    avatarAdapter?.notifyDataSetChanged()
                }
                R.id.mAvatarUpload -> {
                    // A photo of one's own: the profile screen below asks for the camera (event 47) or, granted, opens the gallery (85) and uploads the pick.
                    val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    EventBus.getDefault().post(EventMessage(if (granted) 85 else 47))
                    finish()
                }
                R.id.mAvatarChange -> {
                    //设置头像点击
                    if(currentSelectAvatarUrl.isEmpty()) {
                        ToastUtil.s(getString(R.string.avatar_must_choose))
                        return
                    }
                    val memberId = AppConfigHolder.defaultConfig.userId
                    val params = HashMap<String, Any>()
                    params["type"] = avatarType
                    params["member_id"] = memberId
                    params["name"] = currentSelectAvatarUrl
                    params["target"] = "a_lyds"
                    params["current_version"] = AppVersionHolder.appVersion
                    // The dialog is shown before the request starts.
                    showCustomDialog("")
                    val viewModel = viewModelLazy.value as AvatarViewModel
                    val onFailure = AvatarActionHandler(this, 2)
                    val onSuccess = AvatarActionHandler(this, 3)
                    viewModel.launchFlow(
                        AvatarSuspendLambda(params, 2),
                        SwitchingFunction(onSuccess, 1),
                        SwitchingFunction(onFailure, 2),
                        isShowError = true
                    )
                }
            }
        }
    }
}
