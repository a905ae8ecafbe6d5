/*
 * Lists the locally stored recordings whose calendar value falls inside a start and end range
 * taken from the fragment arguments, and handles the presenter's results for export, checkout,
 * upload and mobile binding. onCreate reads the range and init binds the views and adapter, then
 * fills the list through loadAudioByDateRange. The dialog helpers record the chosen bean and
 * position in uploadAudioBean and openPosition, and the later presenter callbacks read
 * openPosition to update that row of dataList. Dialogs are built on first use, reused, and
 * released in onDestroyView, while onDestroy unregisters from the event bus, drops pending handler
 * work and cancels executor tasks.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.token.AudioToken;
import com.briretra.audiorecord.bean.token.UploadData;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.LocalListPresenter;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.utils.DialogUtils;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.LoadStatusLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CalendarLocalListener;
import unnamed.AppConfigHolder;
import unnamed.CallbackDispatcher4;
import unnamed.CallbackHandler;
import unnamed.AskDialog;
import unnamed.EditDialog;
import unnamed.AudioPathUtils;
import unnamed.CalendarExportCallback;
import unnamed.LocalListView;
import unnamed.MiscUtils3;
import unnamed.MultiTaskCallback;
import unnamed.MultiTaskRunnable;
import unnamed.NetworkUtils;
import unnamed.TaskDispatcher;
import unnamed.ToastDialog;
import unnamed.UploadProgressDialog;
import unnamed.UploadRunnable;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;

public class CalendarLocalFragment extends BaseLazyFragment implements LocalListView {
  /**
   * Reset to false in getTokenSuc just before the upload thread starts.
   */
  public boolean netUploadFlag = false;
  public RecyclerView mRecyclerView;
  public LoadStatusLayout loadLayout;
  public RelativeLayout rootAllLayout;
  public AudioAdapter mAdapter;
  public ArrayList<AudioBean> dataList;
  /**
   * Holds the recordings that pass the date filter; it is cleared and refilled on every load, then
   * copied into the adapter.
   */
  public ArrayList<AudioBean> subList;
  /**
   * Inclusive bounds compared with the recording's calendar value parsed as a long; both stay 0
   * when no arguments are supplied.
   */
  public long startTime = 0L;
  public long endTime = 0L;
  /**
   * Set together with openPosition by showExportDialog; openPosition is the dataList index that
   * checkoutAudioSuc and upLoadAudioSuc update.
   */
  public AudioBean uploadAudioBean;
  public int openPosition;
  /**
   * Runs delayed work on the main thread; its queue is emptied in onDestroy.
   */
  public final Handler handler = new Handler();
  /**
   * While false, loadAudioByDateRange does nothing; checkoutAudioSuc sets it false after a
   * successful checkout and nothing here sets it back.
   */
  public boolean localFlag = true;
  /**
   * Stays -1 when the argument is absent and is handed to the adapter as is.
   */
  public int homeComeType = -1;
  public AskDialog loginDialog;
  public ToastDialog checkoutSucDialog;
  public ToastDialog uploadSucDialog;
  public AskDialog bindMobileDialog;
  public AskDialog uploadNoticeDialog;
  public UploadProgressDialog progressDialog;
  public AskDialog exportDialog;
  public EditDialog vipDialog;

  /**
   * Null beans are ignored; for other beans the converted branch hands the finished work to a
   * TaskDispatcher holding the fragment and bean, and only the direct branch calls the presenter
   * from here.
   */
  public static void exportAudio(CalendarLocalFragment fragment, AudioBean bean) {
    if (bean == null) {
      return;
    }
    // Some audio types are converted to a wav file before being handed to the presenter
    if (AppConfig.isNonWavOnOppo(bean.getType())) {
      // The output name is the current time in milliseconds plus ".wav" inside the convert
      // directory, so exports started in different milliseconds get different files.
      String wavPath = AudioPathUtils.getConvertDir() + System.currentTimeMillis() + ".wav";
      NetworkUtils.executor.convertToWav(bean.getFilePath(), wavPath, new TaskDispatcher(3, fragment, bean));
      return;
    }
    ((LocalListPresenter) fragment.getPresenter()).saveAudioToPublicFolder(fragment.getActivity(), bean);
  }

  /**
   * Bean and position are stored before the dialog opens so the CalendarExportCallback and later
   * presenter results can read them; the "5" passed here is the same open type that onMessageEvent
   * checks for event 50.
   */
  public static void showExportDialog(CalendarLocalFragment fragment, AudioBean bean, int position) {
    fragment.uploadAudioBean = bean;
    fragment.openPosition = position;
    DialogUtils.getInstance()
        .showExportOrShareVipDialog(fragment.getActivity(), bean.getTagType(), 1, "5", bean.isHasEdit(), true,
            new CalendarExportCallback(fragment));
  }

  /**
   * Built once and reused; mContext must be an Activity or the cast throws, and the listener is
   * replaced on every call.
   */
  public static void showLoginDialog(CalendarLocalFragment fragment) {
    if (fragment.loginDialog == null) {
      WeakReference<Activity> reference = new WeakReference<>((Activity) fragment.mContext);
      AskDialog dialog = new AskDialog();
      dialog.title = fragment.getString(R.string.dialog_title_toast);
      dialog.message = fragment.getString(R.string.dialog_use_must_login);
      dialog.sureText = fragment.getString(R.string.dialog_login);
      dialog.initDialog(reference.get());
      fragment.loginDialog = dialog;
    }
    fragment.loginDialog.show();
    fragment.loginDialog.listener = new CallbackHandler(fragment, 9);
  }

  // Accessors for the inherited context, used by the listener classes
  public static Context getFragmentContext(CalendarLocalFragment fragment) {
    return fragment.mContext;
  }

  public static Context getHostContext(CalendarLocalFragment fragment) {
    return fragment.mContext;
  }

  public static Context getOwnerContext(CalendarLocalFragment fragment) {
    return fragment.mContext;
  }

  public static Context getAttachedContext(CalendarLocalFragment fragment) {
    return fragment.mContext;
  }

  @Override
  public final int setContentView() {
    return R.layout.fragment_calendar_list;
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    if (getArguments() != null) {
      this.startTime = getArguments().getLong("start_time");
      this.endTime = getArguments().getLong("end_time");
      this.homeComeType = getArguments().getInt("home_come_edit_type", -1);
    }

  }

  @Override
  public final void init() {
    // Views are looked up before the adapter is made, and the first load runs last so mAdapter is
    // already non-null when loadAudioByDateRange checks it.
    this.mRecyclerView = this.rootView.findViewById(R.id.cal_recycler_view);
    this.loadLayout = this.rootView.findViewById(R.id.cal_load_status_layout);
    this.rootAllLayout = this.rootView.findViewById(R.id.cal_root_layout);
    this.registerEventBus(this);
    new ArrayList<>();
    this.dataList = new ArrayList<>();
    this.subList = new ArrayList<>();
    this.loadLayout.setNoDataToast(this.getString(R.string.toast_ca_audio_empty));
    ((SimpleItemAnimator) this.mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
    this.mRecyclerView.getItemAnimator().setChangeDuration(400L);
    this.mRecyclerView.getItemAnimator().setMoveDuration(400L);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
    this.mRecyclerView.setLayoutManager(layoutManager);
    this.mAdapter = new AudioAdapter(this.mContext, this.dataList, false, this.homeComeType);
    this.mRecyclerView.setAdapter(this.mAdapter);
    // The item listener is attached before any data is loaded.
    this.mAdapter.itemListener = new CalendarLocalListener(this);
    this.loadAudioByDateRange(this.startTime, this.endTime);
  }

  // 1 = loading, 2 = no data, anything else hides the status layout
  public final void setLoadStatus(int loadStatus) {
    if (this.loadLayout != null) {
      switch(loadStatus) {
        case 1:
          // Input 1 maps to layout status 3 and input 2 to layout status 1; callers pass 3 to
          // reach the default branch, which hides the layout.
          this.loadLayout.setLayoutStatus(3);
          break;
        case 2:
          this.loadLayout.setLayoutStatus(1);
          break;
        default:
          // The layout takes no space in the list screen.
          this.loadLayout.setVisibility(View.GONE);
      }

    }
  }

  @Override
  public final void lazyLoad() {
  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public void onMessageEvent(EventMessage event) {
    // Only event types 50 and 61 are handled; any other type is ignored.
    int eventCode = event.getEventType();
    switch(eventCode) {
      case 50:
        String openType = event.getOpenType();
        LogUtil.e("openType==" + openType);
        // Only the "5" open type, which showExportDialog passes, schedules the task, delayed by
        // 200 ms.
        if ("5".equals(openType)) {
          Runnable runnable = new MultiTaskRunnable(this, 9);
          this.handler.postDelayed(runnable, 200L);
        }
        break;
      case 61:
        String otT = event.getAudioType();
        int translatePosition = event.getTranslatePosition();
        String local_paths = event.getTranslateFilePath();
        // The update applies only to type "1" with a position inside dataList; for example
        // position 4 with 5 items passes, while position 5 or -1 is skipped.
        if (otT.equals("1") && translatePosition != -1 && this.dataList.size() > translatePosition) {
          String audioId = event.getAudioTempId();
          boolean isFail = event.isTranFail();
          // A failed translation resets the row to translate "0" and audio id "-1"; a success sets
          // "4" and the id from the event, and the file path is stored in both cases.
          if (isFail) {
            this.dataList.get(translatePosition).setTranslate("0");
            this.dataList.get(translatePosition).setAudio_id("-1");
          } else {
            this.dataList.get(translatePosition).setTranslate("4");
            this.dataList.get(translatePosition).setAudio_id(audioId);
          }

          this.dataList.get(translatePosition).setTranslateFilePath(local_paths);
        }
    }

  }

  /**
   * Reads the recent recordings from AppConfigHolder, skips those tagged "ad", and keeps those
   * whose calendar value lies within [startTime, endTime]; with a range of 100 to 200, a calendar
   * of "150" is kept and "250" is dropped.
   */
  public final void loadAudioByDateRange(long startTime, long endTime) {
    LogUtil.e("新的数据.本地：" + this.localFlag);
    if (this.localFlag) {
      // The loading state is shown before filtering starts and replaced once the adapter is
      // refilled.
      this.setLoadStatus(1);
      List<AudioBean> recentAudios = AppConfigHolder.defaultConfig.getRecentAudios();
      if (this.subList != null) {
        this.subList.clear();
        Iterator<AudioBean> iterator = recentAudios.iterator();

        while(iterator.hasNext()) {
          AudioBean audio = iterator.next();
          if (!audio.getTopTag().equals("ad")) {
            // The calendar text must be a plain decimal long, or Long.parseLong throws
            // NumberFormatException.
            long audioDataLong = Long.parseLong(audio.getCalendar());
            if (audioDataLong >= startTime && audioDataLong <= endTime) {
              // Every kept row starts collapsed, whatever state it had before.
              audio.setOpen(false);
              this.subList.add(audio);
            }
          }
        }
      }

      // The adapter's list is replaced wholesale; 3 hides the status layout when rows exist, and 2
      // shows the empty message otherwise or when there is no adapter.
      if (this.mAdapter != null) {
        this.mAdapter.getData().clear();
        this.mAdapter.getData().addAll(this.subList);
        this.mAdapter.notifyDataSetChanged();
        if (this.mAdapter.getData().size() > 0) {
          this.setLoadStatus(3);
        } else {
          this.setLoadStatus(2);
        }
      } else {
        this.setLoadStatus(2);
      }
    }

  }

  @Override
  public final void showLocalAudioList(List localBean) {
  }

  @Override
  public final void showToast(String msg) {
    // Any message from the presenter also closes the current dialog.
    ToastUtil.showString(msg);
    this.dismissDialog();
  }

  @Override
  public final BaseView createView() {
    return this;
  }

  @Override
  public final BasePresenter createPresenter() {
    return new LocalListPresenter(this.mContext);
  }

  @Override
  public final void checkoutAudioSuc(Boolean result, boolean isDevice) {
    if (result) {
      this.localFlag = false;
      if (this.checkoutSucDialog == null) {
        WeakReference<Activity> reference = new WeakReference<>(this.getActivity());
        this.checkoutSucDialog = new ToastDialog();
        this.checkoutSucDialog.title = this.getString(R.string.dialog_checkout_suc);
        this.checkoutSucDialog.content = "out";
        this.checkoutSucDialog.initDialog(reference.get());
      }

      this.checkoutSucDialog.show();
      NetworkUtils.sendEvent("audio_manager_checkout_suc");
      this.dataList.get(this.openPosition).setCheckouted(true);
      this.mAdapter.notifyDataSetChanged();
      MiscUtils3.postEvent(21, EventBus.getDefault());
      AppConfigHolder.defaultConfig.saveVideoTimeNextMorning();
    } else {
      ToastUtil.showString(this.getString(R.string.toast_file_checkout_fail_nopath));
    }

  }

  @Override
  public final void getTokenSuc(BaseResponse response, AudioBean uploadBean) {
    // On success the progress dialog opens and the upload runs on a new thread; code "20000" asks
    // the user to bind a mobile number, and any other failure shows the server message.
    if (response.isResult()) {
      AudioToken uploadToken = (AudioToken) response.getData();
      this.progressDialog.show();
      this.netUploadFlag = false;
      (new Thread(new UploadRunnable(0, this, uploadBean, uploadToken))).start();
    } else if (response.getCode().equals("20000")) {
      if (this.bindMobileDialog == null) {
        WeakReference<Activity> reference = new WeakReference<>(this.getActivity());
        this.bindMobileDialog = new AskDialog();
        this.bindMobileDialog.title = this.getString(R.string.dialog_title_fail);
        this.bindMobileDialog.message = this.getString(R.string.dialog_content_upload_bind);
        this.bindMobileDialog.sureText = this.getString(R.string.dialog_btn_add);
        this.bindMobileDialog.initDialog(reference.get());
      }

      // The listener is set on every call, after the dialog is first built.
      this.bindMobileDialog.listener = new CallbackDispatcher4(this, 9);
      this.bindMobileDialog.show();
    } else {
      ToastUtil.showString(response.getMsg());
    }

    // Runs after every branch, so the waiting dialog closes whatever the response.
    this.dismissDialog();
  }

  @Override
  public final void upLoadAudioSuc(BaseResponse response, AudioBean audioBean) {
    // The stored bottom view is clicked once and then cleared, before the response is checked.
    View bottomImageView = AppConfigHolder.defaultConfig.bottomImageView;
    if (bottomImageView != null) {
      bottomImageView.performClick();
    }

    AppConfigHolder.defaultConfig.bottomImageView = null;
    if (response.isResult()) {
      if (this.uploadSucDialog == null) {
        WeakReference<Activity> reference = new WeakReference<>(this.getActivity());
        this.uploadSucDialog = new ToastDialog();
        this.uploadSucDialog.title = this.getString(R.string.dialog_title_upload_complete);
        this.uploadSucDialog.content = this.getString(R.string.dialog_content_call);
        this.uploadSucDialog.initDialog(reference.get());
      }

      this.uploadSucDialog.show();
      // A fresh bean carrying only the new server audio id is saved to SQLite with the original
      // file path, and the row at openPosition gets the same id.
      AudioBean localAudio = new AudioBean();
      localAudio.setAudio_id(((UploadData)response.getData()).getAudio_id());
      LitePalUtils.getInstance().saveLocalAudioToSQLite(localAudio, audioBean.getFilePath());
      this.dataList.get(this.openPosition).setAudio_id(((UploadData)response.getData()).getAudio_id());
      // Event 15 is posted only after an upload succeeds.
      MiscUtils3.postEvent(15, EventBus.getDefault());
    } else {
      ToastUtil.showString(response.getMsg());
    }

    this.dismissDialog();
  }

  @Override
  public final void addMobileSuc(BaseResponse baseResponse, final String mobile) {
    // The mobile number is saved and the toast shown only when a user is stored; with no user, a
    // successful result shows nothing.
    if (baseResponse.isResult()) {
      AppConfig appConfig = AppConfigHolder.defaultConfig;
      User user = appConfig.getUser();
      if (user != null) {
        user.setMobile(mobile);
        appConfig.saveUser(user);
        ToastUtil.showString(this.getString(R.string.toast_bind_mobile_suc));
      }
    } else {
      ToastUtil.showString(baseResponse.getMsg());
    }

    this.dismissDialog();
  }

  @Override
  public final LifecycleTransformer bindLifecycle() {
    // Streams bound with this transformer end when the fragment pauses.
    return this.bindUntilEvent(FragmentEvent.PAUSE);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    if (this.checkoutSucDialog != null) {
      this.checkoutSucDialog.release();
      this.checkoutSucDialog = null;
    }

    if (this.uploadSucDialog != null) {
      this.uploadSucDialog.release();
      this.uploadSucDialog = null;
    }

    if (this.bindMobileDialog != null) {
      this.bindMobileDialog.release();
      this.bindMobileDialog = null;
    }

    if (this.uploadNoticeDialog != null) {
      this.uploadNoticeDialog.release();
      this.uploadNoticeDialog = null;
    }

    if (this.progressDialog != null) {
      this.progressDialog.release();
      this.progressDialog = null;
    }

    if (this.exportDialog != null) {
      this.exportDialog.release();
      this.exportDialog = null;
    }

    if (this.loginDialog != null) {
      this.loginDialog.release();
      this.loginDialog = null;
    }

    if (this.vipDialog != null) {
      this.vipDialog.release();
      this.vipDialog = null;
    }

  }

  /**
   * The dialog is reused, but its listener is replaced on every call so confirming uploads the
   * bean from the latest call.
   */
  public final void showUploadNotice(AudioBean beanToUpload) {
    if (this.uploadNoticeDialog == null) {
      WeakReference<Activity> reference = new WeakReference<>(this.getActivity());
      this.uploadNoticeDialog = new AskDialog();
      this.uploadNoticeDialog.title = this.getString(R.string.dialog_title_upload_notice);
      this.uploadNoticeDialog.message = this.getString(R.string.dialog_content_upload_notice);
      this.uploadNoticeDialog.sureText = this.getString(R.string.dialog_btn_upload);
      this.uploadNoticeDialog.initDialog(reference.get());
    }

    this.uploadNoticeDialog.listener = new MultiTaskCallback(4, this, beanToUpload);
    this.uploadNoticeDialog.show();
  }

  @Override
  public final void onPause() {
    super.onPause();
    if (this.mAdapter != null) {
      this.mAdapter.exitSelectMode();
    }

  }

  @Override
  public final void onDestroy() {
    this.unregisterEventBus(this);
    if (this.mAdapter != null) {
      this.mAdapter.releaseDownload();
      this.mAdapter.destroyAds();
    }

    if (this.handler != null) {
      this.handler.removeCallbacksAndMessages(null);
    }

    NetworkUtils.executor.cancelTasks();
    super.onDestroy();
  }
}
