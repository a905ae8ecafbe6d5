/*
 * A single callback class that implements many listener and callback interfaces and picks its
 * behaviour from the integer kind given at construction, casting target to whatever that kind acts
 * on, such as a presenter, activity, fragment, dialog, view or resources object. Presenter
 * callbacks (onNext, onError, onComplete, showMessage) first check that the presenter still has a
 * view and do nothing otherwise. Dialog, click, switch, scroll and toolbar callbacks act directly
 * on the screen held in target. Static helpers report boot time, network type, CPU model and
 * permission state, and getTelInfoDatabase keeps one lazily opened database in sInstance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.bean.LocalPhoneInfo;
import com.briretra.audiorecord.bean.appinfo.AdControl;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.media.MusicData;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.databinding.ActivityRealTimeRecordBinding;
import com.briretra.audiorecord.mvp.presenter.MusicTypePresenter;
import com.briretra.audiorecord.mvp.presenter.TipsImagePresenter;
import com.briretra.audiorecord.mvp.presenter.UnregisterPresenter;
import com.briretra.audiorecord.mvp.presenter.VideoChoosePresenter;
import com.briretra.audiorecord.mvp.presenter.VipPresenter;
import com.briretra.audiorecord.mvp.presenter.WelcomePresenter;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivacyActivity;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecentCallActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecordImageActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecordTipsActivity;
import com.briretra.audiorecord.mvp.ui.activity.SaveCallActivity;
import com.briretra.audiorecord.mvp.ui.activity.SettingActivity;
import com.briretra.audiorecord.mvp.ui.activity.VideoChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.briretra.audiorecord.mvp.ui.activity.WelcomeActivity;
import com.briretra.audiorecord.mvp.ui.fragment.MusicListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;
import com.briretra.audiorecord.mvp.ui.fragment.TextToAudioFragment;
import com.briretra.audiorecord.mvp.ui.fragment.TipsImageFragment;
import com.briretra.audiorecord.service.FloatWindowService;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.WordUtils;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.VolumeLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class ActionDispatcher2 implements AskDialogListener, ApiResultCallback, ClickListener, MessageListener, ModelLoaderFactory, ImageSizeProbe, com.briretra.audiorecord.widget.SwitchButton.OnCheckedChangeListener, CompletionCallback, ScrollListener {

   /**
    * Selects the branch each interface method runs, so a kind must match the type stored in target
    * or the casts in that branch throw ClassCastException.
    */
   public final int kind;

   /**
    * The object the chosen behaviour works on; its runtime type depends on kind and is only
    * checked by the casts at use.
    */
   public Object target;

   /**
    * Holds the instance built by getTelInfoDatabase; later calls reuse it instead of reopening the
    * database.
    */
   public static ActionDispatcher2 sInstance;

   public static final ActionDispatcher2 INSTANCE = new ActionDispatcher2(27);

   public ActionDispatcher2(int kind) {
      this.kind = kind;
   }

   public ActionDispatcher2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Default form with kind 0 and an empty HashMap as target.
    */
   public ActionDispatcher2() {
      this.kind = 0;
      this.target = new HashMap<>();
   }

   /**
    * On the first call, opens or creates bluetooth/telinfo.db under the app's external files
    * directory and wraps it in a kind 4 instance stored in sInstance; every later call returns
    * that same instance without touching the file system.
    */
   public static ActionDispatcher2 getTelInfoDatabase() {
      if (ActionDispatcher2.sInstance == null) {
         ActionDispatcher2 dispatcher = new ActionDispatcher2(4);
         String dir = BaseApp.getInstance().getExternalFilesDir(null).getAbsolutePath();
         StringBuilder path = new StringBuilder();
         path.append(dir);
         path.append("/bluetooth/telinfo.db");
         dispatcher.target = SQLiteDatabase.openOrCreateDatabase(path.toString(), null);
         ActionDispatcher2.sInstance = dispatcher;
      }

      return ActionDispatcher2.sInstance;
   }

   /**
    * Boot time is wall-clock time minus the time since boot, cut down to a whole second by
    * removing the remainder modulo 1000. For example 12,345,678 minus 2,000,111 gives 10,345,567,
    * returned as "10345000". Any throwable yields an empty string.
    */
   public static String getBootTimeString() {
      String bootTime;
      try {
         long time = System.currentTimeMillis();
         time -= SystemClock.elapsedRealtime();
         StringBuilder builder = new StringBuilder();
         builder.append("");
         builder.append(time - time % 1000L);
         bootTime = builder.toString();
      } catch (Throwable e) {
         bootTime = "";
      }

      return bootTime;
   }

   /**
    * Returns "" when the network-state permission is missing, null when there is no active
    * network, when the type is neither of the two checked ones, or when anything throws. Otherwise
    * it returns "WIFI" or a generation label from the subtype.
    */
   public static String getNetworkType(Context context) {
      if (isPermissionDenied(context, "android.permission.ACCESS_NETWORK_STATE")) {
         return "";
      }

      try {
         NetworkInfo info = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
         if (info == null) {
            return null;
         }

         if (info.getType() == 1) {
            return "WIFI";
         }

         // Mobile subtypes are grouped into fixed 2G, 3G and 4G sets; any subtype outside those
         // sets gives "UNKNOW".
         if (info.getType() == 0) {
            switch(info.getSubtype()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
               return "2G";
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
               return "3G";
            case 13:
               return "4G";
            default:
               return "UNKNOW";
            }
         }
      } catch (Throwable e) {
      }

      return null;
   }


   public static boolean isPermissionDenied(Context context, String permission) {
      boolean granted;
      // Any result other than PERMISSION_GRANTED, including an unknown permission
      // name, counts as denied.
      if (context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
         granted = true;
      } else {
         granted = false;
      }

      // XOR with true inverts the flag, so the method is true exactly when the permission is not
      // granted.
      return granted ^ true;
   }

   private final void onStart() {
   }

   private final void onStop() {
   }

   /**
    * Returns the hex digits between a leading "[!" and the following "]". For example
    * "[!1A2b]rest" gives "1A2b", "[!]x" gives an empty group, and text not starting with that form
    * gives "".
    */
   public static String parseBracketHex(String text) {
      try {
         Matcher matcher = Pattern.compile("^\\[!([A-Fa-f0-9]*)]").matcher(text);
         if (matcher.find()) {
            return matcher.group(1);
         }
         return "";
      } catch (IndexOutOfBoundsException | IllegalStateException e) {
         Log.e("ExclamationMark", "getRawString exception");
         return "";
      }
   }

   /**
    * Only the first line of /proc/cpuinfo is read, split once on a colon plus whitespace, and the
    * part after it is returned. A line without that separator, an unreadable file or an empty file
    * (readLine returning null, which throws on split and is caught) all leave the result as "".
    */
   public static String readCpuModel() {
      Reader reader = null;
      BufferedReader bufferedReader = null;
      String model = "";
      try {
         reader = new FileReader("/proc/cpuinfo");
         bufferedReader = new BufferedReader(reader);
         String[] parts = bufferedReader.readLine().split(":\\s+", 2);
         if (parts != null && parts.length > 1) {
            model = parts[1];
         }
      } catch (Throwable e) {
      } finally {
         // Both the reader and its buffered wrapper are closed separately, each in its own try, so
         // a failure closing one does not skip the other.
         if (reader != null) {
            try {
               reader.close();
            } catch (Throwable e) {
            }
         }

         if (bufferedReader != null) {
            try {
               bufferedReader.close();
            } catch (Throwable e) {
            }
         }
      }

      return model;
   }

   @Override
   public void onClick() {
      // Both branches open the same statement page: kind 5 launches the web view from the privacy
      // activity, and every other kind hands the address to the privacy dialog.
      switch(this.kind) {
      case 5:
         WebviewActivity.start((PrivacyActivity)this.target, "http://apps.example/Lpds304/statement/index?id=15");
         return;
      default:
         ((PrivacyDialog)this.target).openUrl("http://apps.example/Lpds304/statement/index?id=15");
      }
   }

   @Override
   public ModelLoader build(LoaderFactory factory) {
      // Builds a resource loader over the Resources in target, backed by the factory's loader from
      // Uri to ParcelFileDescriptor.
      return new ResourceLoader((Resources)this.target, factory.build(Uri.class, ParcelFileDescriptor.class));
   }

   /**
    * Floating-window switch on the settings screen. Turning it on starts the service only when the
    * permission check passes and otherwise opens the permission dialog with request code 8.
    * Turning it off hides both windows, stops the service and posts notification 200. The checked
    * state is saved to preferences in every case, including when the permission dialog was shown
    * instead.
    */
   @Override
   public void onCheckedChanged(boolean checked) {
      SettingActivity activity = (SettingActivity)this.target;
      NetworkUtils.sendEventWithType(activity, "2021_app_setting", "点击悬浮窗口");
      if (checked) {
         if (PermissionHelper.checkActivityPer(activity)) {
            FloatWindowService.start(activity);
            NetworkUtils.sendEventWithType(activity, "2021_app_setting", "悬浮窗口开启成功");
         } else {
            PermissionDialogActivity.start(activity, activity.getString(R.string.per_float_view_title), activity.getString(R.string.per_float_view_toast), 8);
         }
      } else {
         FloatWindowManager.hideBigWindow(activity);
         FloatWindowManager.hideSmallWindow(activity);
         FloatWindowService.stop(activity);
         try {
            // Building or posting the notification may throw; the exception is only printed so the
            // switch state is still saved.
            Notification notification = RecordManager.buildNotification();
            ((NotificationManager)activity.getSystemService("notification")).notify(200, notification);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      SPUtils.put("activity_switch", checked);
      NetworkUtils.sendEvent("setting_switch_suspend");
   }

   @Override
   public void onClickCancel() {
      // Kinds 1 and 11 ignore cancel, and kind 10 only turns the tips switch back off. Any other
      // kind treats target as the text-to-audio fragment, marks its content as not edited and
      // closes the host activity.
      switch(this.kind) {
      case 1:
         return;
      case 10:
         ((RecordFragment)this.target).tipsSwitch.setChecked(false);
         return;
      case 11:
         return;
      }

      TextToAudioFragment fragment = (TextToAudioFragment)this.target;
      fragment.contentEdited = false;
      fragment.getActivity().finish();
   }

   @Override
   public void onClickSure() {
      // Kind 1 opens login and kind 10 opens the tips screen with the fragment's tips text under
      // "act_content", then records an event. Kind 11 opens the system Bluetooth settings. Any
      // other kind clears the edited flag on the text-to-audio fragment and asks it to save.
      switch(this.kind) {
      case 1:
         ((MusicListFragment)this.target).gotoActivity(LoginActivity.class);
         return;
      case 10:
         RecordFragment recordFragment = (RecordFragment)this.target;
         Intent intent = new Intent(recordFragment.getActivity(), RecordTipsActivity.class);
         intent.putExtra("act_content", recordFragment.tipsContentText);
         recordFragment.startActivity(intent);
         NetworkUtils.sendEventWithType(RecordFragment.getHostContext(recordFragment), "2022_record_tips", "统计用户使用提词器的次数，开启【提词器】点击次数，点击一次，次数+1");
         return;
      case 11:
         ((RecordImageActivity)this.target).startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
         return;
      }

      TextToAudioFragment fragment = (TextToAudioFragment)this.target;
      fragment.contentEdited = false;
      fragment.trySave();
   }

   @Override
   public void onComplete(Object object) {
      // Kind 19 passes the image folder list to the tips fragment. Kind 21 fills the video
      // chooser. Any other kind reports the string result to the upload view as a successful
      // change.
      switch(this.kind) {
      case 19: {
         BasePresenter presenter = (TipsImagePresenter)this.target;
         if (presenter.getView() != null) {
            List images = (List)object;
            ((TipsImageFragment)presenter.getView()).applyFolderList(images);
         }
         return;
      }
      case 21: {
         BasePresenter presenter = (VideoChoosePresenter)this.target;
         if (presenter.getView() != null) {
            ((ContractView)presenter.getView()).hideLoadingDialog();
            ContractView view = (ContractView)presenter.getView();
            List videos = (List)object;
            VideoChooseActivity activity = (VideoChooseActivity)view;
            // Only a non-null, non-empty video list is appended and the adapter refreshed;
            // otherwise the loading layout shows the no-video message with status 1.
            if (videos != null && videos.size() > 0) {
               activity.videoData.addAll(videos);
               activity.videoAdapter.notifyDataSetChanged();
               return;
            }

            activity.loadingLayout.setNoDataToast(activity.getString(R.string.toast_no_video_data));
            activity.loadingLayout.setLayoutStatus(1);
         }
         return;
      }
      default: {
         BasePresenter presenter = (AudioUploadPresenter)this.target;
         if (presenter.getView() != null) {
            ((ChangeView)presenter.getView()).onChangeSuccess((String)object);
         }
         return;
      }
      }
   }

   @Override
   public void onNext(Object object) {
      // Kind 2 loads music types, 20 an audio list, 22 the user for the recharge screen, and any
      // other kind the splash-ad ordering for the welcome screen.
      switch(this.kind) {
      case 2: {
         BasePresenter presenter = (MusicTypePresenter)this.target;
         if (presenter.getView() != null) {
            ((ContentView)presenter.getView()).hideLoadingDialog();
            BaseResponse response = (BaseResponse)object;
            // A failed or empty response falls back to the default tags instead of updating any
            // list.
            if (response.isResult() && response.getData() != null) {
               ContentView view = (ContentView)presenter.getView();
               MusicData data = (MusicData)response.getData();
               MusicTypeActivity activity = (MusicTypeActivity)view;
               List<MusicInfo> favorites = data.getMusic_favorite();
               // The music ids of the favourites are collected and passed to setBlockedAds; when
               // there are no favourites, null is passed instead of an empty list.
               if (favorites != null && favorites.size() > 0) {
                  ArrayList ids = new ArrayList<>();
                  for (MusicInfo info : favorites) {
                     ids.add(info.getMusic_id());
                  }

                  AppConfigHolder.defaultConfig.setBlockedAds(ids);
               } else {
                  AppConfigHolder.defaultConfig.setBlockedAds(null);
               }

               activity.showMusicTags(data.getMusic_type());
               // Each list fragment is filled only if the activity has already created it; a
               // missing fragment is skipped.
               MusicListFragment recommendFragment = activity.recommendFragment;
               if (recommendFragment != null) {
                  recommendFragment.showMusicList(data.getMusic_recommend());
               }

               MusicListFragment collectFragment = activity.collectFragment;
               if (collectFragment != null) {
                  collectFragment.showCollectList(data.getMusic_favorite());
               }
            } else {
               ((MusicTypeActivity)presenter.getView()).showDefaultTags();
            }
         }
         return;
      }
      case 20: {
         BasePresenter presenter = (UnregisterPresenter)this.target;
         if (presenter.getView() != null) {
            BaseResponse response = (BaseResponse)object;
            if (response.isResult()) {
               List data = (List)response.getData();
               // An empty or failed response leaves the view unchanged rather than showing an
               // empty list.
               if (data != null && data.size() > 0) {
                  ((AudioListView)presenter.getView()).showAudioList(data);
               }
            }
         }
         return;
      }
      case 22: {
         BasePresenter presenter = (VipPresenter)this.target;
         if (presenter.getView() != null) {
            BaseResponse response = (BaseResponse)object;
            // A null or failed response is reported as a null user, the same as the error path for
            // kind 22.
            if (response != null && response.isResult()) {
               User user = (User)response.getData();
               ((VipRechargeActivity)presenter.getView()).handleUserUpdate(user);
            } else {
               ((VipRechargeActivity)presenter.getView()).handleUserUpdate(null);
            }
         }
         return;
      }
      default: {
         BasePresenter presenter = (WelcomePresenter)this.target;
         if (presenter.getView() != null) {
            BaseResponse response = (BaseResponse)object;
            // Every failure here (unsuccessful response, no data, or no ad-control block) ends by
            // leaving the welcome screen for the main screen, so startup never stops at this step.
            if (response.isResult()) {
               DiscoverData data = (DiscoverData)response.getData();
               if (data != null) {
                  WelcomeActivity activity = (WelcomeActivity)presenter.getView();
                  // The config is kept for the screens that read it (ads, questionnaire, service).
                  AppConfigHolder.defaultConfig.discoverData = data;
                  NetworkUtils.sendEventWithType(activity, "2022_welcome", "统计用户进入录音大师开屏广告页面，成功获取后台广告排序+1");
                  activity.onAdSortLoaded();
                  AdControl adControl = data.getAds_control();
                  if (adControl != null) {
                     // Only a launch value of "1" shows a splash ad: the start-ad order is stored
                     // on the activity, the ad is loaded, the order saved, and the activity
                     // registered with the ad manager. Any other value goes straight to the main
                     // screen.
                     if (adControl.getLaunch().equals("1")) {
                        activity.adSequence = data.getStart_ad_sort();
                        activity.loadSplashAd();
                        AppConfig.saveSplashAdSort(activity.adSequence);
                        AppAdManagerHolder.instance.activity = activity;
                     } else {
                        activity.jumpToMain();
                     }
                  } else {
                     NetworkUtils.sendEventWithType(activity, "2022_welcome", "统计用户进入录音大师开屏广告页面，获取广告排序接口失败，并跳转到主界面+1");
                     activity.jumpToMain();
                  }
               } else {
                  ((WelcomeActivity)presenter.getView()).jumpToMainOnSortFailed();
               }
            } else {
               ((WelcomeActivity)presenter.getView()).jumpToMainOnSortFailed();
            }
         }
         return;
      }
      }
   }

   @Override
   public void onError(ApiException error) {
      // Errors mirror the failure paths of onNext: kind 2 restores default tags, kind 20 does
      // nothing, kind 22 reports a null user, and any other kind logs the message and leaves the
      // welcome screen.
      switch(this.kind) {
      case 2:
         MusicTypePresenter musicTypePresenter = (MusicTypePresenter)this.target;
         if (musicTypePresenter.getView() != null) {
            ((ContentView)musicTypePresenter.getView()).hideLoadingDialog();
            ((MusicTypeActivity)musicTypePresenter.getView()).showDefaultTags();
         }
         return;
      case 20:
         break;
      case 22:
         VipPresenter vipPresenter = (VipPresenter)this.target;
         if (vipPresenter.getView() != null) {
            ((VipRechargeActivity)vipPresenter.getView()).handleUserUpdate(null);
         }
         break;
      default:
         LogUtil.e("msg=" + error.getMessage());
         WelcomePresenter welcomePresenter = (WelcomePresenter)this.target;
         if (welcomePresenter.getView() != null) {
            ((WelcomeActivity)welcomePresenter.getView()).jumpToMainOnSortFailed();
         }
         return;
      }

   }

   @Override
   public void onMessage(String phone) {
      // Kind 9 ignores the phone argument and redials the activity's pending number when it is not
      // empty.
      switch(this.kind) {
      case 9:
         RecentCallActivity recentCallActivity = (RecentCallActivity)this.target;
         if (!AudioUtil.isNullOrEmpty(recentCallActivity.pendingNumber)) {
            recentCallActivity.callPhone(recentCallActivity.pendingNumber);
         }
         break;
      default:
         // Marks the entry whose phone equals the argument as clicked (1) and clears every other
         // entry to 0; duplicate matches are all marked.
         SaveCallActivity activity = (SaveCallActivity)this.target;
         boolean found = false;
         for (LocalPhoneInfo info : (ArrayList<LocalPhoneInfo>)activity.phoneInfos) {
            info.setIsClicked(0);
            if (info.getPhone().equals(phone)) {
               info.setIsClicked(1);
               found = true;
            }
         }

         // When no entry matched, a new record for the current phone and the given number is saved
         // as already clicked and appended, so the list always ends with one selection.
         if (!found) {
            LocalPhoneInfo newInfo = new LocalPhoneInfo(activity.currentPhone, phone, 1);
            newInfo.save();
            activity.phoneInfos.add(newInfo);
         }

         activity.phoneAdapter.notifyDataSetChanged();
         // Set after every selection, whether an existing entry matched or a new record was added.
         activity.phoneBound = true;
      }

   }

   public void onToolbarAction(int action) {
      RealTimeRecordActivity activity = (RealTimeRecordActivity)this.target;
      // Action 0 exports audio, 1 exports the text as a document, 2 saves it as a text file, and
      // any other value does nothing. All three need storage permission, requested with code 3.
      if (action != 0) {
         String fileName = null;
         // Action 2 path: the text is saved as a plain text file by an asynchronous task.
         if (action != 1) {
            if (action != 2) {
               return;
            }

            if (!PermissionHelper.isHasStoragePer(activity)) {
               PermissionDialogActivity.start(activity, activity.getString(R.string.per_title_storage), activity.getString(R.string.per_title_storage_toast), 3);
               return;
            }

            AudioBean audioBean = activity.audioBean;
            if (audioBean != null) {
               fileName = audioBean.getTitle();
            }

            String appName = activity.getString(R.string.app_name);
            // The file name always starts with the app name. With app name A, a title T becomes
            // A_T, while a title already starting with A is kept as is.
            if (!StringsKt.startsWith(fileName, appName, false)) {
               fileName = MiscUtils3.join(activity.getString(R.string.app_name), "_", fileName);
            }

            // A name not valid under FAT rules is rebuilt into a valid one before use; both the
            // rejected and the new name are logged.
            if (!FileUtil.isValidFatFilename(fileName)) {
               LogUtil.e("名字不合法：".concat(fileName));
               fileName = FileUtil.buildValidFatFilename(fileName);
               MiscUtils3.logMessage("名字改为合法：", fileName);
            }

            String content = StringsKt.trim(((ActivityRealTimeRecordBinding)activity.getBinding()).contentText.getText().toString()).toString();
            new SaveTxtTask(activity, content, fileName).execute(new Void[0]);
            return;
         }

         // Action 1 path: the text is exported as a document.
         if (PermissionHelper.isHasStoragePer(activity)) {
            String text = ((ActivityRealTimeRecordBinding)activity.getBinding()).contentText.getText().toString();
            // strip leading and trailing whitespace
            int end = text.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
               // Any character with code 32 or lower counts as blank. The loop first moves start
               // forward past blanks, then moves end back. For "  ab \n" start stops at 2 and end
               // at 3, giving "ab"; an all-blank text moves start past end and gives an empty
               // string.
               boolean blank = Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
               if (!startFound) {
                  if (!blank) {
                     startFound = true;
                  } else {
                     ++start;
                  }
                  continue;
               }

               if (!blank) {
                  break;
               }

               --end;
            }

            String content = text.subSequence(start, end + 1).toString();
            // A missing audio record and empty text are each reported with their own toast and
            // stop the export.
            if (activity.audioBean == null) {
               ToastUtil.showString(activity.getString(R.string.toast_file_share_fail_nopath));
               return;
            }

            if (TextUtil.isEmpty(content)) {
               ToastUtil.showString(activity.getString(R.string.toast_file_share_fail_nocontent));
               return;
            }

            // The name is held in a wrapper while it is checked and possibly rebuilt.
            ValueWrapper name = new ValueWrapper();
            AudioBean audioBean = activity.audioBean;
            if (audioBean != null) {
               fileName = audioBean.getTitle();
            }

            name.value = fileName;
            String appName = activity.getString(R.string.app_name);
            if (!StringsKt.startsWith(fileName, appName, false)) {
               name.value = activity.getString(R.string.app_name) + "_" + name.value;
            }

            if (!FileUtil.isValidFatFilename((String)name.value)) {
               LogUtil.e("名字不合法：" + name.value);
               name.value = FileUtil.buildValidFatFilename((String)name.value);
               LogUtil.e("名字改为合法：" + name.value);
            }

            WordUtils.writeDoc(content, (String)name.value, new DocFileCallback(activity, name));
            return;
         }

         PermissionDialogActivity.start(activity, activity.getString(R.string.per_title_storage), activity.getString(R.string.per_title_storage_toast), 3);
         return;
      }

      // Action 0 path: the audio is converted and exported, again only with storage permission.
      if (!PermissionHelper.isHasStoragePer(activity)) {
         PermissionDialogActivity.start(activity, activity.getString(R.string.per_title_storage), activity.getString(R.string.per_title_storage_toast), 3);
         return;
      }

      AudioBean audioBean = activity.audioBean;
      CallbackDispatcher callback = new CallbackDispatcher(activity, 29);   // its own kind: 7 is the kit export screen's
      // Below Android Q the export directory is created if missing, and whether mkdirs succeeded
      // is only logged.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
         File dir = new File(AudioPathUtils.MUSIC_EXPORT_DIR);
         if (!dir.exists()) {
            LogUtil.e("不存在，创建");
            LogUtil.e("是否创建完成==" + dir.mkdirs());
         }
      }

      // The conversion runs asynchronously and reports through the callback created above.
      new ConvertTask(callback, audioBean, activity, 9).execute(new Void[0]);
   }

   /**
    * Maps the scroll offset to a position along the waveform. For example a distance of 150 on a
    * waveWidth of 600 gives 0.25, so the seek bar is set to 25 and the time text to a quarter of
    * audioDuration.
    */
   @Override
   public void onScrolled(int distance) {
      MiscUtils3.logValue("降噪,scrollview移动距离：", distance);
      VolumeLayout volumeLayout = (VolumeLayout)this.target;
      double ratio = Arith.div(distance, volumeLayout.waveWidth, 2);
      volumeLayout.seekBar.setProgress((int)Arith.mul(ratio, 100.0D));
      volumeLayout.timeText.setText(TimeUtils.toTime((long)Arith.mul(volumeLayout.audioDuration, ratio)));
   }

   public void showMessage(String message) {
      // Kind 19 ignores the message and shows a fixed no-images notice with status 1 in the tips
      // fragment; any other kind shows the message as a toast on the upload view.
      switch(this.kind) {
      case 19:
         BasePresenter tipsPresenter = (TipsImagePresenter)this.target;
         if (tipsPresenter.getView() != null) {
            TipsImageFragment fragment = (TipsImageFragment)tipsPresenter.getView();
            fragment.loadStatusLayout.setNoDataToast("没有找到图片");
            fragment.loadStatusLayout.setLayoutStatus(1);
         }
         break;
      default:
         BasePresenter presenter = (AudioUploadPresenter)this.target;
         if (presenter.getView() != null) {
            ((ChangeView)presenter.getView()).showToast(message);
         }
      }

   }

   @Override
   public String toString() {
      // Kind 17 appends the held request-manager fragment in braces to the default text; every
      // other kind uses the default only.
      switch(this.kind) {
      case 17:
         StringBuilder builder = new StringBuilder();
         builder.append(super.toString());
         builder.append("{fragment=");
         builder.append((SupportRequestManagerFragment)this.target);
         builder.append("}");
         return builder.toString();
      default:
         return super.toString();
      }
   }
}
