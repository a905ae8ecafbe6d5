/*
 * Bundles many unrelated callback roles into one object that holds only a target and an integer
 * kind. Each interface method casts target to the type it expects, and where several roles share
 * one method it switches on kind to pick the branch. The caller must therefore pair each kind with
 * the matching target type, or the cast throws ClassCastException when the callback fires. API
 * results are routed to presenters and their views, and dialog clicks, playback progress and wave
 * image results go to the activity, fragment or layout held in target.
 */
package unnamed

import org.greenrobot.eventbus.EventBus

import android.content.ContentResolver
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.briretra.audiorecord.R
import com.briretra.audiorecord.base.BaseResponse
import com.briretra.audiorecord.bean.media.DownloadInfo
import com.briretra.audiorecord.bean.media.MusicInfo
import com.briretra.audiorecord.bean.media.MusicType
import com.briretra.audiorecord.bean.praise.PraiseInfo
import com.briretra.audiorecord.bean.user.User
import com.briretra.audiorecord.mvp.presenter.MusicDetailPresenter
import com.briretra.audiorecord.mvp.presenter.UnregisterPresenter
import com.briretra.audiorecord.mvp.presenter.VipDialogPresenter
import com.briretra.audiorecord.mvp.presenter.WelcomePresenter
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity
import com.briretra.audiorecord.mvp.ui.activity.MusicDetailActivity
import com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity
import com.briretra.audiorecord.mvp.ui.activity.PermissionListActivity
import com.briretra.audiorecord.mvp.ui.activity.PrivacyActivity
import com.briretra.audiorecord.mvp.ui.activity.ProgressDialogActivity
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity
import com.briretra.audiorecord.mvp.ui.activity.RecentCallActivity
import com.briretra.audiorecord.mvp.ui.activity.RecordCallStActivity
import com.briretra.audiorecord.mvp.ui.activity.RecordImageActivity
import com.briretra.audiorecord.mvp.ui.activity.SettingActivity
import com.briretra.audiorecord.mvp.ui.activity.UnregisterActivity
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity
import com.briretra.audiorecord.mvp.ui.activity.WelcomeActivity
import com.briretra.audiorecord.mvp.ui.fragment.MusicListFragment
import com.briretra.audiorecord.mvp.ui.fragment.TextToAudioFragment
import com.briretra.audiorecord.mvp.ui.fragment.VoiceBeautifierFragment
import com.briretra.audiorecord.utils.AnimUtils
import com.briretra.audiorecord.utils.LogUtil
import com.briretra.audiorecord.utils.MyImageLoader
import com.briretra.audiorecord.utils.SPUtils
import com.briretra.audiorecord.utils.ToastUtil
import com.briretra.audiorecord.widget.SwitchButton
import com.briretra.audiorecord.widget.VolumeLayout
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.InetAddress
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * target is a var and can be replaced after construction. kind is fixed and selects the branch in
 * onClick, onError, onClickCancel, onClickSure and onNext.
 */
