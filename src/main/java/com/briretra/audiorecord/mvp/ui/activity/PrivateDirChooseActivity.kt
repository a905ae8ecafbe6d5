/*
 * Lets the user pick audio items from one of three sources and commit the selection, with the
 * source chosen by the integer extra home_come_type (1 cloud, 2 call recordings, any other value
 * local). initDatas reads the type, builds the list view, then asks PrivateDirChooseViewModel for
 * the matching list. onDataLoaded or onError receives the result and either fills audioList or
 * shows the empty view. audioList is the one list shared by the adapter, the select-all toggle and
 * the add step, and each AudioBean's isClick flag holds its selection. Local picks are saved
 * through LitePalUtils, while cloud and call picks are sent to the server as a comma-joined id
 * list; each path posts an EventBus event before closing.
 */
package com.briretra.audiorecord.mvp.ui.activity

import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.briretra.audiorecord.R
import com.briretra.audiorecord.AppConfig
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity
import com.briretra.audiorecord.bean.audio.AudioBean
import com.briretra.audiorecord.databinding.ActivityPrivateDirChooseBinding
import com.briretra.audiorecord.mvp.ui.adapter.PrivateDirChooseAdapter
import com.briretra.audiorecord.mvvm.viewmodel.PrivateDirChooseViewModel
import com.briretra.audiorecord.utils.LitePalUtils
import com.briretra.audiorecord.utils.encryption.Base64Util

import java.util.ArrayList
import java.util.HashMap

import unnamed.MiscUtils3
import unnamed.AudioUtil
import unnamed.AppConfigHolder
import unnamed.AppVersionHolder
import org.greenrobot.eventbus.EventBus

class PrivateDirChooseActivity : ViewBindingBaseActivity<ViewBinding>(), View.OnClickListener {
    /**
     * Read once in initDatas. Values other than 1 and 2 load local audio, but only 0, 1 and 2 have
     * an action in the add button and the empty view.
     */
    private var homeComeType = 0
    /**
     * Handed to the adapter in initView and always cleared and refilled in place, so the adapter
     * keeps referencing this same instance.
     */
    @JvmField val audioList: ArrayList<AudioBean> = ArrayList()
    private var adapter: PrivateDirChooseAdapter? = null
    /**
     * Set by the select-all button and recomputed after each row tap; updatePickAllButton reads it
     * to pick the button style.
     */
    @JvmField var allSelected = false
    /**
     * Created on first use, which comes after the view is built in initDatas; ViewModelProvider
     * returns the same instance for this activity across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(PrivateDirChooseViewModel::class.java)
    }

    /**
     * The cast holds because getViewBinding always inflates ActivityPrivateDirChooseBinding.
     */
    private val pageBinding: ActivityPrivateDirChooseBinding
        get() = binding as ActivityPrivateDirChooseBinding

    companion object {
        const val DEFAULT_COME_TYPE = 0
    }

    override fun getViewBinding(): ViewBinding? {
        return ActivityPrivateDirChooseBinding.inflate(
            layoutInflater
        )
    }

    override fun initDatas() {
        // A missing extra defaults to 0, which selects local audio. initView must run before
        // loading so the adapter exists when results arrive.
        homeComeType = intent.getIntExtra("home_come_type", 0)
        initView()
        when (homeComeType) {
            1 -> getCloudAudioList()
            2 -> getCallAudioList()
            else -> getLocalAudioList()
        }
    }

    private fun getCallAudioList() {
        val user = AppConfigHolder.defaultConfig.user
        // Without a user nothing is requested and no loading dialog is shown.
        if (user != null) {
            showLoadDialog()
            val map: MutableMap<String, String?> = HashMap()
            map["member_id"] = user.id
            // A phone stored in settings for this user takes priority over the account mobile;
            // either number is sent after Base64Util.encodeStr.
            val phone = AppConfig.getSettingPhone(user.id)
            if (AudioUtil.isNullOrEmpty(phone)) {
                map["mobileNo"] = Base64Util.encodeStr(
                    user.mobile
                )
            } else {
                map["mobileNo"] = Base64Util.encodeStr(phone)
            }
            // Only the first page of up to 100 records is requested; is_private is 0 here and 1 in
            // submitSelectedAudio.
            map["page"] = "1"
            map["limit"] = "100"
            map["is_private"] = "0"
            map["target"] = "a_lyds"
            map["current_version"] = AppVersionHolder.appVersion
            viewModel.reqCallRecorderList(
                map,
                ::onDataLoaded,
                ::onError
            )
        }
    }

    private fun getCloudAudioList() {
        showLoadDialog()
        val map: MutableMap<String, String?> = HashMap()
        map["member_id"] = AppConfigHolder.defaultConfig.getUserId()
        map["page"] = "1"
        map["limit"] = "100"
        map["is_private"] = "0"
        map["target"] = "a_lyds"
        map["current_version"] = AppVersionHolder.appVersion
        viewModel.reqCloudList(map, ::onDataLoaded, ::onError)
    }

    private fun getLocalAudioList() {
        showLoadDialog()
        viewModel.reqPrivateDirLocalAudioList(::onDataLoaded, ::onError)
    }

