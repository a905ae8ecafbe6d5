/*
 * Shows a cloned voice and lets the user play Chinese and English samples, switch between accent
 * and standard mode, rename the voice and save it. initDatas reads the launch extras into the id,
 * path, name and edit-type fields. The mode taps swap musicTypeId and currentEditType between the
 * accent and standard copies, and the first switch to standard mode with no standard id calls
 * uploadClone. A play tap reuses a cached sample file for the current mode and language, or picks
 * a path and calls synthesizeAudio on a background thread; setPlayingState then hands the file to
 * the shared player. zhPlaying and enPlaying record what is playing, and stopAllPlayback clears
 * them before a mode switch, a save or playing the other language.
 */
package com.briretra.audiorecord.mvp.ui.activity

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.briretra.audiorecord.AppConfig
import com.briretra.audiorecord.R
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity
import com.briretra.audiorecord.bean.EventMessage
import com.briretra.audiorecord.bean.audio.VoiceInfo
import com.briretra.audiorecord.databinding.ActivityCloneResultBinding
import com.briretra.audiorecord.databinding.IncludeAppTopBarBinding
import com.briretra.audiorecord.mvvm.viewmodel.CloneManagerViewModel
import com.briretra.audiorecord.mvvm.viewmodel.CloneUploadViewModel
import com.briretra.audiorecord.utils.LogUtil
import com.briretra.audiorecord.utils.ToastUtil
import java.io.File
import java.lang.ref.WeakReference
import unnamed.AppConfigHolder
import unnamed.AppVersionHolder
import unnamed.CallbackDispatcher2
import unnamed.CloneDeleteDialog
import unnamed.CloneRequestFunction
import unnamed.CloneResultCallback
import unnamed.CloneResultHandler
import unnamed.CloneResultTask
import unnamed.CloneViewModelProvider
import unnamed.DeleteClickListener
import org.greenrobot.eventbus.EventBus
import unnamed.AudioPathUtils
import unnamed.FunctionAdapter
import unnamed.MediaPlayerWrapper
import unnamed.MiscUtils
import unnamed.MiscUtils3
import unnamed.CancellableProgressDialog
import unnamed.RenameDialog
import unnamed.ResultDismissClickListener
import unnamed.RetryDialog
import unnamed.SwitchingFunction
import unnamed.SynthesizeTask
import unnamed.ThrowHelper2
import unnamed.CloneProgressCallback
import unnamed.CloneSubmitCallback

/**
 * 音色克隆结果页 Activity。
 * 展示克隆得到的音色，支持中文和英文试听播放、
 * 口音模式/标准模式切换、重命名以及保存音色。
 *
 * Base classes:
 * - ViewBindingBaseActivity
 * - View.OnClickListener
 */
class CloneResultActivity : ViewBindingBaseActivity<ViewBinding>(), View.OnClickListener {

    // 静态常量
    companion object {
        /** 零值 */
        @JvmField
        val ZERO_VALUE = 0
    }

    // 播放器实例
    var audioPlayer: MediaPlayerWrapper? = null
    // 中文试音波动动画
    var zhAnimation: AnimationDrawable? = null
    // 英文试音波动动画
    var enAnimation: AnimationDrawable? = null

    // 左上角菜单弹框
    var topLeftDialog: CloneDeleteDialog? = null
    // 重命名弹框
    var renameDialog: RenameDialog? = null
    // 克隆失败重试弹框
    @JvmField var errorDialog: RetryDialog? = null
    // 进度弹框
    var progressDialog: CancellableProgressDialog? = null

    // 中文是否正在播放
    var zhPlaying: Boolean = false
    // 英文是否正在播放
    var enPlaying: Boolean = false

    // region 实例变量
    /** 音色名称 */
    var voiceName: String = ""

    /** 当前编辑类型 */
    var currentEditType: String = ""

    /** 从主页传入的编辑类型 */
    var homeEditType: String = ""

    /** 标准模式编辑类型 */
    var standardEditType: String = ""

    /** 语音标识id */
    var musicTypeId: String = ""

    /** 口音模式下的语音ID */
    var kouyinMusicTypeId: String = ""

    /** 标准模式对应的语音ID */
    var standardMusicTypeId: String = ""

    /** 当前模式标识（1=口音，2=标准） */
    var playMode: Int = 1