class MultiRoleCallback(
  @JvmField var target: Any?,
  @JvmField val kind: Int,
) : ApiResultCallback<Any?>, ProgressCallback, ResourceLookup, AskDialogListener, ClickListener, UploadCancelListener,
  CompletionCallback,
  ImageSizeProbe,
  VoiceEffectPlaybackListener, WaveImageListener, SwitchButton.OnCheckedChangeListener {

  /**
   * Builds the target from kind alone. Kind 26 gets a two-element int array and kind 25 gets null.
   * Any other kind gets a ConcurrentHashMap with initial capacity 5, which is the shape lookup
   * casts target to.
   */
  constructor(kind: Int) : this(
    when (kind) {
      26 -> IntArray(2)
      25 -> null
      else -> ConcurrentHashMap<Any, Any>(5)
    }, kind)

  /**
   * Stores the layout as target with kind 22. The callback argument is not stored.
   */
  constructor(layout: VolumeLayout, callback: VolumeLayoutCallback) : this(layout, 22)

  override fun onClick() {
    when (kind) {
      // Kind 4 opens the statement page from a PrivacyActivity. Every other kind expects target to
      // be a RefuseDialog and opens the same host with a different id.
      4 -> WebviewActivity.start((target as PrivacyActivity), "http://apps.example/Lpds304/statement/index?id=5")
      else -> RefuseDialog.openLink(target as RefuseDialog, "http://apps.example/Lpds304/statement/index?id=68")
    }
  }

  override fun onCancel() {
    (target as ProgressDialogActivity).apply {
      finish()
      FfmpegCommandRunner.reset()
    }
  }

  override fun onStarted() {
    (target as VoiceBeautifierFragment).let {
      // Both counters are zeroed when playback starts so that values from an earlier run do not
      // carry over. onPlaying then sets progress as playback goes on.
      it.progress = 0
      it.maxProgress = 0
    }
  }

  override fun onWaveImageReady(s: String) {
    (target as VolumeLayout).run {
      // Loads the wave image from s into waveImage, then puts the layout in state 2.
      // onWaveImageFailed only shows a toast and leaves the state unchanged.
      MyImageLoader.loadImageNormal(s, waveImage)
      setState(2)
    }
  }

  /**
   * Applies the same count to every fragment of the MusicTypeActivity, and each fragment must be a
   * MusicListFragment. For example, i = 3 shows each bottom view and i = 0 hides it.
   */
  override fun onProgress(i: Int) {
    ((target as MusicTypeActivity).fragments as ArrayList<Fragment>).forEach {
      (it as MusicListFragment).apply {
        // A fragment whose bottom view is null is skipped entirely, including the adapter refresh.
        val bottom = botView ?: return@apply
        if (i > 0)
          bottom.visibility = View.VISIBLE
        else
          bottom.visibility = View.GONE
        adapter?.notifyDataSetChanged()
      }
    }
  }

  /**
   * Only kinds 0 and 20 react, and any other kind ignores the error. Both do nothing when the
   * presenter's view is null.
   */
  override fun onError(h: ApiException?) {
    when (kind) {
      // Status 1 is the same layout status that onNext sets for a failed or empty result.
      0 -> (target as MusicDetailPresenter).run {
        if (view != null) {
          (view as MusicDetailView).hideLoadingDialog()
          (view as MusicDetailActivity).loadLayout.setLayoutStatus(1)
        }
      }
      20 -> (target as VipDialogPresenter).run {
        if (view != null) {
          (view as VipDialogView).hideLoadingDialog()
          (view as VipDialogView).onVipRequired()
        }
      }
    }
  }

  override fun onWaveImageFailed() {
    ToastUtil.s("波形图加载失败")
  }

  /**
   * Resolves host s through the map held in target. When s is a key, the mapped value is resolved
   * in its place. For example, a map from a host to an address string sends lookup(host) to
   * getAllByName of that address.
   */
  override fun lookup(s: String): List<InetAddress> {
    (target as ConcurrentHashMap<String, String>).run {
      if (containsKey(s)) return Arrays.asList(*InetAddress.getAllByName(get(s)))
      // A NullPointerException from the system resolver is rethrown as UnknownHostException with
      // the original as its cause, so callers only see the checked lookup failure.
      return try {
        InetAddress.getAllByName(s).toList()
      } catch (e: java.lang.NullPointerException) {
        val io = UnknownHostException("Broken system behaviour for dns lookup of $s")
        io.initCause(e)
        throw io
      }
    }
  }

  override fun onCheckedChanged(isChecked: Boolean) {
    // The setting is saved before the analytics events are sent, so it is stored even if one of
    // those calls throws.
    SPUtils.put("shake", isChecked)
    (target as SettingActivity).let {
      NetworkUtils.sendEventWithType(it, "2021_app_setting", "开启摇晃录音")
      NetworkUtils.sendEvent("setting_switch_shake")
    }
  }

  /**
   * Kind 9 turns the record switch back off, and kinds 3, 8, 16 and 17 do nothing. Any other kind
   * expects an UpdateDialog, dismisses it and posts event 23 on the default EventBus.
   */
  override fun onClickCancel() {
    when (kind) {
      9 -> (target as RecordCallStActivity).recordSwitch.setChecked(false)
      3, 8, 16, 17 -> {}
      else -> {
        (target as UpdateDialog).apply {
          dismiss()
          MiscUtils3.postEvent(23, EventBus.getDefault())
        }
      }
    }
  }

  override fun onClickSure() {
    when (kind) {
      // Kinds 3 and 9 open the overlay permission screen for this package with request code 1001,
      // and the target activity receives the result.
      3 -> (target as PermissionListActivity).apply {
        startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
          Uri.parse("package:$packageName")), 1001)
      }
      8 -> (target as RecentCallActivity).let { activity ->
        PhoneBindDialog(activity).apply {
          setOutsideCancelable(false)
          showNullBackground()
          listener = ActionDispatcher2(activity, 9)
        }
      }
      9 -> (target as RecordCallStActivity).apply {
        startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
          Uri.parse("package:$packageName")), 1001)
      }
      16 -> (target as TextToAudioFragment).gotoActivity(LoginActivity::class.java)
      17 -> (target as UnregisterActivity).run {
        // Without a saved user, only a toast is shown and no request is sent.
        AppConfigHolder.defaultConfig.user?.let { user ->
          hashMapOf<String, String>().apply {
            put("member_id", user.id)
            put("target", "a_lyds")
            put("current_version", AppVersionHolder.appVersion)
          }.let { map ->
            (presenter as UnregisterPresenter).run {
              val context = this.context
              // The loading dialog and the unregister request happen only while the presenter has
              // a view. UnregisterObserver receives the result, bound to the view's lifecycle.
              if (view != null) {
                (view as AudioListView).showLoadingDialog(context.getString(R.string.dialog_btn_unregister))
                val model = this.model
                val lifecycle = (view as AudioListView).bindLifecycle<Any>()
                val observer = UnregisterObserver(this)
                model.subscribeNoDialog(context, RetrofitProvider.getServiceA().unregister(map), observer, lifecycle)
              }
            }
          }
        }
          ?: ToastUtil.s(getString(R.string.toast_user_error))
      }
      else -> (target as UpdateDialog).apply { confirm() }
    }
  }

  override fun onComplete() {
    (target as MusicTypeActivity).run {
      // Result code -1 equals Activity.RESULT_OK, so the caller sees a successful finish.
      setResult(-1, Intent())
      finish()
    }
  }

  override fun onNext(obj: Any?) {
    // Branch 20 serves the VIP presenter, branch 0 the music detail presenter, and any other kind
    // the welcome presenter. Each branch does nothing when its presenter's view is null.
    when (kind) {
      20 -> (target as VipDialogPresenter).run {
        if (view != null) {
          (view as VipDialogView).hideLoadingDialog()
          val response = obj as BaseResponse<*>
          // A failed response and a null PraiseInfo both fall back to onVipRequired, the same call
          // that onError makes.
          if (response.isResult) {
            val data = response.data as PraiseInfo?
            if (null == data) {
              (view as VipDialogView).onVipRequired()
            } else {
              data.let { (view as VipDialogView).onPraiseInfo(it) }
            }
          } else {
            (view as VipDialogView).onVipRequired()
          }
        }
      }
      0 -> (target as MusicDetailPresenter).run {
        if (view != null) {
          (view as MusicDetailView).hideLoadingDialog()
          val response = obj as BaseResponse<*>
          if (response.isResult && response.data != null) {
            val data = response.data as MusicType
            val activity = view as MusicDetailActivity
            val list: List<MusicInfo>? = data.list
            // New items are appended to musicList rather than replacing it. Both marking passes
            // below then walk the whole list, earlier pages included.
            if (list != null && list.size > 0) {
              val config = AppConfigHolder.defaultConfig
              val collectedIds = config.blockedAds ?: ArrayList<String>()
              val downloads = config.trackList ?: ArrayList<DownloadInfo>()
              if (activity.adapter != null) {
                activity.musicList.addAll(list)
                // mark entries that the user has collected
                for (info in activity.musicList as ArrayList<MusicInfo>) {
                  // Each item is checked against every saved id. The first match sets collect and
                  // stops the inner loop, so a duplicate id changes nothing more.
                  for (s in collectedIds as ArrayList<String>) {
                    if (s.equals(info.getMusic_id())) {
                      info.setCollect(true)
                      break
                    }
                  }
                }
                // mark downloaded entries and point them at the local file
                for (info in activity.musicList as ArrayList<MusicInfo>) {
                  for (download in downloads as ArrayList<DownloadInfo>) {
                    // A downloaded item gets its music URL replaced by the local file path, and
                    // the first matching download wins.
                    if (download.getMusicId().equals(info.getMusic_id())) {
                      info.setDownload(true)
                      info.setMusic_url(download.getFilePath())
                      break
                    }
                  }
                }
                activity.adapter.notifyDataSetChanged()
              }
              // Only type 3 finishes the load-more footer after new items arrive.
              if (activity.type == 3) {
                activity.refreshLayout.finishLoadMore()
              }
            } else if (activity.type == 1) {
              activity.loadLayout.setLayoutStatus(1)
            } else {
              activity.refreshLayout.finishLoadMoreWithNoMoreData()
            }
          } else {
            (view as MusicDetailActivity).loadLayout.setLayoutStatus(1)
          }
        }
      }
      else -> (target as WelcomePresenter).run {
        if (view != null)
          (view as AudioView2).apply {
            val response = obj as BaseResponse<*>
            val data = response.data as User?
            if (response.code == "10000" && null != data) {
              LogUtil.e("用户信息：" + data.toString())
              AppConfigHolder.defaultConfig.saveUser(data)
            }
          }
      }

    }

  }

  /**
   * Sets the fragment's progress directly to the reported value, which onStarted had reset to 0.
   */
  override fun onPlaying(duration: Int) {
    (target as VoiceBeautifierFragment).progress = duration
  }

  override fun onStopped() {
    // Posts event 28 on the default EventBus when playback stops.
    MiscUtils3.postEvent(28, EventBus.getDefault())
  }

  fun handleEvent(s: String, i: Int) {

  }

  /**
   * The argument is ignored, and completion always passes the action "out" to the
   * RealTimeRecordActivity.
   */
  override fun onComplete(t: Any?) {
    (target as RealTimeRecordActivity).handleAction("out")
  }

  fun toggleActionBar() {
    (target as RecordImageActivity).apply {
      // The flag is flipped on every call, so two calls in a row hide the bar and then show it
      // again.
      if (actionBarVisible) {
        AnimUtils.getInstance().hideActionBar(this, topLayout, imageList)
        actionBarVisible = false
      } else {
        AnimUtils.getInstance().showActionBar(this, topLayout, imageList)
        actionBarVisible = true
      }
    }
  }
}
