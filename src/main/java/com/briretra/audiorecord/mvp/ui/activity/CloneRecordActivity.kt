/*
 * Records a short voice sample for cloning and decides what follows when recording stops. In
 * commitment mode (the is_need_anim extra is true), the screen shows a fixed pledge text and,
 * after recording, uploads the file behind a progress dialog. Otherwise it cycles through example
 * sentences and, after recording, opens CloneUploadActivity for recordings of 5 to 60 seconds, or
 * shows a dialog for any other length. The recorder, stream, timer and isRecording are shared
 * fields that stopRecording and onDestroy release only while isRecording is true. The screen
 * listens on EventBus from initDatas until onDestroy and closes on event type 106.
 */
package com.briretra.audiorecord.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.media.AudioRecord
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.briretra.audiorecord.AppConfig
import com.briretra.audiorecord.R
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity
import com.briretra.audiorecord.bean.EventMessage
import com.briretra.audiorecord.databinding.ActivityCloneRecordBinding
import com.briretra.audiorecord.mvvm.viewmodel.CloneManagerViewModel
import com.briretra.audiorecord.utils.MyWavHeader
import com.briretra.audiorecord.utils.ToastUtil

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.util.Timer

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppConfigHolder
import unnamed.AppVersionHolder
import unnamed.CloneManagerCallback
import unnamed.CloneRecordCallback
import unnamed.CloneRecordToastDialog
import unnamed.CloneRequestFunction
import unnamed.AudioPathUtils
import unnamed.LoadingTextHolder
import unnamed.MediaPlayerWrapper
import unnamed.MiscUtils3
import unnamed.CancellableProgressDialog
import unnamed.TokenUploadCallback
import unnamed.TouchListener

/**
 *音色克隆录制
 */