    /** 录音文件路径 */
    var recordPath: String = ""

    @JvmField val requestTimeout = 8000

    @JvmField var pollCount: Int = 50

    @JvmField var pollIntervalMs: Long = 100L

    val items = ArrayList<Any>()

    /** 中文试音示例文案 */
    val zhSampleText: String =
        "用录音大师探索声音的无限可能，即刻开启音色克隆的奇妙之旅，这是你的专属克隆音色，希望你能喜欢。"

    /** 英文试音示例文案 */
    val enSampleText: String =
        "Explore the infinite possibilities of sound with the Recording Master, and immediately embark on a wonderful journey of sound cloning. This is your exclusive cloned sound, and I hope you will like it. "

    /** 口音模式中文音频存储路径 */
    var kouyinZhPath: String = ""

    /** 口音模式英文音频存储路径 */
    var kouyinEnPath: String = ""

    /** 标准模式中文音频路径 */
    var standardZhPath: String = ""

    /** 标准模式英文音频存储路径 */
    var standardEnPath: String = ""
    // endregion

    /** 主线程回调 Handler */
    @JvmField val zhCallbackHandler: Handler =
        Handler(Looper.getMainLooper(), CloneResultHandler(this, 0))

    /** 播放 Handler，交给播放器使用，也用于延时播放 */
    val playbackHandler: Handler =
        Handler(Looper.getMainLooper(), CloneResultHandler(this, 1))

    /** ViewModel 懒加载 */
    val cloneManagerLazy = lazy(CloneViewModelProvider(this, 0))
    /**
     * Both view models come from CloneViewModelProvider bound to this activity, and the two
     * providers differ only in the int argument. Callers cast cloneManagerLazy.value to
     * CloneManagerViewModel and cloneUploadLazy.value to CloneUploadViewModel, so each provider
     * must yield exactly that type or the cast throws ClassCastException. Being lazy, neither is
     * created until the first query or upload.
     */
    @JvmField val cloneUploadLazy = lazy(CloneViewModelProvider(this, 1))

    /**
     * 上传克隆音频
     * 上传录音文件创建音色；文件不存在或为空时显示失败弹窗。
     */
    fun uploadClone() {
        // The recording must exist and hold at least one byte. Otherwise the method stops before
        // it builds any request or shows the progress dialog, and the retry dialog appears with
        // the toast 文件上传失败.
        val file = File(recordPath)
        if (!file.exists() || file.length() <= 0) {
            showErrorDialog("文件上传失败")
            return
        }

        val config = AppConfigHolder.defaultConfig
        val voiceInfos = config.voiceList
        val duration = MediaPlayerWrapper.probeDuration(recordPath)
        val params = HashMap<String, Any>()
        // member_id and the voice list used for the title below both come from the shared default
        // config.
        params["member_id"] = config.userId
        // The title counts from the stored voice list: with two voices already in
        // config.voiceList, the new voice is titled 音色3.
        params["voice_title"] = "音色${voiceInfos.size + 1}"
        params["type"] = AudioPathUtils.getFileExtension(recordPath)
        // size is the file length in bytes written as a decimal string, for example "48000" for a
        // 48000-byte recording. time_length is the duration probed from the same path, also sent
        // as a string.
        params["size"] = file.length().toString()
        params["time_length"] = duration.toString()
        params["target"] = "a_lyds"
        params["channel"] = AppConfig.getChannel(
            this
        )
        params["current_version"] =
            AppVersionHolder.appVersion

        // The timestamp is taken before the upload starts and handed to CloneSubmitCallback together
        // with the request.
        val currentMs = System.currentTimeMillis()

        // 显示进度弹窗
        if (progressDialog == null) {
            // The dialog is built once and kept in the field. The weak reference is read back at
            // once, while this still holds the activity, so get() returns it here. Later uploads
            // reuse the same dialog and only reset and show it.
            val dialogHost: WeakReference<CloneResultActivity> =
                WeakReference<CloneResultActivity>(this)
            val progressDialog: CancellableProgressDialog = CancellableProgressDialog()
            progressDialog.title = "音色创建中..."

            progressDialog.initDialog(dialogHost.get() as Activity)
            this.progressDialog = progressDialog
        }

        // Progress goes back to 0 on every call, so a reused dialog does not start at the value
        // left by an earlier upload.
        progressDialog?.setProgress(0)
        progressDialog?.show()

        // 上传录音文件创建音色
        val viewModel =
            cloneUploadLazy.value as CloneUploadViewModel
        // The request carries the params map and the recording path. Progress reports go to
        // CloneProgressCallback, and the outcome goes to CloneSubmitCallback, which also receives
        // currentMs. This method never dismisses the progress dialog itself; showErrorDialog is
        // one place that does.
        viewModel.submitCloneWithKey(
            params, recordPath,
            CloneProgressCallback(this, 2),
            CloneSubmitCallback(this, currentMs, 0)
        )
    }

