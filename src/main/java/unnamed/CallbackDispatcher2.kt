/*
 * Routes callbacks from many listener interfaces to one untyped target object, cast to the screen,
 * presenter, adapter or dialog that the callback belongs to. Each instance holds one target and a
 * mode number. Where one interface method serves several callers, the mode picks the branch, and
 * so the cast. Invoking a callback whose cast does not match the target's real type throws
 * ClassCastException. A top-level helper turns server call records into AudioBean items for the
 * call-list branch of onNext.
 */
package unnamed

import org.greenrobot.eventbus.EventBus

import android.content.Intent
import android.os.AsyncTask
import android.content.res.AssetManager
import android.view.View
import android.widget.ImageView

import com.google.gson.Gson
import com.briretra.audiorecord.R
import com.briretra.audiorecord.AppConfig
import com.briretra.audiorecord.base.BaseResponse
import com.briretra.audiorecord.bean.BindPhoneBean
import com.briretra.audiorecord.bean.EventMessage
import com.briretra.audiorecord.bean.audio.AudioBean
import com.briretra.audiorecord.bean.audio.VoiceInfo
import com.briretra.audiorecord.bean.call.CallRecordData
import com.briretra.audiorecord.bean.call.CallRecordInfo
import com.briretra.audiorecord.bean.media.MusicInfo
import com.briretra.audiorecord.bean.peddling.PeddDirInfo
import com.briretra.audiorecord.mvp.presenter.CallListPresenter
import com.briretra.audiorecord.mvp.presenter.CoinPresenter
import com.briretra.audiorecord.mvp.presenter.LocalListPresenter
import com.briretra.audiorecord.mvp.presenter.MusicListPresenter
import com.briretra.audiorecord.mvp.ui.activity.AudioChooseActivity
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity
import com.briretra.audiorecord.mvp.ui.activity.AudioStereoMixActivity
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity
import com.briretra.audiorecord.mvp.ui.activity.CloneResultActivity
import com.briretra.audiorecord.mvp.ui.activity.DenoiseActivity
import com.briretra.audiorecord.mvp.ui.activity.FormatActivity
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity
import com.briretra.audiorecord.mvp.ui.activity.MusicDetailActivity
import com.briretra.audiorecord.mvp.ui.activity.PeddlingActivity
import com.briretra.audiorecord.mvp.ui.activity.PeddlingDetailActivity
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity
import com.briretra.audiorecord.mvp.ui.adapter.ImageAdapter
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment
import com.briretra.audiorecord.mvp.ui.fragment.ContactsFragment
import com.briretra.audiorecord.mvp.ui.fragment.FmodChangeFragment
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment
import com.briretra.audiorecord.mvp.ui.fragment.MusicListFragment
import com.briretra.audiorecord.mvp.ui.fragment.PraiseUploadFragment
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity
import com.briretra.audiorecord.mvp.ui_long.fragment.EditVoiceFragment
import com.briretra.audiorecord.mvvm.viewmodel.CloneManagerViewModel
import com.briretra.audiorecord.utils.AppManager
import com.briretra.audiorecord.utils.CompareListUtils
import com.briretra.audiorecord.utils.LogUtil
import com.briretra.audiorecord.utils.TimeUtils
import com.briretra.audiorecord.utils.ToastUtil
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.photoview.OnPhotoTapListener

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CallbackDispatcher2 : AskDialogListener, ApiResultCallback<Any?>, MessageListener, NameEnteredListener, VipAskListener, UploadCancelListener, OnPhotoTapListener, CompletionCallback, NavigationListener, Callback, ProgressCallback, ItemClickListener, OnResultCallbackListener<LocalMedia>, Cancellable {

    /**
     * The object that every callback casts and acts on; its runtime type must match the callback
     * being invoked and, where a method branches, the mode.
     */
    val target: Any
    /**
     * Chooses the branch in onMessage, onError, onNext, onComplete(result), onClickSure,
     * onClickCancel, stopPlayer and onCancel; a value with no matching case falls to that method's
     * else branch, which assumes its own target type, or does nothing in onClickCancel and
     * onCancel.
     */
    var mode: Int = 0

    constructor(target: Any, mode: Int) {
        this.mode = mode
        this.target = target
    }

    private fun emptyHook() {}

    private fun emptyCallback() {}

    /**
     * The target must implement PanelHolder; GONE rather than INVISIBLE means the panel also gives
     * up its layout space.
     */
    fun hidePanel() {
        val panel = (target as PanelHolder).panelView
        panel.visibility = View.GONE
    }

    // ignores clicks that follow the previous one within 500 ms
    fun onDebouncedClick() {
        val currentTimeMillis = System.currentTimeMillis()
        val activity = target as AudioClipActivity
        // Example: the last accepted click was at 1000 ms; a click at 1400 ms (400 elapsed) is
        // dropped, while one at 1600 ms (600 elapsed) goes through.
        if (currentTimeMillis - activity.lastClickTime > 500L) {
            // Any running playback is stopped before recording is toggled.
            if (activity.isPlaying) {
                activity.stopPlayback(false)
            }
            activity.toggleRecord()
            // The time is read again after toggleRecord, so the 500 ms window starts when the
            // toggle finishes; dropped clicks never move it.
            activity.lastClickTime = System.currentTimeMillis()
        }
    }

    // The calendar list's upload (UploadRunnable type 0) asks whether the fragment cancelled it.
    override fun isCancelled(): Boolean {
        return ((target as UploadRunnable).owner as CalendarLocalFragment).netUploadFlag
    }

    override fun onNameEntered(name: String) {
        val list = AppConfigHolder.defaultConfig.voiceList
        // Counts exact, case-sensitive matches against the saved voice list; a null or empty list
        // counts as no conflict.
        var count = 0
        if (list != null && !list.isEmpty()) {
            for (info in list as List<VoiceInfo>) {
                if (name == info.name) {
                    count++
                }
            }
        }
        // Any duplicate ends the method with a toast, and no request is sent.
        if (count > 0) {
            ToastUtil.s("音色名字已存在，请重新修改")
            return
        }
        val activity = target as CloneResultActivity
        // Request body: the activity's voice id, the entered name, a fixed target value, and the
        // app's channel and current version.
        val map = HashMap<String, Any>()
        map["voice_id"] = activity.musicTypeId
        map["name"] = name
        map["target"] = "a_lyds"
        map["channel"] = AppConfig.getChannel(activity)
        map["current_version"] = AppVersionHolder.appVersion
        // launchFlow gets the request function and two wrappers, both built around the same
        // BooleanConsumer, which holds the activity and the entered name.
        val viewModel = activity.cloneManagerLazy.value as CloneManagerViewModel
        val callback = BooleanConsumer(1, activity, name)
        viewModel.launchFlow(
            CloneRequestFunction(viewModel, map, null, 4),
            FunctionAdapter(1, callback),
            SwitchingFunction(callback, 7)
        )
    }

    fun stopPlayer() {
        // Mode 16 stops the edit fragment's player; every other mode assumes the voice-change
        // fragment; a null player is skipped.
        when (mode) {
            16 -> {
                (target as EditVoiceFragment).player?.stop()
            }

            else -> {
                (target as FmodChangeFragment).player?.stop()
            }
        }
    }

    override fun onMessage(text: String?) {
        when (mode) {
            13 -> {
                (target as ContactsFragment).run {
                    val keyword = searchEditText.text.toString()
                    if (!StringUtils.isEmpty(keyword)) {
                        ContactsLoadTask(this, keyword).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    }
                }
            }

            // Mode 21: the local list's phone-bind dialog bound this number, which the server now
            // gets for the account.
            21 -> {
                (target as LocalListFragment).addMobile(text)
            }

            else -> {
                // Any other mode hands the given text to the local list's audio search.
                LocalListFragment.searchAudio(target as LocalListFragment, text)
            }
        }
    }

    override fun onClickExperience() {
        // Logs one statistics event, with a fixed key and description, for the denoise screen's
        // free-trial click.
        NetworkUtils.sendEventWithType(
            target as DenoiseActivity,
            "2022_praise_denoise",
            "统计用户从音频降噪、点击保存弹出的弹窗里点击免费体验跳转次数，点击一次，次数+1"
        )
    }

    override fun onProgress(count: Int) {
        val activity = target as MusicDetailActivity
        val view = activity.botView
        // A positive count shows the bottom view; zero or a negative count hides it. The adapter
        // is then refreshed, unless it is null.
        if (count > 0) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
        val adapter = activity.adapter
        adapter?.notifyDataSetChanged()
    }

    fun onMixComplete() {
        // Event 79 is posted first, then the chooser activity and this mix activity are closed.
        EventBus.getDefault().post(EventMessage(79))
        AppManager.getAppManager().finishActivity(AudioChooseActivity::class.java)
        (target as AudioStereoMixActivity).finish()
    }

    override fun onError(error: ApiException?) {
        // A null view means the presenter has no attached view, and the result is dropped.
        when (mode) {
            9 -> {
                val presenter = target as CallListPresenter
                if (presenter.view != null) {
                    (presenter.view as ServerListView).showEmptyList()
                }
            }

            else -> {
                // This else branch reloads the coin balance, the same as onNext's else branch, so
                // the balance refreshes after success and after failure.
                val presenter = target as CoinPresenter
                if (presenter.view != null) {
                    (presenter.view as CallCoinActivity).loadUserCoin()
                }
            }
        }
    }

    override fun onCancel() {
        // Cancelling the edit screen's (mode 16) or voice-change screen's (17) progress dialog
        // stops its player.
        if (mode == 16 || mode == 17) {
            stopPlayer()
        }
    }

    // Mode 27: the ad fragment's close button hides the loader's ad container.
    fun hideView() {
        (target as NativeAdSequence).container?.visibility = View.GONE
    }

    override fun onClickCancel() {
        // Only mode 3 acts; any other mode ignores the cancel.
        when (mode) {
            3 -> {
                (target as AudioEditActivity).translateOrLogin()
            }
        }
    }

    override fun onClickSure() {
        when (mode) {
            5 -> {
                // Mode 5 opens login from the popup window's context.
                LoginActivity.start((target as AudioMenuPopWindow).mContext)
            }

            14 -> {
                // Mode 14: a logged-in user goes to VIP recharge with source 14; anyone else goes
                // to login, with request code 1002 for the result.
                val loggedIn = AppConfig.isUserLoggedIn()
                val activity = target as DenoiseActivity
                if (loggedIn) {
                    VipRechargeActivity.startWithAct(activity, 14)
                } else {
                    activity.startActivityForResult(LoginActivity::class.java, null, 1002)
                }
            }

            3 -> {
                val feature = target as AudioEditActivity
                // Mode 3 opens the format screen only when an audio item is loaded, passing its
                // path, its title and its stored duration as a Long.
                feature.audioBean?.let {
                    FormatActivity.start(
                        feature, it.filePath, it.title, it.time_length.toLong()
                    )
                }
            }

            else -> (target as HomeFragment).gotoActivity(LoginActivity::class.java)
        }
    }

    override fun onComplete(result: Any?) {
        when (mode) {
            // Mode 22 passes the loaded local audio list to the view and logs the time the read
            // finished.
            22 -> {
                val presenter = target as LocalListPresenter
                if (presenter.view != null) {
                    (presenter.view as LocalListView).showLocalAudioList(result as List<AudioBean>?)
                }
                LogUtil.e("文件读取时间2：" + TimeUtils.getNowString())
            }

            else -> {
                val presenter = target as MusicListPresenter
                if (presenter.view != null) {
                    (presenter.view as MusicListFragment).hideLoadingDialog()
                    val list = result as List<MusicInfo>?
                    val fragment = presenter.view as MusicListFragment
                    // local recordings are listed ahead of the loaded music
                    val localList = AppConfigHolder.defaultConfig.getAudioList()
                    val musicList = ArrayList<MusicInfo>()
                    if (localList != null && localList.size > 0) {
                        for (bean in localList as List<AudioBean>) {
                            val info = MusicInfo()
                            info.setName(bean.title)
                            info.setSize(bean.size)
                            // The app name is used as the singer of every local recording.
                            info.setSinger(fragment.getString(R.string.app_name))
                            info.setMusic_url(bean.filePath)
                            // time_length is stored as a string and must hold an integer, or
                            // parseInt throws NumberFormatException.
                            info.setTime_length(Integer.parseInt(bean.time_length).toLong())
                            info.setUserId(bean.userId)
                            musicList.add(info)
                        }
                    }
                    // A null result leaves only the converted local recordings in the list.
                    if (list != null) {
                        musicList.addAll(list)
                    }
                    fragment.showMusicList(musicList)
                }
            }
        }
    }

    override fun onComplete() {
        val intent = Intent()
        (target as MusicDetailActivity).run {
            // -1 is Activity.RESULT_OK; the result intent carries no extras.
            setResult(-1, intent)
            finish()
        }
    }

    override fun onDismiss() {
    }

    override fun onFailure(call: Call, e: IOException) {
        // A network failure of the verification-code request shows the same toast as a non-success
        // HTTP status in onResponse.
        ToastUtil.s("手机验证码获取失败")
    }

    override fun onItemClick(view: View?, position: Int) {
        (target as PeddlingActivity).run {
            // position indexes dirInfos directly, so it must lie within that list.
            val info = dirInfos[position] as PeddDirInfo
            val dirPath = info.dirPath
            val name = info.name
            // The chosen directory's path and name go to the detail screen as extras.
            val intent = Intent(this, PeddlingDetailActivity::class.java)
            intent.putExtra("video_path", dirPath)
            intent.putExtra("act_type", name)
            startActivity(intent)
        }
    }

    override fun onNext(result: Any?) {
        when (mode) {
            // Mode 9: a false isResult, or a null or empty record list, shows the empty state.
            // Otherwise the records are converted and filtered through compareCheckoutListCall
            // before display.
            9 -> {
                val presenter = target as CallListPresenter
                if (presenter.view != null) {
                    val baseResponse = result as BaseResponse<CallRecordData?>?
                    if (baseResponse!!.isResult) {
                        val list = (baseResponse.data as CallRecordData).list
                        if (list != null && list.size > 0) {
                            val audioBeans = callRecordsToAudioBeans(list)
                            val checkedBeans =
                                CompareListUtils.getInstance().compareCheckoutListCall(audioBeans)
                            (presenter.view as ServerListView).showAudioList(checkedBeans)
                        } else {
                            (presenter.view as ServerListView).showEmptyList()
                        }
                    } else {
                        (presenter.view as ServerListView).showEmptyList()
                    }
                }
            }

            else -> {
                val presenter = target as CoinPresenter
                if (presenter.view != null) {
                    (presenter.view as CallCoinActivity).loadUserCoin()
                }
            }
        }
    }

    override fun onPhotoTap(view: ImageView?, x: Float, y: Float) {
        (target as ImageAdapter).listener?.toggleActionBar()
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // The body can be read only once, so it is taken as a string here and logged before the
        // status check.
        val string = response.body!!.string()
        LogUtil.e("创蓝1：response :$string")
        if (response.isSuccessful) {
            // On a success status the call is cancelled, and the body is parsed into
            // BindPhoneBean.
            call.cancel()
            val phoneBean = Gson().fromJson(string, BindPhoneBean::class.java)
            if (phoneBean.isResult) {
                (target as PhoneBindDialog).handler.sendEmptyMessage(1000)
            } else {
                ToastUtil.s(phoneBean.msg)
            }
        } else {
            ToastUtil.s("手机验证码获取失败")
        }
    }

    override fun onResult(result: ArrayList<LocalMedia>?) {
        val photoUpAct = target as PraiseUploadFragment
        // Only the first selected item is used; a null or empty result changes nothing.
        if (result != null && result.size > 0) {
            val localMedia = result[0]
            val realPath: String = localMedia.realPath
            photoUpAct.imagePath = realPath
            LogUtil.e("图片路径=" + realPath)
            photoUpAct.showImage()
        }
    }
}

