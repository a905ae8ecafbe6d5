/*
 * Shows the call recordings whose calendar value falls between a start and an end time in a
 * RecyclerView backed by AudioAdapter. init wires the views and adapter and then runs filterByTime
 * with the times onCreate read from the arguments. filterByTime takes the "1" list from
 * AppConfigHolder.defaultConfig, drops entries tagged "ad", and swaps the matches into the adapter
 * while switching LoadStatusLayout between loading, empty and hidden. EventBus messages on the
 * main thread update the translate state of rows or schedule delayed work on mainHandler.
 * Presenter callbacks show toasts and dialogs, and some post further EventBus events.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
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
import com.briretra.audiorecord.bean.pay.Currency;
import com.briretra.audiorecord.mvp.presenter.CallListPresenter;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.encryption.Base64Util;
import com.briretra.audiorecord.utils.encryption.MD5Utils;
import com.briretra.audiorecord.widget.LoadStatusLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.AudioTaskHolder;
import unnamed.AudioUtil;
import unnamed.CallbackHandler;
import unnamed.CleanupTask;
import unnamed.CommonUtils2;
import unnamed.AskDialog;
import unnamed.DispatchRunnable6;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FileScanTask;
import unnamed.AudioPathUtils;
import unnamed.CalendarCallListener;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import unnamed.MiscUtils;
import unnamed.MiscUtils3;
import unnamed.NetworkUtils;
import unnamed.RecoverCompletedRunnable;
import unnamed.ServerListView;
import unnamed.ToastDialog;

public class CalendarCallFragment extends BaseLazyFragment implements ServerListView {
    public AudioAdapter audioAdapter;

    public RecyclerView recyclerView;
    public LoadStatusLayout loadStatusLayout;

    public AskDialog arrearsDialog;

    public ToastDialog checkoutDialog;

    public RelativeLayout rootLayout;

    /**
     * dataList is the list given to the AudioAdapter constructor, and onMessageEvent indexes rows
     * in it by position; filteredList holds the most recent filter result.
     */
    public ArrayList<AudioBean> dataList, filteredList, tempList;

    /**
     * Inclusive bounds compared with Long.parseLong of each bean's calendar value; with no
     * arguments both stay 0, so only beans whose calendar parses to 0 match.
     */
    public long startTime = 0, endTime = 0;

    public int displayMode = 3;


    /**
     * Only EventMessage type 50 carrying this open type schedules the delayed dispatch.
     */
    public final String targetOpenType = "7";

    @Override
    public final int setContentView() {
        return R.layout.fragment_calendar_list;
    }


    @Override
    public final BasePresenter createPresenter() {
        return new CallListPresenter(mContext);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    /**
     * Streams bound through this transformer end at the PAUSE event, not at destroy.
     */
    @Override
    public final LifecycleTransformer bindLifecycle() {
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    @Override
    public final void init() {
        recyclerView = rootView.findViewById(R.id.cal_recycler_view);
        loadStatusLayout = rootView.findViewById(R.id.cal_load_status_layout);
        rootLayout = rootView.findViewById(R.id.cal_root_layout);
        registerEventBus(this);
        tempList = new ArrayList<>();
        dataList = new ArrayList<>();
        filteredList = new ArrayList<>();
        loadStatusLayout.setNoDataToast(getString(R.string.toast_ca_call_empty));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
        recyclerView.getItemAnimator().setChangeDuration(400);
        recyclerView.getItemAnimator().setMoveDuration(400);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        audioAdapter = new AudioAdapter(mContext, dataList, false, "1", "3");
        recyclerView.setAdapter(audioAdapter);
        // Row callbacks from the adapter go to a CalendarCallListener holding this fragment.
        audioAdapter.itemListener = new CalendarCallListener(this);
        // Runs last so that the adapter already exists and gets the first filtered rows.
        filterByTime(startTime, endTime);
    }

    @Override
    public final void lazyLoad() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments startTime and endTime keep their default of 0.
        if (getArguments() != null) {
            startTime = getArguments().getLong("start_time");
            endTime = getArguments().getLong("end_time");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        if (audioAdapter != null) {
            audioAdapter.releaseDownload();
            audioAdapter.destroyAds();
        }


        // A null token removes every pending runnable and message, so a delayed DispatchRunnable6
        // or RecoverCompletedRunnable cannot run after destroy.
        if (mainHandler != null) mainHandler.removeCallbacksAndMessages(null);
        NetworkUtils.executor.cancelTasks();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dialogs are released with the view and nulled, so setVipVisible builds a new ToastDialog
        // the next time it needs one.
        if (arrearsDialog != null) {
            arrearsDialog.release();
            arrearsDialog = null;
        }
        if (checkoutDialog != null) {
            checkoutDialog.release();
            checkoutDialog = null;
        }
    }

    /**
     * Gate for filterByTime: when false, the call returns before touching the list, adapter or
     * status layout.
     */
    public boolean autoRefresh = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        switch (message.getEventType()) {
            case 50:
                String openType = message.getOpenType();
                MiscUtils3.logValue("openType==", openType);
                if (targetOpenType.equals(openType)) {
                    mainHandler.postDelayed(new DispatchRunnable6(this, 4), 200);
                }
                break;
            // Only messages with audio type "3" and a position inside dataList change a row; -1 or
            // a position at or past the size is ignored. getAudioType must not return null here,
            // since equals is called on it.
            case 61:
                String audioType = message.getAudioType();
                int currentPosition = message.getTranslatePosition();
                if (audioType.equals("3")) {
                    if (currentPosition != -1 && dataList.size() > currentPosition) {
                        if (message.isTranFail()) {
                            // A failed translation sets "0" and any other outcome sets "4"; only
                            // the bean changes, and no adapter notify call follows.
                            dataList.get(currentPosition).setTranslate("0");
                        } else {
                            dataList.get(currentPosition).setTranslate("4");
                        }
                    }
                }
                break;


        }
    }

    /**
     * Maps 1 to layout status 3 (used while filtering), 2 to status 1 (used when there are no
     * rows), and any other value hides the layout. Does nothing before init has set
     * loadStatusLayout.
     */
    public final void changeLoadingLayoutStatus(int status) {
        if (loadStatusLayout != null) {
            switch (status) {
                case 1:
                    loadStatusLayout.setLayoutStatus(3);
                    break;
                case 2:
                    loadStatusLayout.setLayoutStatus(1);
                    break;
                default:
                    loadStatusLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Handler() without arguments binds to the looper of the thread that constructs the fragment.
     */
    public final Handler mainHandler = new Handler();




    /**
     * Example with startTime 100 and endTime 200: calendar "150" and "200" are kept, "201" is
     * dropped, and any "ad" entry is skipped whatever its time. A non-numeric calendar value makes
     * Long.parseLong throw, and a null top tag makes equals throw. Each kept bean is collapsed
     * with setOpen(false) on the object taken from the config list.
     */
    public final void filterByTime(long startTime, long endTime) {
        LogUtil.e("新的数据.通话：" + autoRefresh);
        if (!autoRefresh) return;
        changeLoadingLayoutStatus(1);
        List<AudioBean> totalDataList = AppConfigHolder.defaultConfig.getAdList("1");
        if (filteredList != null) {
            filteredList.clear();
            for (AudioBean audioBean : totalDataList) {
                if (audioBean.getTopTag().equals("ad")) {
                    continue;
                }
                if (Long.parseLong(audioBean.getCalendar()) >= startTime
                        &&
                        Long.parseLong(audioBean.getCalendar()) <= endTime) {

                    audioBean.setOpen(false);
                    filteredList.add(audioBean);

                }
            }
        }
        // The adapter data is replaced wholesale, then refreshed with notifyDataSetChanged. Status
        // 3 hides the layout when rows exist, and status 2 shows the empty message.
        if (audioAdapter != null) {
            audioAdapter.getData().clear();
            audioAdapter.getData().addAll(filteredList);
            audioAdapter.notifyDataSetChanged();
            if (audioAdapter.getData().size() > 0) {
                changeLoadingLayoutStatus(3);
            } else {
                changeLoadingLayoutStatus(2);
            }
        } else {
            changeLoadingLayoutStatus(2);
        }

    }

    public AudioBean selectedBean;

    public final void handleAudioAction(AudioBean audioBean) {
        // Types matching AppConfig.isNonWavOnOppo are first converted to a .wav named by the
        // current milliseconds in the edit temp dir, with AudioTaskHolder receiving the result.
        // Other types go straight to the presenter's public-folder save.
        if (AppConfig.isNonWavOnOppo(audioBean.getType())) {
            String outputPath = AudioPathUtils.getEditTempDir() + System.currentTimeMillis() + ".wav";
            NetworkUtils.executor.convertToWav(audioBean.getFilePath(), outputPath, new AudioTaskHolder(this, 3, audioBean, false));
        } else {
            ((CallListPresenter) getPresenter()).saveAudioToPublicFolder(getActivity(), audioBean);
        }

    }

    @Override
    public final void showCount(int count) {
        // A count of 1 resets "audio_defrost_time" to "0", posts events 103 and 104, and runs
        // RecoverCompletedRunnable after 1.5 s. Any other count only shows a toast.
        if (count == 1) {
            SPUtils.put("audio_defrost_time", "0");
            EventBus.getDefault().post(new EventMessage(103));
            MiscUtils3.postEvent(104, EventBus.getDefault());

            mainHandler.postDelayed(new RecoverCompletedRunnable(this), 1500);
        } else {
            ToastUtil.showString(getString(R.string.toast_audio_recover));
        }
    }

    @Override
    public final void showAudioList(List<AudioBean> list) {

    }

    @Override
    public final void setVipVisible(Boolean isVip) {
        // The checkout dialog is reused while it exists. A success also scans MUSIC_EXPORT_DIR,
        // reports the checkout event, refreshes the adapter, posts event 15 and schedules
        // CleanupTask after 1 s.
        if (isVip) {
            if (checkoutDialog == null) {
                ToastDialog dialog = new ToastDialog();
                dialog.title = getString(R.string.dialog_checkout_suc);
                dialog.content = "out";
                dialog.initDialog(getActivity());
                checkoutDialog = dialog;
            }
            checkoutDialog.show();
            new FileScanTask(new File(AudioPathUtils.MUSIC_EXPORT_DIR), 0).execute();
            NetworkUtils.sendEvent("audio_manager_checkout_suc");
            audioAdapter.notifyDataSetChanged();
            MiscUtils3.postEvent(15, EventBus.getDefault());
            mainHandler.postDelayed(new CleanupTask(0), 1000);
            AppConfigHolder.defaultConfig.saveVideoTimeNextMorning();
        } else {
            ToastUtil.showString(getString(R.string.toast_file_checkout_fail_nopath));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (audioAdapter != null) audioAdapter.exitSelectMode();
    }


    /**
     * Static helper that builds the signed request for the given fragment's presenter and shows a
     * loading dialog; showToast and onError are the callbacks here that call dismissDialog.
     */
    public static void submitAudioRequest(CalendarCallFragment fragment, AudioBean audioFile) {
        String timeStamp = CommonUtils2.appendTimestamp("", new StringBuilder());
        LogUtil.e("时间1==".concat(timeStamp));
        // Drops the last three characters of the timestamp, so a 13-character value becomes 10
        // characters.
        timeStamp = timeStamp.substring(0, timeStamp.length() - 3);
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        String memberId = appConfig.getUserId();
        String phone = AppConfig.getSettingPhone(memberId);
        // The phone saved in settings for this member wins; the user's own mobile number is used
        // only when that value is null or empty.
        if (AudioUtil.isNullOrEmpty(phone)) {
            phone = appConfig.getUser().getMobile();
        }

        HashMap newStringMap = MiscUtils.newStringMap("member_id", memberId, "mobileNo", phone);
        newStringMap.put("target", "a_lyds");
        newStringMap.put("current_version", AppVersionHolder.appVersion);
        // The sign is computed over the plain mobileNo, before it is replaced with its Base64 form
        // and before "sign" and "timestamp" are put in the map, so neither key is among the signed
        // entries. The timestamp is passed to the signer separately.
        newStringMap.put("sign", MD5Utils.createRequestSig(newStringMap, timeStamp));
        newStringMap.put("mobileNo", Base64Util.encodeStr(phone));
        newStringMap.put("timestamp", timeStamp);
        ((CallListPresenter) fragment.getPresenter()).skipCall(newStringMap, audioFile);

        fragment.showCustomDialog(fragment.getString(R.string.dialog_title_info_load));
    }






    @Override
    public final void onAudioResult(BaseResponse response, AudioBean audioFile) {
        // A null response is ignored. On success the data must be a Currency: the coin balance is
        // stored, then the audio is downloaded. On failure an arrears AskDialog shows the server
        // message.
        if (response != null) {
            if (response.isResult()) {
                AppConfigHolder.defaultConfig.setCoinBalance(((Currency) response.getData()).getCurrency());
                if (audioAdapter != null) audioAdapter.downloadAudio(audioFile);
            } else {
                String arrearsMsg = response.getMsg();
                AskDialog dialog = new AskDialog();
                dialog.title = getString(R.string.dialog_title_arrears);
                dialog.message = arrearsMsg;
                dialog.sureText = getString(R.string.fragment_dic_vipno_btn);
                dialog.initDialog((Activity) mContext);
                dialog.show();
                // The listener is assigned after show(), with CallbackHandler code 8.
                dialog.listener = new CallbackHandler(this, 8);
            }
        }
    }

    @Override
    public final void showToast(String message) {
        ToastUtil.showString(message);
        dismissDialog();
    }

    @Override
    public final void onError(BaseResponse baseResponse) {
        // A response with a true result also posts event 22; the message toast and dialog
        // dismissal happen in both cases.
        if (baseResponse.isResult()) {
            MiscUtils3.postEvent(22, EventBus.getDefault());
        }
        ToastUtil.showString(baseResponse.getMsg());
        dismissDialog();
    }



    @Override
    public final void onRefreshComplete() {
    }

    @Override
    public final void showLoading() {

    }

    @Override
    public final void hideLoading() {

    }
}