    /**
     * 按音色 ID 发起请求，结果交给 CloneResultCallback 处理。
     */
    fun queryVoice(voiceId: String, isIntent: Boolean) {
        // The base map holds voice_id and target. The cast to HashMap is needed because channel
        // and current_version are added next, with the same values uploadClone sends.
        val params: HashMap<String, String> =
            MiscUtils.newStringMap("voice_id", voiceId, "target", "a_lyds") as HashMap<String, String>

        val config = AppConfigHolder.defaultConfig
        val model = AppConfig.getChannel(this)
        params["channel"] = model
        params["current_version"] =
            AppVersionHolder.appVersion

        val viewModel: CloneManagerViewModel =
            cloneManagerLazy.value as CloneManagerViewModel

        // One CloneResultCallback, carrying isIntent, is shared by FunctionAdapter and
        // SwitchingFunction, so whichever path launchFlow takes reports to the same object.
        // CloneRequestFunction receives the view model and the params map built above.
        val callback = CloneResultCallback(isIntent, this)
        viewModel.launchFlow(
            CloneRequestFunction(viewModel, params, null, 0),
            FunctionAdapter(0, callback), SwitchingFunction(callback, 8)
        )
    }

    /**
     * 初始化播放状态并开始播放
     * 设置播放图标为暂停状态，记录对应模式的播放标志，
     * 交给播放器播放本地音频文件。
     *
     * @param mode 播放类型（1=中文，2=英文）
     * @param filePath 播放的音频文件路径
     */
    fun setPlayingState(mode: Int, filePath: String) {
        // The player is asked to prepare the file asynchronously. The icon and flag below are set
        // right away, without waiting for that call to finish.
        MiscUtils3.logMessage("播放路径：", filePath)
        audioPlayer?.preparePlaybackAsync(filePath)

        // Mode 1 updates the Chinese button and zhPlaying; any other value updates the English
        // button and enPlaying. The other language's flag is not touched, so callers stop the
        // other sample first, as onClick does.
        if (mode == 1) {
            (binding as ActivityCloneResultBinding).mPlayZh.setImageResource(R.drawable.icon_clone_pause)
            zhPlaying = true
        } else {
            (binding as ActivityCloneResultBinding).mPlayEn.setImageResource(R.drawable.icon_clone_pause)
            enPlaying = true
        }
    }

    /**
     * 重置两个音频的播放图标为初始状态
     * 将中文和英文试听按钮均恢复为播放图标。
     */
    fun resetPlayIcons() {
        (binding as ActivityCloneResultBinding).mPlayZh.setImageResource(R.drawable.icon_clone_play)
        (binding as ActivityCloneResultBinding).mPlayEn.setImageResource(R.drawable.icon_clone_play)
        // Unlike stopAllPlayback, this only resets the icons and flags and does not pause the
        // player.
        zhPlaying = false
        enPlaying = false
    }

    /**
     * 显示音色创建失败弹窗
     * 弹出重试提示弹窗并提示 message，同时关闭进度弹窗。
     */
    fun showErrorDialog(message: String) {
        // The retry dialog is created once with a fixed title, content and button texts. Later
        // calls reuse it and only show it again.
        if (errorDialog == null) {
            val dialogHost: WeakReference<CloneResultActivity> =
                WeakReference<CloneResultActivity>(this)
            val voiceErrorDialog: RetryDialog = RetryDialog()
            voiceErrorDialog.title = "音色创建失败"
            voiceErrorDialog.content = "音色创建失败，需要重试吗？"
            voiceErrorDialog.cancelText = "放弃"
            voiceErrorDialog.retryText = "重试"
            voiceErrorDialog.initDialog(dialogHost.get() as Activity)
            errorDialog = voiceErrorDialog
        }
        errorDialog?.show()
        // After the dialog is shown, its retry button gets a fresh ResultDismissClickListener
        // bound to this activity on every call.
        errorDialog?.let { errDialog ->
            errDialog.retryButton?.setOnClickListener(
                ResultDismissClickListener(this)
            )
        }
        // The toast carries the caller's message while the dialog text stays the same. The
        // progress dialog is dismissed if it exists; while progressDialog is still null, nothing
        // is dismissed.
        ToastUtil.s(message)
        progressDialog?.dismiss()
    }