/** The server's call records as audio items (WAV, recordType "1", not downloaded, not local). */
fun callRecordsToAudioBeans(list: List<CallRecordInfo>): ArrayList<AudioBean> {
    val audioBeans = ArrayList<AudioBean>()
    for (callRecordInfo in list) {
        val audioBean = AudioBean()
        audioBean.setAudio_id(callRecordInfo.id)
        audioBean.setTranslate(callRecordInfo.translate)
        // No local copy exists yet, so both paths are empty.
        audioBean.setFilePath("")
        audioBean.setFromPath("")
        var fileName: String = callRecordInfo.fileName
        // Example: "call_01.wav" becomes "call_01". Only the text before the first dot is kept, so
        // "a.b.wav" becomes "a".
        if (fileName.endsWith(".wav")) {
            fileName = fileName.split(regex = "\\.".toRegex()).dropLastWhile { it1: String ->
                it1.isEmpty()
            }.toTypedArray()[0]
        }
        audioBean.setTitle(fileName)
        audioBean.setType("WAV")
        audioBean.setQn_key(callRecordInfo.qn_key)
        audioBean.setSize(callRecordInfo.fileSize)
        // requestTime is converted to epoch milliseconds, and the same string fills both the
        // upload time and the calendar time.
        val historyTime = TimeUtils.string2Millis(callRecordInfo.requestTime).toString() + ""

        audioBean.setUptime(historyTime)
        audioBean.setCalendar(historyTime)
        // duration arrives as "h时m分s秒"
        val strings = callRecordInfo.duration.replace("时", ":").replace("分", ":").replace("秒", "").trim { it <= ' ' }.split(":")

        // Exactly three numeric parts are expected. Example: "0时2分5秒" becomes "0:2:5", then 0, 2
        // and 5.
        val h = strings[0].toInt()
        val m = strings[1].toInt()
        val s = strings[2].toInt()

        // For non-negative parts this is h×3600 + m×60 + s; for 0, 2 and 5 it gives 125 seconds.
        val duration = (if (h > 0) h * 3600 else h) +
                (if (m > 0) m * 60 else m) +
                (s)

        // Stored as milliseconds in a string: 125 seconds becomes "125000".
        audioBean.setTime_length((duration * 1000).toString())
        audioBean.setAudioUrl(callRecordInfo.audioUrl)
        audioBean.setRecordType("1")
        audioBean.setDownloaded("0")
        audioBean.setLocal(false)
        audioBean.setPlayable(callRecordInfo.isPlayable)
        audioBeans.add(audioBean)
    }
    return audioBeans
}
