/*
 * Implements several unrelated callback interfaces in one class, where kind picks the branch each
 * callback takes and the untyped slots primary and secondary hold the objects that branch casts to
 * and acts on. The audio conversion callbacks (onStart, onConvertCanceled, onMessage, onProgress)
 * end a progress dialog and pass an AudioBean on to save, export or editing. The dialog callbacks
 * (onClickSure, onClickCancel) delete records or open format and translate screens. The separation
 * callbacks (onResult, onFail, onCancel, onFinish) report to a SeparationChoosePopWindow through
 * its handler, and the clone callbacks clear its popup's pendingFlag. Every callback casts the
 * slots without checks, so a slot of the wrong type throws ClassCastException.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.heytap.mspsdk.log.MspLog
import com.huawei.hms.audioeditor.sdk.AudioSeparationCallBack
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean
import com.briretra.audiorecord.AppConfig
import com.briretra.audiorecord.base.BaseResponse
import com.briretra.audiorecord.bean.audio.AudioBean
import com.briretra.audiorecord.mvp.presenter.UnregisterPresenter
import com.briretra.audiorecord.mvp.presenter.LocalListPresenter
import com.briretra.audiorecord.mvp.presenter.CallListPresenter
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity
import com.briretra.audiorecord.mvp.ui.activity.AudioSeparationActivity
import com.briretra.audiorecord.mvp.ui.activity.EditChooseActivity
import com.briretra.audiorecord.mvp.ui.activity.FormatActivity
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment
import com.briretra.audiorecord.mvp.ui.fragment.CallListFragment
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment
import com.briretra.audiorecord.mvp.ui.fragment.ReCallFragment
import com.briretra.audiorecord.mvp.ui_long.fragment.EditVoiceFragment
import com.briretra.audiorecord.utils.FileUtil
import com.briretra.audiorecord.utils.LogUtil
import com.briretra.audiorecord.utils.ToastUtil
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class TaskDispatcher : ConvertProgressCallback,
    AskDialogListener, TtsResultCallback,
    AudioSeparationCallBack, ItemClickListener, ApiResultCallback<Any?> {

    /**
     * Fixed at construction; the when blocks in the callbacks compare against it, and kinds with
     * no matching branch fall to each callback's else case.
     */
    @JvmField
    val kind: Int
    /**
     * Usually the host screen or presenter, but for some callbacks a file path or a ValueWrapper,
     * depending on which callback fires.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Usually the AudioBean or popup being acted on, but for onNext a message string and for
     * onItemClick the SwipeRecyclerView.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Builds default slots from kind alone. 18 leaves both null, 22 stores a MultiRoleCallback(26)
     * in secondary and a MultiTypeHandler wrapping it in primary, and 23 stores an unset
     * AtomicBoolean in secondary. Any other kind gets a Handler with a MessageRouter callback,
     * which binds to the calling thread's Looper.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> {}
            22 -> {
                val kr = MultiRoleCallback(26)
                secondary = kr
                primary = MultiTypeHandler(kr, 18)
            }

            23 -> secondary = AtomicBoolean(false)
            else -> primary = Handler(MessageRouter(this, 7))
        }
    }

    /**
     * The argument order is crossed: the first argument becomes secondary and the third becomes
     * primary.
     */
    constructor(value: Any?, kind: Int, otherValue: Any?, flag: Boolean) {
        this.kind = kind
        secondary = value
        primary = otherValue
    }

    /**
     * Unlike the four-argument constructor, the arguments map straight to the slots of the same
     * name.
     */
    constructor(kind: Int, primaryValue: Any?, secondaryValue: Any?) {
        this.kind = kind
        secondary = secondaryValue
        primary = primaryValue
    }

    private fun clearState() {}
    private fun releaseResources() {}
    private fun onStateChanged(state: Int) {}
    private fun setFlag(flag: Int) {}
    private fun setMode(mode: Int) {}
    private fun resetState() {}

    /**
     * Kind 8 expects secondary to already hold the translated path as a String and opens the edit
     * dialog. Every other kind clears tranPath to empty and goes straight on to saving or
     * exporting the bean.
     */
    override fun onStart() {
        when (kind) {
            8 -> {
                val p = primary as EditVoiceFragment
                p.dismissProgressDialog()
                p.audioBean.setTranPath(secondary as String)
                p.initEditDialog()
            }
            3 -> {
                val p = primary as CalendarLocalFragment
                p.dismissDialog()
                (secondary as AudioBean).setTranPath("")
                val presenter = p.getPresenter() as LocalListPresenter
                presenter.saveAudioToPublicFolder(p.activity, secondary as AudioBean)
            }
            // Kind 1 exports through the activity's AudioExportPresenter instead of saving to the
            // public folder.
            1 -> {
                val p = primary as AudioClipActivity
                p.dismissDialog()
                (secondary as AudioBean).setTranPath("")
                val presenter = p.getPresenter() as AudioExportPresenter
                presenter.exportAudio(p, secondary as AudioBean)
            }
            else -> {
                val p = primary as LocalListFragment
                p.dismissDialog()
                (secondary as AudioBean).setTranPath("")
                val presenter = p.getPresenter()
                presenter.saveAudioToPublicFolder(p.activity, secondary as AudioBean)
            }
        }
    }

    /**
     * secondary is the ClonePopWindow; the finished clone file is handed to its cloneTask for
     * playback only when that task is set.
     */
    override fun onSuccess(path: String) {
        LogUtil.e("clone,处理完成，路径：$path")
        val helper = secondary as ClonePopWindow
        val listener = helper.cloneTask
        if (listener != null) {
            listener.preparePlaybackAsync(path)
        }
        // The busy flag is cleared whether or not a player was set.
        helper.pendingFlag = false
    }

    /**
     * Ignores the error itself and shows a fixed failure toast, only while the presenter still has
     * a view attached.
     */
    override fun onError(error: ApiException?) {
        val presenter = primary as UnregisterPresenter
        if (presenter.getView() != null) {
            presenter.getView().showToast("修改名字失败，请重试")
        }
    }

    /**
     * Kind 8 does nothing here. The other kinds behave exactly as in onStart: tranPath is set to
     * empty and the bean is still saved or exported.
     */
    override fun onConvertCanceled() {
        when (kind) {
            8 -> {}
            3 -> {
                val p = primary as CalendarLocalFragment
                p.dismissDialog()
                (secondary as AudioBean).setTranPath("")
                val presenter = p.getPresenter() as LocalListPresenter
                presenter.saveAudioToPublicFolder(p.activity, secondary as AudioBean)
            }
            1 -> {
                val p = primary as AudioClipActivity
                p.dismissDialog()
                (secondary as AudioBean).setTranPath("")
                val presenter = p.getPresenter() as AudioExportPresenter
                presenter.exportAudio(p, secondary as AudioBean)
            }
            else -> {
                val p = primary as LocalListFragment
                p.dismissDialog()
                (secondary as AudioBean).setTranPath("")
                val presenter = p.getPresenter()
                presenter.saveAudioToPublicFolder(p.activity, secondary as AudioBean)
            }
        }
    }

    /**
     * The converted file's path is stored as tranPath before the same save or export step that
     * onStart and onConvertCanceled run. For example, a path "x.txt" ends up in the bean that is
     * handed to saveAudioToPublicFolder.
     */
    override fun onMessage(path: String) {
        when (kind) {
            8 -> {
                val p = primary as EditVoiceFragment
                p.dismissProgressDialog()
                LogUtil.e("成功路经：$path")
                p.audioBean.setTranPath(path)
                p.initEditDialog()
            }
            3 -> {
                val p = primary as CalendarLocalFragment
                p.dismissDialog()
                (secondary as AudioBean).setTranPath(path)
                val presenter = p.getPresenter() as LocalListPresenter
                presenter.saveAudioToPublicFolder(p.activity, secondary as AudioBean)
            }
            1 -> {
                val p = primary as AudioClipActivity
                p.dismissDialog()
                (secondary as AudioBean).setTranPath(path)
                val presenter = p.getPresenter() as AudioExportPresenter
                presenter.exportAudio(p, secondary as AudioBean)
            }
            else -> {
                val p = primary as LocalListFragment
                p.dismissDialog()
                (secondary as AudioBean).setTranPath(path)
                val presenter = p.getPresenter()
                presenter.saveAudioToPublicFolder(p.activity, secondary as AudioBean)
            }
        }
    }

    /**
     * Only posts the popup's modeThree code as an empty message; the handler decides what
     * cancelling does.
     */
    override fun onCancel() {
        LogUtil.e("=============onCancel===========")
        val task = secondary as SeparationChoosePopWindow
        task.handler.sendEmptyMessage(task.modeThree)
    }

    /**
     * Only kind 7 acts, passing the bean to the activity's translation; kind 4 and every other
     * kind do nothing.
     */
    override fun onClickCancel() {
        when (kind) {
            4 -> {}
            7 -> {
                val activity = primary as EditChooseActivity
                activity.handleTranslate(secondary as AudioBean)
            }
            else -> return
        }
    }

    override fun onClickSure() {
        when (kind) {
            // The delete event is logged only for logged-in users and labelled VIP or ordinary
            // user. Selection is reset before this bean is marked clicked, so the mark set here
            // survives the reset.
            4 -> {
                val fragment = primary as CallListFragment
                val context = fragment.mContext
                val appData = AppConfigHolder.defaultConfig
                if (AppConfig.isUserLoggedIn()) {
                    if (appData.isVip()) {
                        NetworkUtils.sendEventWithType(context, "2021_list_call", "VIP_删除")
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_list_call", "普通用户_删除")
                    }
                }
                val audioAdapter: AudioAdapter? = fragment.adapter
                audioAdapter?.resetSelection()
                (secondary as AudioBean).setClick(true)
                fragment.delItem()
            }
            // Opens the format screen for the bean's file, passing its time length widened to
            // Long.
            7 -> {
                val audioBean = secondary as AudioBean
                FormatActivity.start(
                    primary as EditChooseActivity,
                    audioBean.getFilePath(),
                    audioBean.getTitle(),
                    audioBean.getTime_length().toLong()
                )
            }
            else -> {
                val fragment = primary as ReCallFragment
                val context = fragment.mContext
                val appData = AppConfigHolder.defaultConfig
                if (AppConfig.isUserLoggedIn()) {
                    if (appData.isVip()) {
                        NetworkUtils.sendEventWithType(context, "2021_list_call", "VIP_删除")
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_list_call", "普通用户_删除")
                    }
                }
                val audioAdapter: AudioAdapter? = fragment.audioAdapter
                audioAdapter?.resetSelection()
                (secondary as AudioBean).setClick(true)
                // With a null audioList no load dialog appears and no delete request is sent, but
                // the audio_delete event below is still logged.
                if (fragment.audioList != null) {
                    fragment.showLoadDialog()
                    fragment.pendingList.clear()
                    // Collects every bean whose click flag is set, including the one just marked
                    // above if it is in audioList.
                    for (audioBean in fragment.audioList!!) {
                        if ((audioBean as AudioBean).isClick()) {
                            fragment.pendingList.add(audioBean)
                        }
                    }
                    // Joins the keys with a trailing comma: keys a and b give "a,b,". An empty
                    // pendingList gives an empty string that is still sent.
                    val stringBuffer = StringBuffer()
                    for (i in fragment.pendingList.indices) {
                        stringBuffer.append((fragment.pendingList[i] as AudioBean).getQn_key())
                        stringBuffer.append(",")
                    }
                    val qnKeys = stringBuffer.toString()
                    LogUtil.e("删除的时=$qnKeys")
                    val hashMap: HashMap<String, String> = HashMap()
                    hashMap.put("qn_key", qnKeys)
                    hashMap.put("target", "a_lyds")
                    hashMap.put("current_version", AppVersionHolder.appVersion)
                    val presenter = fragment.getPresenter() as CallListPresenter
                    presenter.deleteCallRecord(hashMap)
                }
                // Logged on every sure click of this branch, whether or not a request was sent.
                NetworkUtils.sendEvent("audio_delete")
            }
        }
    }

    /**
     * Playback of the preview failed: the file whose path is in primary is deleted, and
     * pendingFlag is cleared as onSuccess does.
     */
    override fun onError() {
        ToastUtil.s("试听播放失败，请重试")
        FileUtil.deleteFile(primary as String)
        (secondary as ClonePopWindow).pendingFlag = false
    }

    /**
     * Sends the popup's modeTwo code with the error code in arg1, so the handler receives the
     * failure reason.
     */
    override fun onFail(code: Int) {
        LogUtil.e("=============onFail=================errorCode=$code")
        val message = Message.obtain()
        val task = secondary as SeparationChoosePopWindow
        message.what = task.modeTwo
        message.arg1 = code
        task.handler.sendMessage(message)
    }

    override fun onFinish(data: List<SeparationBean>?) {
        LogUtil.e("onFinish")
        // A separation whose every instrument failed finishes with no tracks: onFail has shown its
        // toast, and no result screen opens.
        if (data!!.isEmpty()) return
        // primary wraps the base name for the output files, and existingPaths lists files to show
        // next to the new tracks.
        val task = secondary as SeparationChoosePopWindow
        val strLocalPath = (primary as ValueWrapper).value as String
        val keepPaths = task.existingPaths
        val list = ArrayList<AudioBean>()
        val iterator = data!!.iterator()
        while (iterator.hasNext()) {
            val separationBean = iterator.next()
            // With base name "song" the vocals file is renamed to "song_人声.wav". Its bean path is
            // that name appended to getAppFilesDir(), so the rename target is read relative to
            // that directory.
            if (separationBean.instrument == "vocals") {
                val strLocalPathTemp = "${strLocalPath}_人声.wav"
                FileUtil.renameFile(File(separationBean.outAudioPath), strLocalPathTemp)

                val strLocalPathAudio = "${AudioPathUtils.getAppFilesDir()}$strLocalPathTemp"
                val file1 = File(strLocalPathAudio)
                val audioBean = RecordUtils.createRecordAudioBeanWithTitle(
                    file1.absolutePath, file1, true, "", "0", ""
                )
                // When both tracks arrive, the one later in data sets the last title.
                AppConfigHolder.defaultConfig.setLastTitle(strLocalPathTemp)
                list.add(audioBean)
            }
            // A separate if rather than else if; a bean matches at most one instrument, and
            // instruments other than vocals and accomp are skipped.
            if (separationBean.instrument == "accomp") {
                val strLocalPathTemp = "${strLocalPath}_伴奏.wav"
                FileUtil.renameFile(File(separationBean.outAudioPath), strLocalPathTemp)
                val strLocalPathAudio = AudioPathUtils.getAppFilesDir() + strLocalPathTemp
                val file1 = File(strLocalPathAudio)
                val audioBean = RecordUtils.createRecordAudioBeanWithTitle(
                    file1.absolutePath, file1, true, "", "0", ""
                )
                AppConfigHolder.defaultConfig.setLastTitle(strLocalPathTemp)
                list.add(audioBean)
            }
        }
        // Adds saved beans whose path equals a keep path; a path listed twice in existingPaths
        // adds its bean twice.
        if (keepPaths.size > 0) {
            val audioList = AppConfigHolder.defaultConfig.getAudioList()
            for (audioBean in audioList) {
                val filePath: String = audioBean.getFilePath()
                for (keepPath in keepPaths) {
                    if (filePath == keepPath) {
                        list.add(audioBean)
                    }
                }
            }
        }
        // The event is posted and the result screen started before modeOne is sent to the popup's
        // handler.
        MiscUtils3.postEvent(1, EventBus.getDefault())
        val context = task.mContext
        val intent = Intent(context, AudioSeparationActivity::class.java)
        // Passes the new tracks first, then the kept beans, in that order.
        intent.putExtra("contacts_bean", list)
        context.startActivity(intent)
        task.handler.sendEmptyMessage(task.modeOne)
    }

    /**
     * Turns the adapter position into a data position by subtracting header rows. With 2 headers,
     * position 5 becomes 3, and position 1 gives -1, so the click on a header is dropped.
     */
    override fun onItemClick(view: View?, position: Int) {
        val swipeRecyclerView = secondary as SwipeRecyclerView
        val headerCount = position - swipeRecyclerView.headerCount
        if (headerCount >= 0) {
            (primary as ItemClickListener).onItemClick(view, headerCount)
        }
    }

    /**
     * On a true result the view is cast to AudioListView and shown the string held in secondary. A
     * false result shows the failure toast, and nothing happens when no view is attached.
     */
    override fun onNext(response: Any?) {
        val presenter = primary as UnregisterPresenter
        if (presenter.getView() != null) {
            if ((response as BaseResponse<*>).isResult) {
                (presenter.getView() as AudioListView).showErrorMessage(secondary as String)
            } else {
                presenter.getView().showToast("修改名字失败，请重试")
            }
        }
    }

    /**
     * Only kind 8 shows progress, with a fixed label; kinds 1, 3 and all others ignore it.
     */
    override fun onProgress(progress: Int) {
        when (kind) {
            8 -> (primary as EditVoiceFragment).updataProgress(
                progress,
                "音频处理中"
            )
            1, 3 -> {}
        }
    }

    /**
     * The bean is stored on the popup before message 0 is sent, so it is already set when the
     * handler processes that message.
     */
    override fun onResult(separationBean: SeparationBean) {
        LogUtil.e("onResult:$separationBean")
        val task = secondary as SeparationChoosePopWindow
        task.separationBean = separationBean
        task.handler.sendEmptyMessage(0)
    }


}