    /**
     * 合成音频
     * 隐藏播放按钮、开始动画，并在后台线程中合成试听音频。
     *
     * @param filePath 合成音频保存路径
     * @param textContent 合成文本文案
     * @param musicTypeId 合成音色ID
     * @param targetImage 播放按钮
     * @param animDrawable 动画图标
     * @param playType 播放类型（1=中文试听，2=英文试听）
     */
    fun synthesizeAudio(
        filePath: String, textContent: String, musicTypeId: String,
        targetImage: ImageView, animDrawable: AnimationDrawable?, playType: Int
    ) {
        // Hiding the play button while the wave animation runs keeps the user from starting a
        // second synthesis for the same language. animDrawable is null when initDatas could not
        // read the animation, and then nothing animates.
        animDrawable?.start()
        targetImage.visibility = View.GONE

        LogUtil.e("合成参数:路径=" + filePath + ",id=" + musicTypeId + ",模式=" + currentEditType)

        // Each call starts a new thread, and SynthesizeTask receives the text, voice id, output
        // path, playType, animation and hidden button. This method returns at once and does not
        // wait for the thread.
        val thread = Thread(
            SynthesizeTask(
                this, textContent, musicTypeId, filePath, playType, animDrawable,
                targetImage
            )
        )
        thread.start()
    }

    /**
     * 停止所有播放并重置图标
     * 暂停正在播放的音频，重置两个按钮的播放图标，
     * 清除播放标识。
     */
    fun stopAllPlayback() {
        // Icons are reset only for a language whose flag is set. The player is paused only when at
        // least one flag is set, so calling this with nothing playing leaves the player untouched.
        if (zhPlaying) {
            (binding as ActivityCloneResultBinding).mPlayZh.setImageResource(R.drawable.icon_clone_play)
        }
        if (enPlaying) {
            (binding as ActivityCloneResultBinding).mPlayEn.setImageResource(R.drawable.icon_clone_play)
        }
        if (zhPlaying || enPlaying) {
            audioPlayer?.pause()
        }
        // Both flags end false in every case, which the toggle checks in onClick rely on.
        zhPlaying = false
        enPlaying = false
    }

    /**
     * 播放英文音频
     * 优先使用已缓存的英文音频文件，若不存在则创建临时文件路径并合成。
     */
    fun playEnglish() {
        // In accent mode the English sample is reused when kouyinEnPath names an existing file.
        // Otherwise a new path, test_<current ms>.mp3 under the edit temp directory, is picked and
        // stored before synthesis, so a tap after synthesis has finished finds the file and plays
        // it without synthesizing again.
        val audioPath: String
        var typeId: String

        if (playMode == 1) {
            typeId = kouyinMusicTypeId
            if (kouyinEnPath.length > 0 && File(kouyinEnPath).exists()) {
                setPlayingState(2, kouyinEnPath)
                return
            } else {
                audioPath = AudioPathUtils.getEditTempDir() + "test_" + System.currentTimeMillis() + ".mp3"
                this.kouyinEnPath = audioPath
            }
        } else {
            typeId = standardMusicTypeId
            // Standard mode returns without feedback when standardMusicTypeId is empty. Accent
            // mode has no such check and uses kouyinMusicTypeId as it stands.
            if (standardMusicTypeId.length == 0) {
                return
            }
            if (standardEnPath.length > 0 && File(standardEnPath).exists()) {
                setPlayingState(2, standardEnPath)
                return
            } else {
                // Because the English file name includes the current time, each new synthesis
                // writes to a new file instead of overwriting an earlier one.
                audioPath = AudioPathUtils.getEditTempDir() + "test_" + System.currentTimeMillis() + ".mp3"
                standardEnPath = audioPath
            }
        }

        // Synthesis uses enSampleText, the English animation and playType 2, together with the
        // voice id chosen above.
        val playImageView = (binding as ActivityCloneResultBinding).mPlayEn// 获取英文播放按钮
        synthesizeAudio(
            audioPath,
            enSampleText,
            typeId,
            playImageView,
            enAnimation,
            2
        )
    }