class CloneRecordActivity : ViewBindingBaseActivity<ActivityCloneRecordBinding>(), View.OnClickListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Created on the first commitment upload and reused; its progress is reset to 0 before each
     * show.
     */
    @JvmField var uploadDialog: CancellableProgressDialog? = null
    var isNeedAnim = false

    @JvmField var recordStartTime = 0L
    @JvmField var audioRecord: AudioRecord? = null
    /**
     * Guards both release paths: stopRecording and onDestroy clear it first, so the recorder is
     * stopped and released only once.
     */
    @JvmField var isRecording = false
    @JvmField var outputStream: FileOutputStream? = null
    /**
     * Target of the recorded audio. stopRecording rewrites its header, then either uploads it or
     * passes it on as the audio_bean extra.
     */
    @JvmField var filePath = ""
    /**
     * Checked against 5..60 in stopRecording to choose between opening the upload screen and
     * showing the dialog.
     */
    var recordedSeconds = 0
    @JvmField var timer: Timer? = null
    var tooShortDialog: CloneRecordToastDialog? = null
    @JvmField val timerPeriod = 500

    /**
     * Shown instead of the example sentences when the screen is in commitment mode.
     */
    val commitmentText =
        "我承诺我所提供的音频内容来自我本人，且我会对创作内容负责。"

    // ViewModel
    val viewModel: CloneManagerViewModel by lazy {
        ViewModelProvider(this).get(CloneManagerViewModel::class.java)
    }

    override fun getViewBinding() = ActivityCloneRecordBinding.inflate(layoutInflater)

    override fun initDatas() {
        // Registered here and unregistered first in onDestroy, so onMessageEvent can finish the
        // screen only while it exists.
        registerEventBus(this)

        isNeedAnim = intent.getBooleanExtra("is_need_anim", false)

        setOpenBar(false)

        (binding as ActivityCloneRecordBinding).mTopBar.topLeftView.visibility = View.VISIBLE
        (binding as ActivityCloneRecordBinding).mTopBar.topLine.visibility = View.GONE
        (binding as ActivityCloneRecordBinding).mTopBar.topTitleText.text = getString(R.string.clone_title)
        (binding as ActivityCloneRecordBinding).mTopBar.topBarLayout
            .setBackgroundColor(ContextCompat.getColor(this, R.color.color_app_root))


        (binding as ActivityCloneRecordBinding).mTopBar.topLeftView.setOnClickListener(this)
        (binding as ActivityCloneRecordBinding).mCloneRefresh.setOnClickListener(this)
        setStatusBar(R.color.color_app_root)

        // Commitment mode hides the refresh button and the record tip, so the pledge text cannot
        // be swapped for an example.
        if (isNeedAnim) {
            //显示承诺文字
            (binding as ActivityCloneRecordBinding).mCloneRefresh.visibility = View.GONE
            (binding as ActivityCloneRecordBinding).mRecordToast.visibility = View.GONE
            (binding as ActivityCloneRecordBinding).mCloneContent.text = commitmentText
        } else {
            showNextExample()
        }

        // 设置录制按钮触摸监听器
        (binding as ActivityCloneRecordBinding).mRecordStart.setOnTouchListener(TouchListener(this, 1))
    }

    //显示下一条示例文字
    fun showNextExample() {
        val contentView = (binding as ActivityCloneRecordBinding).mCloneContent
        val holder = LoadingTextHolder.screenContent
        // The counter lives on LoadingTextHolder.screenContent rather than on the activity, so the
        // position carries over between screen instances. It cycles through the first 15 texts,
        // e.g. a counter of 16 shows index 1 and becomes 17. recordTexts needs at least 15
        // entries.
        val refreshIndex = holder.recordTextIndex % 15
        holder.recordTextIndex = holder.recordTextIndex + 1
        contentView.text = holder.recordTexts[refreshIndex]
    }

    override fun onClick(v: View) {
        // Clicks are dropped when this returns true.
        if (MiscUtils3.allowClickNonNull(v)) {
            return
        }
        when (v.id) {
            R.id.top_left_view -> {
                finish()
            }

            R.id.mCloneRefresh -> {
                showNextExample()
            }
        }
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        // Only the recorder, timer and stream are released here, so destroying the screen starts
        // no dialog, upload or next screen.
        if (isRecording) {
            isRecording = false
            audioRecord?.stop()
            audioRecord?.release()
            audioRecord = null
            cancelTimer()
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        super.onDestroy()
    }

    /**
     * Ends the recording, writes the WAV header and then branches: commitment mode uploads the
     * file, and otherwise the recorded length decides the next step. Calls made while not
     * recording do nothing.
     */
    fun stopRecording() {
        if (isRecording) {
            isRecording = false;
            audioRecord?.stop()
            audioRecord?.release()
            audioRecord = null

            cancelTimer()
            (binding as ActivityCloneRecordBinding).mRecordTimeTv.text = "点击或长按进行录制"

            try {
                // Closing first makes file.length() below include all written bytes, which the
                // header needs for its size.
                outputStream?.close()
                // 修改WAV头信息
                val file = File(filePath)
                val raf = try {
                    RandomAccessFile(file, "rw")
                } catch (e: FileNotFoundException) {
                    throw RuntimeException(e)
                }
                raf.seek(0)
                // Overwrites the start of the file with a header for 44100 Hz, one channel and 16
                // bits, sized from the whole file length.
                raf.write(MyWavHeader(44100, 1, 16, file.length()).toBytes())
                raf.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            (binding as ActivityCloneRecordBinding).mRecordStart.setImageResource(R.drawable.icon_clone_record_start)

            if (isNeedAnim) {
                val file = File(filePath)
                // A missing or empty file skips the upload: a toast is shown and any open upload
                // dialog is dismissed.
                if (file.exists() && file.length() > 0) {

                    if (uploadDialog == null) {
                        uploadDialog = CancellableProgressDialog().apply {
                            title = "上传中..."
                            initDialog(WeakReference<Activity>(this@CloneRecordActivity).get()!!)
                        }
                    }
                    uploadDialog?.setProgress(0)
                    uploadDialog?.show()

                    // The duration is probed from the finished file and sent as time_length, along
                    // with the file's size and extension.
                    val duration = MediaPlayerWrapper.probeDuration(filePath)
                    val params = hashMapOf(
                        "member_id" to AppConfigHolder.defaultConfig.getUserId(),  // 用户ID
                        "voice_title" to "commitment",                        // 音频标题
                        "type" to AudioPathUtils.getFileExtension(filePath),      // 音频类型
                        "size" to file.length().toString(),                   // 文件大小
                        "time_length" to duration.toString(),                 // 音频时长
                        "target" to "a_lyds",                                // 固定参数
                        "channel" to AppConfig.getChannel(this),             // 渠道号
                        "current_version" to AppVersionHolder.appVersion       // 版本号
                    )
                    // 使用ViewModel进行上传
                    val value = viewModel
                    val path = filePath
                    val progressCallback = CloneRecordCallback(0, this)
                    val completeCallback = CloneRecordCallback(1, this)
                    // The request is built with 3 as its last argument. The upload handler gets
                    // the file path and two CloneRecordCallback instances that differ only by
                    // their first argument.
                    value.launchFlow(
                        CloneRequestFunction(value, params, null, 3),
                        TokenUploadCallback(value, path, progressCallback, completeCallback, 0),
                        CloneManagerCallback(value, 0)
                    )
                } else {
                    ToastUtil.s("认证音频上传失败")
                    uploadDialog?.dismiss()
                }
            } else {
                // The range is inclusive: 5 and 60 seconds open CloneUploadActivity with the file
                // path, while 4 or 61 show the dialog instead.
                if (recordedSeconds in 5..60) {
                    startActivity(Intent(this, CloneUploadActivity::class.java).apply {
                        putExtra("audio_bean", filePath)
                    })
                } else {
                    // Built once and reused for later out-of-range recordings.
                    if (tooShortDialog == null) {
                        tooShortDialog = CloneRecordToastDialog().also {
                            it.initDialog(WeakReference<Activity>(this).get()!!)
                        }
                    }
                    tooShortDialog?.show()
                }
            }
        }
    }

    /**
     * Does nothing when no timer exists. Otherwise cancel stops further runs, purge drops
     * cancelled tasks, and the field is nulled so a new timer can be set.
     */
    fun cancelTimer() {
        try {
            timer?.let {
                it.cancel()
                it.purge()
                timer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Delivered on the main thread, so finish can be called directly; every other event type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        if (event.eventType == 106) {
            finish()
        }
    }
}
