/*
 * Shows the signed-in user's server-stored call recordings in a paged list with pull-to-refresh,
 * load-more and an optional native ad row. It also handles exporting, downloading and
 * transcription updates for those recordings. Every load goes through loadCallList, which records
 * the load mode and page number and then sends a signed request to CallListPresenter. Callbacks on
 * this view, such as showAudioList, onRefreshComplete and onError, update audioList, and
 * AudioAdapter displays that same list. loadMode is read when results arrive, so it decides
 * whether a result replaces or extends the list and which refresh indicator is closed. EventBus
 * messages trigger reloads, transcription state changes and ad cleanup, and onDestroy unregisters
 * the bus and cancels pending handler and executor work.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.CallListPresenter;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.encryption.Base64Util;
import com.briretra.audiorecord.utils.encryption.MD5Utils;
import com.briretra.audiorecord.widget.LoadStatusLayout;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.AudioActionCallback;
import unnamed.AudioUtil;
import unnamed.CommonUtils2;
import unnamed.AskDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.AudioPathUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.NetworkUtils;
import unnamed.MiscUtils;
import unnamed.MiscUtils3;
import unnamed.MultiTaskCallback;
import unnamed.MessageDispatcher;
import unnamed.MultiTaskRunnable;
import unnamed.MultiTypeHandler;
import unnamed.NativeAdListener;
import unnamed.PlaybackControl;
import unnamed.RecallItemListener;
import unnamed.ServerListView;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastDialog;

// 通话录音界面
public class ReCallFragment extends BaseLazyFragment implements ServerListView, PlaybackControl, View.OnClickListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RelativeLayout unloginLayout;
    public TextView loginView;
    /**
     * Sent as the page size with each page request in showLoading; page numbers start at 1.
     */
    public final int pageSize = 20;
    public ArrayList pendingList;
    /**
     * The same list instance is given to AudioAdapter in init, so showAudioList changes it in
     * place and then notifies the adapter; assigning a new list here would leave the adapter
     * showing the old one.
     */
    public ArrayList audioList;
    /**
     * Page number counted from 1; loadCallList sets it to 1 for modes 1 and 2 and adds 1 for mode
     * 3.
     */
    public int pageIndex = 1;
    public AudioAdapter audioAdapter;
    /**
     * Changed only by loadCallList, and only for logged-in users; showAudioList and
     * onRefreshComplete read it to choose the matching UI update.
     */
    public int loadMode = 1;

    /**
     * Cleared by the first refreshAdAndList call, so the native ad request in that method is made
     * at most once unless something sets this back to true.
     */
    public boolean firstLoad = true;
    /**
     * Type key for this list: passed to the empty view and to the adapter's constructor, used as
     * the setAdList key, and compared with openType for event 48.
     */
    public final String audioType = "1";
    /**
     * Read from the arguments in onCreate; it stays null when there are no arguments or no
     * target_num key.
     */
    public String targetNum;
    /**
     * Prevents the native ad from being inserted twice; in this class its only update comes from
     * the adapter's adsPendingRemoval on event 42.
     */
    public boolean hasAd = false;

    /**
     * Runs the delayed MultiTaskRunnable posted for event 48; onDestroy removes its pending
     * callbacks and messages.
     */
    public final Handler handler = new Handler(new MessageDispatcher(this, 19));
    public AskDialog arrearsDialog;
    public AudioBean currentAudio;
    public int defaultMode = 3;
    public ToastDialog checkoutDialog;
    public LoadStatusLayout loadStatusLayout;
    public RelativeLayout rootLayout;
    public LinearLayout searchLayout;

    /**
     * Maps this fragment's codes onto LoadStatusLayout: 1 becomes layout status 3, 2 becomes
     * layout status 1, and any other value (3 is used once data is shown) hides the layout. Calls
     * made before init assigns loadStatusLayout do nothing.
     */
    public final void setLoadStatus(int value) {
        if (loadStatusLayout != null) {
            switch (value) {
                case 1: {
                    loadStatusLayout.setLayoutStatus(3);
                    break;
                }
                case 2: {
                    loadStatusLayout.setLayoutStatus(1);
                    break;
                }
                default:
                    loadStatusLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public final void exportAudio(AudioBean file) {
        // When isNonWavOnOppo is true for the file's type, the file is first converted into a new
        // .wav in the convert directory, named by the current millisecond time, and the work
        // continues through MultiTaskCallback; any other file goes straight to the presenter's
        // save into the public folder.
        if (AppConfig.isNonWavOnOppo(file.getType())) {
            String output = AudioPathUtils.getConvertDir() + System.currentTimeMillis() + ".wav";
            NetworkUtils.executor.convertToWav(file.getFilePath(), output, new MultiTaskCallback(15, this, file));
        } else {
            ((CallListPresenter) getPresenter()).saveAudioToPublicFolder(getActivity(), file);
        }

    }

    @Override
    public final void lazyLoad() {

    }

    @Override
    public final void start() {
        // Reloads as a pull-to-refresh, so the list is replaced starting from page 1, then stops
        // any playback and resets openPosition to -1.
        loadCallList(2);
        if (audioAdapter != null) {
            audioAdapter.stopPlayback();
            audioAdapter.openPosition = -1;
        }

    }

    @Override
    public final void stop() {
        // Leaving the page calls loadCallList with mode 3, which increments pageIndex.
        loadCallList(3);
    }

    @Override
    public final void onAudioResult(BaseResponse response, AudioBean bean) {
        // A null response is ignored. On success the data is a Currency whose value becomes the
        // cached coin balance before the download starts. On failure the server message is shown
        // in an arrears dialog, and its confirm action goes to MultiTypeHandler.
        if (response != null) {
            if (response.isResult()) {
                Currency vip = (Currency) response.getData();
                AppConfigHolder.defaultConfig.setCoinBalance(vip.getCurrency());
                if (audioAdapter != null) {
                    audioAdapter.downloadAudio(bean);
                }
            } else {
                String msg = response.getMsg();
                final Reference<Activity> mActivity = new WeakReference<>((Activity) mContext);
                final AskDialog dialog = new AskDialog();
                dialog.title = getString(R.string.dialog_title_arrears);
                dialog.message = msg;
                dialog.sureText = getString(R.string.fragment_dic_vipno_btn);
                dialog.initDialog(mActivity.get());
                dialog.show();
                dialog.listener = new MultiTypeHandler(ReCallFragment.this, 1);
            }
        }
    }

    @Override
    public final LifecycleTransformer bindLifecycle() {
        // Requests bound with this transformer end when the fragment pauses, so a page request
        // still running at onPause does not reach this view.
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new CallListPresenter(mContext);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    public final void refreshAdAndList() {
        // The ad is inserted only when none is recorded as present, ad data exists and ads are
        // enabled; the adapter is notified in every case.
        if (!hasAd && nativeAdData != null && adEnabled) {
            audioAdapter.insertAd(nativeAdData, null);
        }
        audioAdapter.notifyDataSetChanged();
        // One native ad is requested only on the first call with ads enabled; in every other case
        // the status layout is hidden here.
        if (firstLoad && adEnabled) {
            LogUtil.e("云端请求广告");
            NativeUnifiedAD adManager = new NativeUnifiedAD(mContext, "YOUR_AD_POSITION_ID", new NativeAdListener(ReCallFragment.this, 1));
            adManager.loadData(1);

        } else {
            setLoadStatus(3);
        }
        firstLoad = false;

    }

    /**
     * @param isVipSuc true表示导出成功
     */
    @Override
    public final void setVipVisible(Boolean isVipSuc) {
        // Shows the success dialog or a failure toast, then re-inserts the ad if it is missing and
        // redraws the whole list, the same way refreshAdAndList does.
        if (isVipSuc) {
            showCheckout();

        } else {
            ToastUtil.show(getString(R.string.toast_file_checkout_fail_nopath));
        }
        if (!hasAd && nativeAdData != null && adEnabled) {
            audioAdapter.insertAd(nativeAdData, null);
        }
        LogUtil.e("导出后数据=" + audioAdapter.getData().toString());
        audioAdapter.notifyDataSetChanged();
    }

    private void showCheckout() {
        // Built once and then reused; onDestroyView releases it and sets the field to null, so the
        // next successful export builds it again against the current activity.
        if (checkoutDialog == null) {
            FragmentActivity activity = getActivity();
            final Reference<Activity> mActivity = new WeakReference<>(activity);
            ToastDialog fkTipDialog = new ToastDialog();
            fkTipDialog.title = getString(R.string.dialog_checkout_suc);
            fkTipDialog.content = "out";
            fkTipDialog.initDialog(mActivity.get());
            checkoutDialog = fkTipDialog;
        }
        checkoutDialog.show();
        // Each successful export also sends the audio_manager_checkout_suc event and calls
        // saveVideoTimeNextMorning on the shared config.
        NetworkUtils.sendEvent("audio_manager_checkout_suc");
        AppConfigHolder.defaultConfig.saveVideoTimeNextMorning();
    }

    @Override
    public final void showAudioList(List beans) {
        // Every server result is marked as not local before it enters the list.
        for (AudioBean it : (List<AudioBean>) beans) {
            it.setLocal(false);
        }
        // Modes 1 and 2 replace the list: mode 2 also closes pull-to-refresh and allows load-more
        // again, while mode 1 hides the status layout. In mode 3 an empty page marks the end of
        // the data, otherwise the page is appended, and the load-more indicator closes either way.
        switch (loadMode) {
            case 1:
            case 2: {
                // A value of -1 means no position is waiting, so the list jumps to the top before
                // it is replaced; the value is set back to -1 after every result.
                if (pendingScrollPosition == -1) {
                    recyclerView.scrollToPosition(0);
                }
                audioList.clear();
                audioList.addAll(beans);
                refreshAdAndList();
                if (loadMode == 2) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                } else {
                    setLoadStatus(3);
                }
                break;
            }
            case 3: {
                if (beans.size() == 0) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    audioList.addAll(beans);
                    audioAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadMore();
                break;
            }
        }
        // The cached list in config is refreshed under the audioType key after every result,
        // including an empty load-more page.
        AppConfigHolder.defaultConfig.setAdList(audioType, audioList);
        pendingScrollPosition = -1;
        // The search bar appears once at least 10 entries are in audioList: 9 entries keep it
        // hidden, 10 show it.
        if (audioList.size() >= 10) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public final void init() {

        recyclerView = rootView.findViewById(R.id.audio_recyler_view);
        refreshLayout = rootView.findViewById(R.id.audio_refresh_layout);
        unloginLayout = rootView.findViewById(R.id.audio_user_unlogin_layout);
        loginView = rootView.findViewById(R.id.audio_login_view);
        loadStatusLayout = rootView.findViewById(R.id.audio_load_status_layout);
        rootLayout = rootView.findViewById(R.id.audio_root_layout);
        searchLayout = rootView.findViewById(R.id.audio_search_layout);
        rootView.findViewById(R.id.audio_calendar).setOnClickListener(this);
        loginView.setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so events can arrive from this point on.
        registerEventBus(this);


        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setEnableRefresh(true);

        loadStatusLayout.setEmptyView(audioType);
        pendingList = new ArrayList();
        audioList = new ArrayList();

        AppConfig config = AppConfigHolder.defaultConfig;
        // Ads are switched on for this list only when config.isAdEnabled(45) is true, and nothing
        // in this class switches them off again.
        if (config.isAdEnabled(45)) {
            adEnabled = true;
        }

        // The cast works with RecyclerView's default item animator, which is a SimpleItemAnimator;
        // the 400 ms change and move durations apply to per-item updates.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(true);
        recyclerView.getItemAnimator().setChangeDuration(400L);
        recyclerView.getItemAnimator().setMoveDuration(400L);
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layout);
        // The adapter receives audioList itself rather than a copy, which is why showAudioList can
        // update the rows by changing that list.
        audioAdapter = new AudioAdapter(mContext, audioList, false, audioType, "3");
        recyclerView.setAdapter(audioAdapter);
        audioAdapter.itemListener = new RecallItemListener(this);
        // The first load (mode 1) starts as soon as the views are ready; lazyLoad does nothing in
        // this class.
        loadCallList(1);
    }

    @Override
    public final int setContentView() {
        return R.layout.fragment_audio_list;
    }

    public boolean adEnabled = false;

    /**
     * -1 means no target position; any other value makes showAudioList skip its scroll to the top
     * for one result.
     */
    public int pendingScrollPosition = -1;

    // loadMode: 1 首次加载，2 下拉刷新，3 加载更多
    public final void loadCallList(int loadMode) {
        final AppConfig config = AppConfigHolder.defaultConfig;
        // When no user is logged in, nothing is sent, loadMode and pageIndex stay as they were,
        // and the login prompt is shown instead.
        if (AppConfig.isUserLoggedIn()) {
            this.loadMode = loadMode;
            if (loadMode == 1 || loadMode == 2) {
                pageIndex = 1;
            } else if (loadMode == 3) {
                pageIndex++;
            }
            final String userId = config.getUserId();
            // The timestamp string loses its last three characters, so a 13-character value
            // becomes 10; this trimmed value is both signed and sent as timestamp.
            String start = CommonUtils2.appendTimestamp("", new StringBuilder());
            LogUtil.e("时间1==" + start);
            int end = start.length();
            String target = start.substring(0, end - 3);

            // A phone number saved in settings for this user is used first; the account's mobile
            // number is the fallback.
            String number = AppConfig.getSettingPhone(userId);
            if (AudioUtil.isNullOrEmpty(number)) {
                number = config.getUser().getMobile();
            }
            HashMap params = MiscUtils.newStringMap("member_id", userId,
                    "mobileNo", number);
            params.put("target", "a_lyds");
            params.put("current_version", AppVersionHolder.appVersion);
            // The signature covers member_id, the plain mobileNo, target and current_version.
            // mobileNo is Base64-encoded, and sign and timestamp are added, only after signing, so
            // moving these puts above the signing call would change the signature.
            String sign = MD5Utils.createRequestSig(params, target);
            number = Base64Util.encodeStr(number);
            params.put("mobileNo", number);
            params.put("sign", sign);
            params.put("timestamp", target);
            ((CallListPresenter) getPresenter()).getTotalCoinFromServer(params);
            unloginLayout.setVisibility(View.GONE);
        } else {
            unloginLayout.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Despite its name, this sends the call-record request using pageIndex, so loadCallList must set
     * pageIndex first. Nothing is sent when there is no user. descTel is sent only when target_num
     * was passed in the arguments.
     */
    @Override
    public final void showLoading() {
        final AppConfig config = AppConfigHolder.defaultConfig;
        User user = config.getUser();
        HashMap params = new HashMap<>();
        if (user != null) {
            params.put("member_id", user.getId());
            // Unlike loadCallList, this request is not signed, and the number is Base64-encoded in
            // both branches.
            String number = AppConfig.getSettingPhone(user.getId());
            if (AudioUtil.isNullOrEmpty(number)) {
                number = user.getMobile();
                params.put("mobileNo", Base64Util.encodeStr(number));
            } else {
                number = Base64Util.encodeStr(number);
                params.put("mobileNo", number);
            }
            if (!AudioUtil.isNullOrEmpty(targetNum)) {
                params.put("descTel", Base64Util.encodeStr(targetNum));
            }
            params.put("page", String.valueOf(pageIndex));
            MiscUtils3.putIntAndValue("limit", "target", pageSize, "a_lyds", params);
            params.put("current_version", AppVersionHolder.appVersion);
            ((CallListPresenter) getPresenter()).loadCallRecords(params);
        }
    }

    @Override
    public final void hideLoading() {

    }

    @Override
    public final void onError(BaseResponse response) {
        // When the response is marked as a result, event type 22 is posted before the message
        // toast; dismissDialog closes the loading dialog that requestAudioInfo opens.
        if (response.isResult()) {
            MiscUtils3.postEvent(22, EventBus.getDefault());
        }
        ToastUtil.show(response.getMsg());
        dismissDialog();
    }

    @Override
    public final void showToast(String toast) {
        ToastUtil.show(toast);
        dismissDialog();
    }


    @Override
    public final void showCount(int count) {
        // A count of 1 shows the recover-completed toast, sets audio_defrost_time back to "0",
        // posts events 103 and 104 and reloads the list as a refresh; any other count only shows
        // the toast_audio_recover message.
        if (count == 1) {
            ToastUtil.show(getString(R.string.toast_audio_recover_completed));
            AppConfig prefs = AppConfigHolder.defaultConfig;
            SPUtils.put("audio_defrost_time", "0");
            EventBus.getDefault().post(new EventMessage(103));
            EventBus.getDefault().post(new EventMessage(104));
            loadCallList(2);
        } else {
            ToastUtil.show(getString(R.string.toast_audio_recover));

        }

    }


    @Override
    public final void onRefreshComplete() {
        // In mode 1 the ad and list refresh runs when ads are enabled, otherwise status 2 is
        // shown. Mode 2 only closes the refresh indicator, and mode 3 ends load-more with no
        // further data.
        switch (loadMode) {
            case 1: {
                if (adEnabled) {
                    refreshAdAndList();
                } else {
                    setLoadStatus(2);
                }
                break;
            }
            case 2: {
                refreshLayout.finishRefresh();
                break;
            }
            case 3: {
                refreshLayout.finishLoadMoreWithNoMoreData();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Returns early, ignoring the click, when MiscUtils3.allowClick returns true.
        if (MiscUtils3.allowClick(v)) return;
        int viewId = v.getId();
        if (viewId == R.id.audio_calendar) {
            // The calendar button is not handled here; this only posts event type 70.
            MiscUtils3.postEvent(70, EventBus.getDefault());
        } else if (viewId == R.id.audio_login_view) {
            gotoActivity(LoginActivity.class);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        switch (event.getEventType()) {
            // Event types 13 and 14 both reload the list from page 1 as a refresh.
            case 13:
            case 14: {
                loadCallList(2);
                break;
            }
            case 61: {
                LogUtil.e("语音转文字，ReCallFragment");
                // This local audioType hides the field and is compared with "3", not with the
                // field's "1". The item at translatePosition gets translate state "0" on failure
                // and "4" otherwise. A position of -1 or one past the end is skipped, and the
                // adapter is not notified here.
                String audioType = event.getAudioType();
                int translatePosition = event.getTranslatePosition();
                if (audioType.equals("3") && translatePosition != -1 && audioList.size() > translatePosition) {
                    boolean tranFail = event.isTranFail();
                    if (tranFail) {
                        ((AudioBean) audioList.get(translatePosition)).setTranslate("0");
                    } else {
                        ((AudioBean) audioList.get(translatePosition)).setTranslate("4");
                    }

                }
                break;
            }

            case 42: {
                if (audioAdapter != null) {
                    // Copies the adapter's adsPendingRemoval into hasAd, which allows or blocks
                    // later insertAd calls, and shows status 2 when the adapter has no data left.
                    hasAd = audioAdapter.adsPendingRemoval;
                    if (audioAdapter.getData().size() == 0) {
                        setLoadStatus(2);
                    }
                }
                break;
            }
            case 48: {
                String openType = event.getOpenType();
                String key = audioType;
                LogUtil.e("openType==" + openType + ",本地type=" + key);
                // Only an openType equal to this list's type ("1") schedules MultiTaskRunnable,
                // 200 ms later on handler; onDestroy cancels it if it is still pending.
                if (key.equals(openType)) {
                    MultiTaskRunnable runnable = new MultiTaskRunnable(ReCallFragment.this, 21);
                    handler.postDelayed(runnable, 200L);
                }
                break;
            }

        }
    }

    /**
     * Builds the same signed parameters as loadCallList, with sign and timestamp added after signing.
     * The loading dialog opened at the end is closed by dismissDialog in onError or showToast.
     */
    public static void requestAudioInfo(ReCallFragment fragment, AudioBean bean) {
        String start = CommonUtils2.appendTimestamp("", new StringBuilder());
        LogUtil.e("时间1==" + start);
        int end = start.length();
        String target = start.substring(0, end - 3);
        final AppConfig config = AppConfigHolder.defaultConfig;
        final String userId = config.getUserId();
        String number = AppConfig.getSettingPhone(userId);
        if (AudioUtil.isNullOrEmpty(number)) {
            number = config.getUser().getMobile();
        }

        HashMap params = MiscUtils.newStringMap("member_id", userId,
                "mobileNo", number);
        params.put("target", "a_lyds");
        params.put("current_version", AppVersionHolder.appVersion);
        String sign = MD5Utils.createRequestSig(params, target);
        number = Base64Util.encodeStr(number);
        params.put("mobileNo", number);
        params.put("sign", sign);
        params.put("timestamp", target);
        ((CallListPresenter) fragment.getPresenter()).skipCall(params, bean);
        fragment.showCustomDialog(fragment.getString(R.string.dialog_title_info_load));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the page ends any multi-select state in the adapter.
        if (audioAdapter != null) {
            audioAdapter.exitSelectMode();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            targetNum = getArguments().getString("target_num");
        }
    }


    /**
     * Inserted into the list by refreshAdAndList and setVipVisible when it is non-null and hasAd
     * is false.
     */
    public NativeUnifiedADData nativeAdData;


    @Override
    public final void onDestroy() {
        // Unregistering first stops events from reaching the fragment while the adapter's
        // downloads and ads are released. Pending handler work and executor tasks are then
        // cancelled before super.onDestroy runs.
        unregisterEventBus(this);
        if (audioAdapter != null) {
            audioAdapter.releaseDownload();
            audioAdapter.destroyAds();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        NetworkUtils.executor.cancelTasks();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The dialog was built against the activity of that time, so it is released along with the
        // view and built again on the next successful export.
        if (checkoutDialog != null) {
            checkoutDialog.release();
            checkoutDialog = null;
        }
    }
}