    override fun onClick(v: View) {
        // Returns without handling the click when MiscUtils3.allowClick reports true for this
        // view.
        if (MiscUtils3.allowClick(v)) return
        when (v.id) {
            R.id.top_left_view -> finish()
            R.id.mAudioPickAll -> {
                // Every item gets the same new state, and count ends as the list size, so with 5
                // items the label shows 5 when selecting and 0 when clearing.
                allSelected = !allSelected
                var count = 0
                for (bean in audioList) {
                    ++count
                    bean.isClick = allSelected
                }
                if (adapter != null)
                    adapter!!.notifyDataSetChanged()
                updatePickAllButton()
                pageBinding.mAudioCount.text = getString(
                    R.string.fragment_choose_count,
                    if (allSelected) count else 0
                )
            }
            R.id.mAudioAdd -> {
                when(homeComeType){
                    // Each selected bean gets state "1" and is saved with its filePath. Event code
                    // 1 is posted only if at least one item was saved, and the page closes either
                    // way.
                    DEFAULT_COME_TYPE->{
                        var pick = false
                        for (bean in audioList) {
                            if (bean.isClick) {
                                bean.state = "1"
                                LitePalUtils.getInstance().saveLocalAudioToSQLite(bean, bean.filePath)
                                pick = true
                            }
                        }
                        if (pick) {
                            MiscUtils3.postEvent(1, EventBus.getDefault())
                        }
                        finish()
                    }
                    1->{
                        submitSelectedAudio(1)
                    }
                    2->{
                        submitSelectedAudio(2)
                    }
                }
            }
        }
    }

    /**
     * Joins the audio_id of each selected item with a trailing comma, so ids 7 and 9 give "7,9,".
     * With nothing selected no request is made and the page stays open. On success the event
     * carries the same type code and the page closes; the failure callback does nothing, so the
     * page stays open.
     */
    private fun submitSelectedAudio(type:Int) {
        var pick = false
        val sb = StringBuilder()
        for (bean in audioList) {
            if (bean.isClick) {
              sb.append(bean.audio_id).append(
                  ","
              )
                pick = true
            }
        }
        if (pick) {
            val map: MutableMap<String, String?> = HashMap()
            map["id"] = sb.toString()
            // Type 1 maps to audio, any other value to call_recorder.
            map["type"] = if(type==1){"audio"}else{"call_recorder"}
            map["is_private"] = "1"
            map["target"] = "a_lyds"
            map["current_version"] = AppVersionHolder.appVersion
            viewModel.reqDirChooseSubmit(
                map,
                {
                    MiscUtils3.postEvent(type, EventBus.getDefault())
                    finish()
                },
                {}
            )
        }
    }

    private fun initView() {
        pageBinding.mTopBar.topLeftView.visibility = View.VISIBLE
        pageBinding.mTopBar.topTitleText.text = when(homeComeType){
            1->"云端音频"
            2->"通话录音"
            else->"本地音频"
        }
        pageBinding.mAudioCount.text = getString(R.string.fragment_choose_count, 0)
        pageBinding.mTopBar.topLeftView.setOnClickListener(this)
        pageBinding.mAudioPickAll.setOnClickListener(this)
        pageBinding.mAudioAdd.setOnClickListener(this)
        val linearLayoutManager = LinearLayoutManager(this)
        pageBinding.mAudioList.layoutManager = linearLayoutManager
        adapter = PrivateDirChooseAdapter(audioList)
        pageBinding.mAudioList.adapter = adapter
        if (adapter != null)
            // A tap flips that item, redraws only its row, recomputes allSelected over the whole
            // list and recounts selected items for the label; tapping the last unselected item of
            // 4 makes allSelected true and shows 4.
            adapter!!.onItemClickListener = OnItemClickListener { _, _, position ->
                val clicked = audioList[position]
                clicked.isClick = !clicked.isClick
                adapter?.notifyItemChanged(position)
                allSelected = audioList.all { it.isClick }
                updatePickAllButton()
                var count = 0
                for (bean in audioList) {
                    if (bean.isClick) {
                        ++count
                    }
                }
                pageBinding.mAudioCount.text = getString(R.string.fragment_choose_count, count)
            }
    }

    /**
     * Reads allSelected without changing it, so callers must update the flag before calling.
     */
    fun updatePickAllButton() {
        if (allSelected) {
            pageBinding.mAudioPickAll.setBackgroundResource(R.drawable.shape_audio_pick_all)
            pageBinding.mAudioPickAll.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_bg_3ADBBA
                )
            )
            pageBinding.mAudioPickAll.text = getString(R.string.audio_del_none)
        } else {
            pageBinding.mAudioPickAll.setBackgroundResource(R.drawable.shape_audio_pick_null)
            pageBinding.mAudioPickAll.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_font_999
                )
            )
            pageBinding.mAudioPickAll.text = getString(R.string.audio_del_all)
        }
    }

    /**
     * Null and empty results both show the empty view, and the loading dialog is dismissed in
     * either case.
     */
    private fun onDataLoaded(list: List<AudioBean>?) {
        dismissDialog()
        if (!list.isNullOrEmpty()) {
            updateAudioList(list)
        } else {
            updateEmptyView()
        }
    }

    /**
     * Only the dialog is dismissed; the list and empty view keep their current state.
     */
    private fun onError() {
        dismissDialog()
    }

    fun updateAudioList(list: List<AudioBean>) {
        audioList.clear()
        audioList.addAll(list)
        // setNewData receives the same list object the adapter already holds, followed by a full
        // refresh.
        adapter?.setNewData(audioList)
        adapter?.notifyDataSetChanged()
    }

    // The empty-view style depends on which source the page was opened for
    fun updateEmptyView() {
        // Local audio gets "2", cloud "0" and call recordings "1"; any other type only makes the
        // layout visible.
        pageBinding.mAudioLoadingLayout.visibility = View.VISIBLE
        when(homeComeType){
            0->{
                pageBinding.mAudioLoadingLayout.setEmptyView("2")
            }
            1->{
                pageBinding.mAudioLoadingLayout.setEmptyView("0")
            }
            2->{
                pageBinding.mAudioLoadingLayout.setEmptyView("1")
            }
        }
    }
}