    /**
     * 播放中文音频
     * 优先使用已缓存的中文音频文件，若不存在则创建路径并合成。
     */
    fun playChinese() {
        val localPath: String
        // This local musicTypeId shadows the field of the same name. The field keeps its value,
        // and only the local is passed to synthesis.
        var musicTypeId: String

        if (playMode == 1) {
            musicTypeId = kouyinMusicTypeId
            if (kouyinZhPath.length > 0 && File(kouyinZhPath).exists()) {
                setPlayingState(1, kouyinZhPath)
                return
            } else {
                // The Chinese sample path is built by MiscUtils3.concat3 from the voice-clone
                // directory, the voice id and ".mp3". Unlike the English path, it depends only on
                // the id, so it stays the same for repeated syntheses of that id.
                localPath = MiscUtils3.concat3(AudioPathUtils.getVoiceCloneDir(), kouyinMusicTypeId, ".mp3")
                this.kouyinZhPath = localPath
            }
        } else {
            musicTypeId = standardMusicTypeId
            if (standardMusicTypeId.length == 0) {
                return
            }
            if (standardZhPath.length > 0 && File(standardZhPath).exists()) {
                setPlayingState(1, standardZhPath)
                return
            } else {
                localPath = MiscUtils3.concat3(AudioPathUtils.getVoiceCloneDir(), standardMusicTypeId, ".mp3")
                this.standardZhPath = localPath
            }
        }

        val playImageView = (binding as ActivityCloneResultBinding).mPlayZh// 获取中文播放按钮
        synthesizeAudio(
            localPath,
            zhSampleText,
            musicTypeId,
            playImageView,
            zhAnimation,
            1
        )
    }

    /**
     * Each required view is looked up in turn, and missingId always holds the id being checked, so
     * the first lookup that returns null leaves its id for the error at the end. For example, if
     * mIntroTv is absent, the checks from mAnimEnView through mCompleteTv pass and the message
     * names the mIntroTv resource.
     */
    override fun getViewBinding(): ViewBinding? {
        //填充布局
        val root: View = layoutInflater.inflate(R.layout.activity_clone_result, null, false)
        // 当前查找的 id，缺失时用于报错
        var missingId = R.id.mAnimEnView
        val mAnimEnView = ViewBindings.findChildViewById<ImageView>(root, missingId)
        if (mAnimEnView != null) {
            missingId = R.id.mAnimZhView
            val mAnimZhView = ViewBindings.findChildViewById<ImageView>(root, missingId)
            if (mAnimZhView != null) {
                missingId = R.id.mAudioPlayLayout
                // This check and the other presence-only checks (mCompleteIv, mCompleteTv,
                // mIntroTv, mListeningTv, mRenameLayout, mRenameTv, mResultBg, mResultModel)
                // require the view to exist but do not pass it to the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(root, missingId) != null) {
                    missingId = R.id.mCompleteIv
                    if (ViewBindings.findChildViewById<ImageView>(root, missingId) != null) {
                        missingId = R.id.mCompleteTv
                        if (ViewBindings.findChildViewById<TextView>(root, missingId) != null) {
                            missingId = R.id.mIntroTv
                            if (ViewBindings.findChildViewById<TextView>(root, missingId) != null) {
                                missingId = R.id.mKouYinLayout
                                val mKouYinLayout =
                                    ViewBindings.findChildViewById<LinearLayout>(root, missingId)
                                if (mKouYinLayout != null) {
                                    missingId = R.id.mListeningTv
                                    if (ViewBindings.findChildViewById<TextView>(root, missingId) != null) {
                                        missingId = R.id.mPlayEn
                                        val mPlayEn =
                                            ViewBindings.findChildViewById<ImageView>(root, missingId)
                                        if (mPlayEn != null) {
                                            missingId = R.id.mPlayZh
                                            val mPlayZh =
                                                ViewBindings.findChildViewById<ImageView>(root, missingId)
                                            if (mPlayZh != null) {
                                                missingId = R.id.mRenameLayout
                                                if (ViewBindings.findChildViewById<LinearLayout>(
                                                        root,
                                                        missingId
                                                    ) != null
                                                ) {
                                                    missingId = R.id.mRenameTv
                                                    if (ViewBindings.findChildViewById<TextView>(
                                                            root,
                                                            missingId
                                                        ) != null
                                                    ) {
                                                        missingId = R.id.mRenameView
                                                        val mRenameView =
                                                            ViewBindings.findChildViewById<ImageView>(
                                                                root,
                                                                missingId
                                                            )
                                                        if (mRenameView != null) {
                                                            missingId = R.id.mResultBg
                                                            if (ViewBindings.findChildViewById<View>(
                                                                    root,
                                                                    missingId
                                                                ) != null
                                                            ) {
                                                                missingId = R.id.mResultModel
                                                                if (ViewBindings.findChildViewById<TextView>(
                                                                        root,
                                                                        missingId
                                                                    ) != null
                                                                ) {
                                                                    missingId = R.id.mSaveAudio
                                                                    val mSaveAudio =
                                                                        ViewBindings.findChildViewById<TextView>(
                                                                            root,
                                                                            missingId
                                                                        )
                                                                    if (mSaveAudio != null) {
                                                                        missingId =
                                                                            R.id.mStandardLayout
                                                                        val mStandardLayout =
                                                                            ViewBindings.findChildViewById<LinearLayout>(
                                                                                root,
                                                                                missingId
                                                                            )
                                                                        if (mStandardLayout != null) {
                                                                            missingId = R.id.mTopBar
                                                                            val mTopBar =
                                                                                ViewBindings.findChildViewById<View>(
                                                                                    root,
                                                                                    missingId
                                                                                )
                                                                            if (mTopBar != null) {
                                                                                // The top bar is an included layout, so its root is
                                                                                // wrapped with IncludeAppTopBarBinding.bind. That
                                                                                // binding gives initDatas topLeftView, topTitleText,
                                                                                // topLine and topBarLayout.
                                                                                val topBarBinding =
                                                                                    IncludeAppTopBarBinding.bind(
                                                                                        mTopBar
                                                                                    )
                                                                                missingId =
                                                                                    R.id.mVoiceNameTv
                                                                                val mVoiceNameTv =
                                                                                    ViewBindings.findChildViewById<TextView>(
                                                                                        root,
                                                                                        missingId
                                                                                    )
                                                                                if (mVoiceNameTv != null) {
                                                                                    // The root is cast to ConstraintLayout, so the
                                                                                    // layout's root element must be one. The argument
                                                                                    // order must match the ActivityCloneResultBinding
                                                                                    // constructor.
                                                                                    return ActivityCloneResultBinding(
                                                                                        root as ConstraintLayout,
                                                                                        mAnimEnView,
                                                                                        mAnimZhView,
                                                                                        mKouYinLayout,
                                                                                        mPlayEn,
                                                                                        mPlayZh,
                                                                                        mRenameView,
                                                                                        mSaveAudio,
                                                                                        mStandardLayout,
                                                                                        topBarBinding,
                                                                                        mVoiceNameTv
                                                                                    )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reaching this line means a lookup above returned null. getResourceName turns missingId
        // into the resource name shown in the message.
        ThrowHelper2.throwNullPointer("Missing required view with ID: " + root.resources.getResourceName(missingId))
        return null
    }

    override fun initDatas(){
        // getStringExtra returns null for an absent extra, and toString() then yields the text
        // "null". These fields are therefore never null, but they can hold that text.
        this.recordPath = this.intent.getStringExtra("record_path").toString()
        this.musicTypeId = this.intent.getStringExtra("music_type_id").toString()
        this.voiceName = this.intent.getStringExtra("voice_name").toString()
        val intentType = this.intent.getStringExtra("home_come_edit_type").toString()
        this.currentEditType = intentType
        // The launch id and edit type are copied into kouyinMusicTypeId and homeEditType.
        // Switching back to accent mode in onClick restores musicTypeId and currentEditType from
        // these copies after standard mode has replaced them.
        this.kouyinMusicTypeId = this.musicTypeId
        this.homeEditType = intentType
        this.setOpenBar(false)
        (binding as ActivityCloneResultBinding).mTopBar.topLeftView.setVisibility(View.VISIBLE)
        (binding as ActivityCloneResultBinding).mTopBar.topTitleText.setVisibility(View.INVISIBLE)
        (binding as ActivityCloneResultBinding).mTopBar.topLine.setVisibility(View.GONE)
        (binding as ActivityCloneResultBinding).mTopBar.topBarLayout.setBackgroundColor(Color.TRANSPARENT)
        (binding as ActivityCloneResultBinding).mTopBar.topLeftView.setOnClickListener(this)
        (binding as ActivityCloneResultBinding).mSaveAudio.setOnClickListener(this)
        (binding as ActivityCloneResultBinding).mRenameView.setOnClickListener(this)
        (binding as ActivityCloneResultBinding).mKouYinLayout.setOnClickListener(this)
        (binding as ActivityCloneResultBinding).mStandardLayout.setOnClickListener(this)
        (binding as ActivityCloneResultBinding).mPlayZh.setOnClickListener(this)
        (binding as ActivityCloneResultBinding).mPlayEn.setOnClickListener(this)
        this.setStatusBar(R.color.color_bg_0DE7BA)
        (binding as ActivityCloneResultBinding).mVoiceNameTv.setText(this.voiceName)
        // The player shares playbackHandler, the same handler onClick uses for delayed
        // CloneResultTask posts and onDestroy clears.
        this.audioPlayer = MediaPlayerWrapper(this, this.playbackHandler)
        try {
            // If a background is not an AnimationDrawable, the cast throws and the trace is
            // printed. A field not yet assigned stays null, and synthesizeAudio then starts no
            // animation for that language.
            val zhBackgroundDrawable = (binding as ActivityCloneResultBinding).mAnimZhView.background as AnimationDrawable
            this.zhAnimation = zhBackgroundDrawable
            val enBackgroundDrawable = (binding as ActivityCloneResultBinding).mAnimEnView.background as AnimationDrawable
            this.enAnimation = enBackgroundDrawable
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each branch handles one view id and returns, so at most one action runs per click.
     */
    override fun onClick(view: View){
        // When MiscUtils3.allowClickNonNull returns true, the click is dropped before any id is
        // checked.
        if (MiscUtils3.allowClickNonNull(view)) {
            return
        }

        val id = view.id

        // The menu dialog is created once. Its delete view gets a new DeleteClickListener every
        // time the dialog is shown.
        if (R.id.top_left_view==id) {
            // 左上角弹框
            if (this.topLeftDialog == null) {
                val dialogHost = WeakReference<CloneResultActivity>(this)
                val dialog = CloneDeleteDialog()
                dialog.initDialog(dialogHost.get() as Activity)
                this.topLeftDialog = dialog
            }
            this.topLeftDialog?.show()

            topLeftDialog?.let { deleteDialog ->
                DeleteClickListener(this).let {
                    deleteDialog.deleteView?.setOnClickListener(it)
                }
            }
            return
        }

        // Playback is stopped first, so the player is paused and the flags are cleared before a
        // query starts or the activity finishes.
        if(R.id.mSaveAudio==id) {
            // 先停止播放
            this.stopAllPlayback()

            // The queried id depends on the mode. In accent mode with a known standard id,
            // standardMusicTypeId is queried; in standard mode, kouyinMusicTypeId is queried. In
            // accent mode without a standard id, no request is made and the voice is stored
            // locally.
            if (this.playMode == 1) {
                if (this.standardMusicTypeId.length > 0) {
                    this.queryVoice(this.standardMusicTypeId, true)
                } else {
                    // 标准模式 id 还不存在：本地创建 VoiceInfo 添加
                    val config: AppConfig = AppConfigHolder.defaultConfig
                    // The local VoiceInfo takes the current musicTypeId, voiceName and
                    // currentEditType, which in accent mode are the launch id and launch edit type
                    // plus the current name.
                    val voiceInfo: VoiceInfo = VoiceInfo(
                        this.musicTypeId,
                        this.voiceName, this.currentEditType
                    )
                    // sharedAudios is created on first use, so the add below always has a list to
                    // append to.
                    if (config.sharedAudios == null) {
                        config.sharedAudios = ArrayList<VoiceInfo>()
                    }
                    config.sharedAudios.add(voiceInfo)
                    // EventMessage(107) is posted on the default EventBus after the entry is added
                    // and before the activity finishes.
                    EventBus.getDefault().post(EventMessage(107))
                    this.finish()
                }
            } else {
                // 标准模式：以口音模式的音色 ID 发起请求
                this.queryVoice(this.kouyinMusicTypeId, true)
            }
            return
        }

        if(R.id.mRenameView==id){

            // On first creation the rename dialog gets voiceName as its initial text. On later
            // opens its input is reset to the current voiceName, so text left from an earlier open
            // is discarded.
            if (this.renameDialog == null) {
                val dialogHost = WeakReference<CloneResultActivity>(this)
                val nameDialog = RenameDialog()
                nameDialog.initialText = this.voiceName
                nameDialog.initDialog(dialogHost.get() as Activity)
                this.renameDialog = nameDialog
            } else {
                this.renameDialog?.input?.setText(this.voiceName)
            }
            this.renameDialog?.show()
            // After every show, the listener is replaced with a new CallbackDispatcher2 bound to
            // this activity.
            this.renameDialog?.listener = CallbackDispatcher2(this, 11)
            return
        }
        if(R.id.mKouYinLayout==id){
            // 切换到口音模式
            if (this.playMode != 1) {
                // Nothing happens when accent mode is already active. Otherwise playback stops,
                // the highlight moves, and musicTypeId and currentEditType return to the launch
                // values.
                this.stopAllPlayback()
                this.playMode = 1
                (binding as ActivityCloneResultBinding).mKouYinLayout.setBackgroundResource(R.drawable.bg_shape_mode_sel)
                (binding as ActivityCloneResultBinding).mStandardLayout.setBackgroundResource(R.drawable.bg_shape_mode_nor)
                this.musicTypeId = this.kouyinMusicTypeId
                this.currentEditType = this.homeEditType
            }
            return
        }
        if(R.id.mStandardLayout==id){
            // 切换到标准模式：尚无标准音色 ID 时先上传创建
            if (this.playMode != 2) {
                // Standard mode is entered only from accent mode. With no standard id yet,
                // uploadClone runs and musicTypeId and currentEditType keep their accent values.
                // Since playMode is then already 2, another tap does not call uploadClone again,
                // even if standardMusicTypeId is still empty.
                this.stopAllPlayback()
                this.playMode = 2
                (binding as ActivityCloneResultBinding).mKouYinLayout.setBackgroundResource(R.drawable.bg_shape_mode_nor)
                (binding as ActivityCloneResultBinding).mStandardLayout.setBackgroundResource(R.drawable.bg_shape_mode_sel)
                if (this.standardMusicTypeId.length == 0) {
                    this.uploadClone()
                } else {
                    this.musicTypeId = this.standardMusicTypeId
                    this.currentEditType = this.standardEditType
                }
            }
            return
        }

        if(R.id.mPlayZh==id){
            // Tapping Chinese while English plays stops English and posts CloneResultTask with tag
            // 0 on playbackHandler 500 ms later. Tapping it while Chinese plays just stops
            // playback; otherwise playChinese runs directly.
            if (this.enPlaying) {
                this.stopAllPlayback()
                this.playbackHandler
                    .postDelayed(CloneResultTask(this, 0), 500L)
                return
            }

            if (this.zhPlaying) {
                this.stopAllPlayback()
                return
            }
            this.playChinese()
            return
        }
        if(R.id.mPlayEn==id){
            // This mirrors the Chinese branch: tapping English while Chinese plays stops it and
            // posts CloneResultTask with tag 1 after 500 ms.
            if (this.zhPlaying) {
                this.stopAllPlayback()
                this.playbackHandler
                    .postDelayed(CloneResultTask(this, 1), 500L)
                return
            }
            if (this.enPlaying) {
                this.stopAllPlayback()
                return
            }
            this.playEnglish()
            return
        }
    }
    override fun onDestroy() {
        // The player is paused and released and the flags are cleared while the activity is still
        // alive, before the base class tears it down.
        this.stopAllPlayback()
        this.audioPlayer?.release()
        // Messages still queued on playbackHandler, including delayed CloneResultTask posts, are
        // removed so none run after the activity is destroyed.
        this.playbackHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
