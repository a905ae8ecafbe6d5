/*
 * Shows the signed-in user's call recordings as a paged list, with a title search, multi-select
 * delete and move to the private folder, export, and a paid download. The loadMode and currentPage
 * fields are set first by lazyLoad, start, stop or an EventBus message, and then loadAudioList
 * runs; the presenter's answers come back through the view callbacks. showAudioList and
 * onRefreshComplete read the same loadMode to decide whether a result replaces the list, appends
 * to it, or only closes the refresh spinner. Each finished page is saved to AppConfig under
 * audioType and copied into allAudioList, which searchAudio filters. Ad items are added through
 * the adapter only while hasPermission is set and searchActive is clear.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppAdManagerHolder;
import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.AudioUtil;
import unnamed.CallbackDispatcher4;
import unnamed.CallListAdapterListener;
import unnamed.CommonUtils2;
import unnamed.AskDialog;
import unnamed.DispatchCallback;
import unnamed.AudioPathUtils;
import unnamed.KeyListener;
import com.trello.rxlifecycle3.android.FragmentEvent;
import unnamed.MessageDispatcher;
import unnamed.MiscUtils;
import unnamed.MiscUtils3;
import unnamed.MultiTaskCallback;
import unnamed.MultiTextWatcher;
import unnamed.NetworkUtils;
import unnamed.PlaybackControl;
import unnamed.RetrofitProvider;
import unnamed.ServerListView;
import unnamed.SwitchTaskRunnable;
import unnamed.ToastDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Acts as the presenter's view, the adapter's playback control and the click handler for the
 * calendar and login views.
 */
public class CallListFragment extends BaseLazyFragment implements ServerListView, PlaybackControl, View.OnClickListener {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout unloginLayout;
    public TextView loginView;
    public LoadStatusLayout loadStatusLayout;
    public RelativeLayout rootLayout;
    /**
     * Comes from the "del_view" argument in onCreate and is passed to the adapter in init. When
     * set, the ad, the search bar and the login prompt are not shown.
     */
    public boolean deleteMode = false;
    public LinearLayout searchLayout;
    public int defaultMode = 3;

    /**
     * Rebuilt by delItem from the items whose click flag is set. It holds only the last batch that
     * was sent.
     */
    public ArrayList selectedList;
    /**
     * Backing list handed to the adapter. showAudioList replaces or extends it, and the selection
     * methods walk it.
     */
    public ArrayList audioList;
    public boolean hasPermission = false;
    public ToastDialog checkoutDialog;
    /**
     * Page sent with each list request. loadAudioList resets it to 1 unless loadMode is 3, and
     * stop increments it first, so a load-more asks for the next page.
     */
    public int currentPage = 1;
    /**
     * Sent with the page number as the "limit" value in showLoading.
     */
    public final int pageLimit = 20;
    /**
     * 1 is the first or event-driven load, 2 is a pull refresh that replaces the list, and 3 is
     * load more, which appends. showAudioList and onRefreshComplete branch on it.
     */
    public int loadMode = 1;
    /**
     * -1 lets showAudioList scroll to the top on a replacing load. It is reset to -1 after every
     * page.
     */
    public int scrollTarget = -1;
    public ImageView calendarView;
    public EditText searchEdit;
    /**
     * Key under which the list is saved in AppConfig. It also tags event 49 and is compared with
     * event 48's open type.
     */
    public final String audioType = "1";
    public View lineView;
    /**
     * Lets the ad load only on the first load after creation. onDestroy sets it back to true.
     */
    public boolean firstLoad = true;
    /**
     * Copied from the adapter's adsPendingRemoval on event 42. While set, refreshListView and
     * setVipVisible insert no ad.
     */
    public boolean searchActive = false;
    public boolean allPicked = false;
    /**
     * Snapshot of the adapter data after each page. searchAudio rebuilds the visible list from it,
     * so a search never reaches pages that have not been loaded.
     */
    public ArrayList allAudioList;
    /**
     * 2 marks the private-folder list: requests ask for private items, moveToPrivate moves items
     * out, and the search bar stays hidden.
     */
    public int homeComeType = 0;
    public AudioAdapter adapter;
    public Object emptyPayload;
    public AudioBean currentAudio;
    /**
     * Passed to the ad manager in loadAudioList and refreshListView. onDestroy clears it so that
     * no queued message or delayed task runs after destroy.
     */
    public final Handler handler = new Handler(new MessageDispatcher(this, 4));
    public AskDialog commonDialog;

    // 扣费后下载音频
    public static void requestAudioCharge(CallListFragment fragment, AudioBean bean) {
        // The timestamp string loses its last three characters. For example, a 13-digit value
        // becomes its first 10 digits, and that shorter form is both signed and sent.
        String curTime = CommonUtils2.appendTimestamp("", new StringBuilder());
        LogUtil.e("时间1==" + curTime);
        String timestamp = curTime.substring(0, curTime.length() - 3);
        AppConfig app = AppConfigHolder.defaultConfig;
        String userId = app.getUserId();
        String phone = AppConfig.getSettingPhone(userId);
        User user = app.getUser();
        if (user != null) {
            // Falls back to the account mobile when no phone is stored in the settings for this
            // user id.
            if (AudioUtil.isNullOrEmpty(phone)) phone = user.getMobile();
            HashMap mapList = MiscUtils.newStringMap("member_id", userId, "mobileNo", phone);
            mapList.put("target", "a_lyds");
            mapList.put("current_version", AppVersionHolder.appVersion);
            // The signature is made while mobileNo still holds the plain number. Only after that
            // is the value replaced with its Base64 form, so moving this line below the put would
            // change what gets signed.
            String sign = MD5Utils.createRequestSig(mapList, timestamp);
            mapList.put("mobileNo", Base64Util.encodeStr(phone));
            mapList.put("sign", sign);
            // Nothing is requested and no dialog appears when there is no user. Otherwise the
            // presenter charges for the download and reports back through onAudioResult.
            mapList.put("timestamp", timestamp);
            ((CallListPresenter) fragment.getPresenter()).skipCall(mapList, bean);
            fragment.showCustomDialog(fragment.getString(R.string.dialog_title_info_load));
        }
    }

    // 按标题搜索列表
    public static void searchAudio(CallListFragment fragment, String keyword) {
        AudioAdapter searchAdapter = fragment.adapter;
        if (searchAdapter != null) {
            // Playback is stopped and playingPosition set to -1 before the data changes, so no row
            // stays marked as playing at a position that now holds another item.
            searchAdapter.stopPlayback();
            searchAdapter.playingPosition = -1;
            List data = searchAdapter.getData();
            if (data != null) {
                data.clear();
                ArrayList allList = fragment.allAudioList;
                if (allList != null && allList.size() > 0) {
                    // An empty keyword restores the whole snapshot and clears the adapter's
                    // keyword. Any other keyword keeps items whose title contains it,
                    // case-sensitively: "ab" keeps "abc" and "xab" but not "Ab".
                    if (keyword.length() == 0) {
                        data.addAll(allList);
                        fragment.adapter.searchKeyword = "";
                    } else {
                        for (AudioBean audioDetailBean : (ArrayList<AudioBean>) allList) {
                            // Matching and non-matching items alike are collapsed while filtering.
                            audioDetailBean.setOpen(false);
                            if (audioDetailBean.getTitle().contains(keyword)) {
                                data.add(audioDetailBean);
                            }
                        }
                    }
                }
                // With results, an ad is inserted and the status view is hidden. With none, the
                // status layout shows the search no-result message and the keyword the adapter
                // holds is left unchanged.
                if (data.size() > 0) {
                    fragment.adapter.insertAd(fragment.emptyPayload, null);
                    fragment.loadStatusLayout.setVisibility(View.GONE);
                    fragment.adapter.searchKeyword = keyword;
                } else {
                    fragment.loadStatusLayout.setLayoutStatus(1);
                    fragment.loadStatusLayout.setNoDataToast(fragment.getString(R.string.toast_search_call_null));
                }
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    public static CallListFragment newInstance(int homeCome, boolean isClose) {
        CallListFragment fragment = new CallListFragment();
        Bundle bundle = new Bundle();
        // Read back in onCreate as deleteMode and homeComeType. homeComeType defaults to 0 when
        // absent.
        bundle.putBoolean("del_view", isClose);
        bundle.putInt("home_come_type", homeCome);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int setContentView() {
        return R.layout.fragment_audio_list;
    }

    @Override
    public final void init() {
        // Every field used by loadAudioList and showAudioList is assigned here. loadAudioList
        // returns early while refreshLayout or unloginLayout is still null.
        recyclerView = rootView.findViewById(R.id.audio_recyler_view);
        refreshLayout = rootView.findViewById(R.id.audio_refresh_layout);
        unloginLayout = rootView.findViewById(R.id.audio_user_unlogin_layout);
        loginView = rootView.findViewById(R.id.audio_login_view);
        loadStatusLayout = rootView.findViewById(R.id.audio_load_status_layout);
        rootLayout = rootView.findViewById(R.id.audio_root_layout);
        searchLayout = rootView.findViewById(R.id.audio_search_layout);
        calendarView = rootView.findViewById(R.id.audio_calendar);
        searchEdit = rootView.findViewById(R.id.contacts_header_search);
        lineView = rootView.findViewById(R.id.audio_line);
        calendarView.setOnClickListener(this);
        loginView.setOnClickListener(this);
        registerEventBus(this);
        // This fragment is registered as the refresh and load-more listener.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        loadStatusLayout.setEmptyView(audioType);
        selectedList = new ArrayList<>();
        audioList = new ArrayList<>();
        allAudioList = new ArrayList<>();
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
        recyclerView.getItemAnimator().setChangeDuration(400);
        recyclerView.getItemAnimator().setMoveDuration(400);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built with audioList and the deleteMode read in onCreate, so the
        // arguments must be read before this runs.
        adapter = new AudioAdapter(mContext, audioList, deleteMode, audioType, "3");
        recyclerView.setAdapter(adapter);
        adapter.itemListener = new CallListAdapterListener(this);
        searchEdit.setOnKeyListener(new KeyListener(this, 0));
        searchEdit.addTextChangedListener(new MultiTextWatcher(this, 0));
    }

    @Override
    public final void lazyLoad() {
        // Ad permission is read from the config before the first load, because the load path
        // decides on it whether to show an ad or the login prompt.
        hasPermission = AppConfigHolder.defaultConfig.isAdEnabled(45);
        loadMode = 1;
        loadAudioList(false);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new CallListPresenter(mContext);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    @Override
    public final LifecycleTransformer bindLifecycle() {
        // Requests bound with this transformer are cut off when the fragment pauses, so a reply
        // that comes after onPause never reaches the view callbacks.
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    // 加载通话记录
    public final void loadAudioList(boolean isReload) {
        // Returns early when called before init has found the views.
        if (refreshLayout == null || unloginLayout == null) {
            return;
        }
        final AppConfig app = AppConfigHolder.defaultConfig;
        boolean userLoggedIn = AppConfig.isUserLoggedIn();
        SmartRefreshLayout refresh = refreshLayout;
        if (userLoggedIn) {
            refresh.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(true);
            // A reload keeps the current list on screen. Only a first load shows the loading
            // state.
            if (!isReload) showLoadState(1);
            // Keeps the page that stop just advanced. Every other mode starts again from page 1.
            if (loadMode != 3) {
                currentPage = 1;
            }
            String curTime = CommonUtils2.appendTimestamp("", new StringBuilder());
            LogUtil.e("时间1==" + curTime);
            curTime = curTime.substring(0, curTime.length() - 3);
            String userId = app.getUserId();
            String phone = AppConfig.getSettingPhone(userId);
            User user = app.getUser();
            if (user != null) {
                if (AudioUtil.isNullOrEmpty(phone)) phone = user.getMobile();
                // The signed parameters are built the same way as in requestAudioCharge. Here they
                // go to the coin-total request and not to the charge.
                HashMap mapList = MiscUtils.newStringMap("member_id", userId, "mobileNo", phone);
                mapList.put("target", "a_lyds");
                mapList.put("current_version", AppVersionHolder.appVersion);
                String sign = MD5Utils.createRequestSig(mapList, curTime);
                mapList.put("mobileNo", Base64Util.encodeStr(phone));
                mapList.put("sign", sign);
                mapList.put("timestamp", curTime);
                ((CallListPresenter) getPresenter()).getTotalCoinFromServer(mapList);
            }
            unloginLayout.setVisibility(View.GONE);
        } else {
            refresh.setEnableLoadMore(false);
            refreshLayout.setEnableAutoLoadMore(false);
            // Signed out: delete mode shows only the empty state. Otherwise the first load with ad
            // permission loads an ad, and every other case shows the login prompt.
            if (deleteMode) {
                showLoadState(2);
            } else {
                if (firstLoad && hasPermission) {
                    AppAdManagerHolder.instance.loadAd(this.mContext, this.handler);
                } else {
                    unloginLayout.setVisibility(View.VISIBLE);
                }
                firstLoad = false;
            }
            // 保存列表数据
            app.setAdList(audioType, audioList);
        }
    }

    @Override
    public void showLoading() {
        User user = AppConfigHolder.defaultConfig.getUser();
        HashMap<String, String> map = new HashMap<>();
        if (user != null) {
            map.put("member_id", user.getId());
            String phone = AppConfig.getSettingPhone(user.getId());
            if (AudioUtil.isNullOrEmpty(phone)) {
                map.put("mobileNo", Base64Util.encodeStr(user.getMobile()));
            } else {
                map.put("mobileNo", Base64Util.encodeStr(phone));
            }
            // A private-folder list asks for is_private "1". Every other list asks for "0".
            if (homeComeType == 2) {
                map.put("is_private", "1");
            } else {
                map.put("is_private", "0");
            }
            // The page sent is the currentPage that loadAudioList left in place.
            map.put("page", String.valueOf(currentPage));
            MiscUtils3.putIntAndValue("limit", "target", pageLimit, "a_lyds", map);
            map.put("current_version", AppVersionHolder.appVersion);
            ((CallListPresenter) getPresenter()).loadCallRecords(map);
        }
    }

    @Override
    public void hideLoading() {
        // Reports the move to the private folder, shows the success toast and posts event 104.
        // This fragment handles that event itself by reloading page 1.
        NetworkUtils.sendEventWithType(mContext, "yptq_yrsrwjj", "移入私人文件夹");
        EventBus.getDefault().post(new EventMessage(104));
        ToastUtil.s("移入私人文件夹成功");
    }

    @Override
    public void showToast(String message) {
        ToastUtil.s(message);
        dismissDialog();
    }

    @Override
    public final void onError(BaseResponse result) {
        if (result.isResult()) {
            // Even the error path posts event 22 when the result is marked successful, and that
            // reloads page 1 here.
            MiscUtils3.postEvent(22, EventBus.getDefault());
        }
        ToastUtil.s(result.getMsg());
        dismissDialog();
    }

    @Override
    public void showCount(int count) {
        // A count of 1 means recovery has finished: the stored defrost time is set to "0", and
        // events 103 and 104 are posted. Event 104 makes this fragment recompute ad permission and
        // reload. Any other count only shows a toast.
        if (count == 1) {
            ToastUtil.s(getString(R.string.toast_audio_recover_completed));
            AppConfig aConfig = AppConfigHolder.defaultConfig;
            SPUtils.put("audio_defrost_time", "0");
            EventBus.getDefault().post(new EventMessage(103));
            MiscUtils3.postEvent(104, EventBus.getDefault());
        } else {
            ToastUtil.s(getString(R.string.toast_audio_recover));
        }
    }

    // 下载语音结果
    @Override
    public void onAudioResult(BaseResponse result, AudioBean audioBean) {
        if (result == null) {
            return;
        }
        if (result.isResult()) {
            // 剩余或不足
            AppConfigHolder.defaultConfig.setCoinBalance(((Currency) result.getData()).getCurrency());
            if (adapter != null) {
                adapter.downloadAudio(audioBean);
            }
        } else {
            String msg = result.getMsg();
            // The dialog is built from the hosting activity, held through a weak reference. Its
            // button callback goes to DispatchCallback with code 10.
            Activity activity = (Activity) mContext;
            Reference mainRef = new WeakReference<>(activity);
            AskDialog commonHint = new AskDialog();
            commonHint.title = getString(R.string.dialog_title_arrears);
            commonHint.message = msg;
            commonHint.sureText = getString(R.string.fragment_dic_vipno_btn);
            commonHint.initDialog((Activity) mainRef.get());
            commonHint.show();
            commonHint.listener = new DispatchCallback(this, 10);
        }
    }

    // 展示通话录音列表
    @Override
    public void showAudioList(List pageAudios) {
        // Items in every page are reset to not local and collapsed before they are shown.
        for (AudioBean audioDetailBean : (List<AudioBean>) pageAudios) {
            audioDetailBean.setLocal(false);
            audioDetailBean.setOpen(false);
        }
        // Modes 1 and 2 replace the list. A pull refresh (2) closes the spinner and allows
        // load-more again, and a first load (1) hides the status layout.
        if (loadMode == 1 || loadMode == 2) {
            if (scrollTarget == -1) recyclerView.scrollToPosition(0);
            this.audioList.clear();
            this.audioList.addAll(pageAudios);
            refreshListView();
            if (loadMode == 2) {
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
            } else {
                showLoadState(3);
            }
        } else if (loadMode == 3) {
            // An empty page in load-more mode marks the end of the data. The spinner is closed
            // either way.
            if (pageAudios.size() == 0) {
                refreshLayout.setNoMoreData(true);
            } else {
                this.audioList.addAll(pageAudios);
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishLoadMore();
        }
        // 保存列表数据
        AppConfigHolder.defaultConfig.setAdList(audioType, audioList);
        scrollTarget = -1;
        EventMessage message = new EventMessage(49);
        message.setOpenType(audioType);
        EventBus.getDefault().post(message);
        // The search snapshot is taken from the adapter's data after it has been updated, so it
        // matches what is on screen.
        allAudioList.clear();
        allAudioList.addAll(adapter.getData());
        // The search bar appears only with at least 10 items, outside delete mode and outside the
        // private list. For example, 9 items hide it and 10 show it.
        if (audioList.size() < 10 || deleteMode || homeComeType == 2) {
            searchLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
    }

    // 导出结果
    @Override
    public final void setVipVisible(final Boolean result) {
        if (result) {
            // The export dialog is created once and reused. onDestroyView releases it, so it is
            // built again for a new view.
            if (checkoutDialog == null) {
                FragmentActivity activity = getActivity();
                Reference mainRef = new WeakReference<>(activity);
                ToastDialog newCheckoutDialog = new ToastDialog();
                newCheckoutDialog.title = getString(R.string.dialog_checkout_suc);
                newCheckoutDialog.content = "out";
                newCheckoutDialog.initDialog((Activity) mainRef.get());
                checkoutDialog = newCheckoutDialog;
            }
            checkoutDialog.show();
            NetworkUtils.sendEvent("audio_manager_checkout_suc");
            AppConfig appConfig = AppConfigHolder.defaultConfig;
            // Only a successful export records the next-morning time in the config.
            appConfig.saveVideoTimeNextMorning();
        } else {
            ToastUtil.s(getString(R.string.toast_file_checkout_fail_nopath));
        }

        // Once the ad was closed (the adapter's adsPendingRemoval, read on event 42), no ad item
        // is inserted again.
        if (!searchActive && hasPermission) {
            adapter.insertAd(emptyPayload, null);
        }
        // This part runs after both a successful and a failed export. It refreshes the adapter and
        // posts event 21.
        LogUtil.e("导出后数据=" + adapter.getData().toString());
        adapter.notifyDataSetChanged();
        MiscUtils3.postEvent(21, EventBus.getDefault());
    }

    // 加载失败
    @Override
    public final void onRefreshComplete() {
        // This method handles a failed load. In mode 1 the list is emptied and the empty list is
        // saved.
        if (loadMode == 1) {
            if (adapter != null) {
                this.audioList.clear();
                adapter.notifyDataSetChanged();
                AppConfigHolder.defaultConfig.setAdList(audioType, audioList);
            }
            // With ad permission and outside delete mode, the emptied list still gets its ad
            // through refreshListView, and the empty state is skipped.
            if (!deleteMode && hasPermission) {
                refreshListView();
                return;
            }
            showLoadState(2);
        } else if (loadMode == 2) {
            refreshLayout.finishRefresh();
        } else if (loadMode == 3) {
            // A failed load-more is treated as the end of the data, so no further load-more fires.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    // 刷新列表
    public final void refreshListView() {
        if (!searchActive) {
            if (hasPermission) {
                adapter.insertAd(emptyPayload, null);
            }
        }
        adapter.notifyDataSetChanged();
        // On the first load with ad permission outside delete mode, the ad is loaded and the
        // status layout stays up. Every later call hides the status layout.
        if (firstLoad && !deleteMode && hasPermission) {
            AppAdManagerHolder.instance.loadAd(this.mContext, this.handler);
        } else {
            showLoadState(3);
        }
        firstLoad = false;
    }

    // 加载状态
    public final void showLoadState(int loadState) {
        if (loadStatusLayout != null) {
            // State 1 is what the load path uses before a request and maps to layout status 3.
            // State 2 maps to layout status 1, the same status searchAudio uses when nothing
            // matches. Any other value hides the layout.
            switch (loadState) {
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

    public final void closeDel() {
        // Outside delete mode, selection mode ends and every item's click flag is cleared. onPause
        // calls this so that no selection remains after leaving.
        if (adapter != null && !deleteMode) {
            adapter.exitSelectMode();
            for (AudioBean audioDetailListBean : (ArrayList<AudioBean>) audioList) {
                audioDetailListBean.setClick(false);
            }
            allPicked = false;
        }
    }

    public final void pickAll() {
        if (audioList == null || audioList.size() == 0) {
            return;
        } else {
            // Toggles between all and none. The first call selects every item, and the second
            // clears them all.
            allPicked = !allPicked;
            for (AudioBean audioDetailListBean : (ArrayList<AudioBean>) audioList) {
                audioDetailListBean.setClick(allPicked);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // 批量删除通话
    public final void delItem() {
        if (audioList != null) {
            showLoadDialog();
            selectedList.clear();
            // Only items whose click flag is set are sent for deletion.
            for (AudioBean audioDetailListBean : (ArrayList<AudioBean>) audioList) {
                if (audioDetailListBean.isClick()) {
                    selectedList.add(audioDetailListBean);
                }
            }
            StringBuffer buffer = new StringBuffer();
            // Joins the keys with a trailing comma. For example, keys a and b are sent as "a,b,".
            for (int i = 0; i < selectedList.size(); i++) {
                buffer.append(((AudioBean) selectedList.get(i)).getQn_key());
                buffer.append(",");
            }
            String qn_keys = buffer.toString();
            LogUtil.e("删除的时=" + qn_keys);
            HashMap<String, String> map = new HashMap<>();
            map.put("qn_key", qn_keys);
            map.put("target", "a_lyds");
            map.put("current_version", AppVersionHolder.appVersion);
            ((CallListPresenter) getPresenter()).deleteCallRecord(map);
        }
        // The delete event is reported even when audioList is null and no request is sent.
        NetworkUtils.sendEvent("audio_delete");
    }

    // 导出音频文件
    public final void exportAudioFile(AudioBean mBean) {
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        // Recordings of the types the config flags are first converted into a WAV file. The file
        // is named with the current time in milliseconds and placed in the temporary edit folder,
        // and the result goes to MultiTaskCallback with code 5. Other types are saved to the
        // public folder directly by the presenter.
        if (AppConfig.isNonWavOnOppo(mBean.getType())) {
            String rootPath = AudioPathUtils.getEditTempDir();
            String wavPath = rootPath + System.currentTimeMillis() + ".wav";
            NetworkUtils.executor.convertToWav(mBean.getFilePath(), wavPath, new MultiTaskCallback(5, this, mBean));
        } else {
            ((CallListPresenter) getPresenter()).saveAudioToPublicFolder(getActivity(), mBean);
        }
    }

    // 批量移入私人文件夹
    public final void addAudioPrivateDir() {
        StringBuilder stringBuilder = new StringBuilder();
        boolean hasSelected = false;
        // Selected audio ids are joined with a trailing comma. When none is selected, no request
        // is made.
        for (AudioBean audioDetailListBean : (ArrayList<AudioBean>) audioList) {
            if (audioDetailListBean.isClick()) {
                stringBuilder.append(audioDetailListBean.getAudio_id());
                stringBuilder.append(",");
                hasSelected = true;
            }
        }
        if (hasSelected) {
            NetworkUtils.sendEventWithType(mContext, "yptq_yrsrwjj", "批量移入私人文件夹");
            moveToPrivate(stringBuilder.toString());
        }
    }

    public final void moveToPrivate(String audioIds) {
        HashMap<String, String> map = MiscUtils.newStringMap("id", audioIds, "type", "call_recorder");
        // The flag is reversed on the private list: there it moves items back out ("0"), and
        // anywhere else it moves them in ("1").
        if (homeComeType == 2) {
            map.put("is_private", "0");
        } else {
            map.put("is_private", "1");
        }
        map.put("target", "a_lyds");
        map.put("current_version", AppVersionHolder.appVersion);
        CallListPresenter owner = (CallListPresenter) getPresenter();
        // The request needs the view's lifecycle binding, so it stops here when the presenter no
        // longer has a view.
        if (owner.getView() == null) {
            // 防止空指针
            return;
        }
        // 调用接口
        BaseModel model = owner.model;
        Context context = owner.context;
        LifecycleTransformer byLifecycle = ((ServerListView) owner.getView()).bindLifecycle();
        CallbackDispatcher4 dispatcher = new CallbackDispatcher4(owner, 11);
        model.getClass();
        // Sent without a loading dialog and cut off on pause. The reply goes to
        // CallbackDispatcher4 with code 11 on the presenter.
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().updatePrivate(map), dispatcher, byLifecycle);
    }

    @Override
    public void onClick(View view) {
        // A click is dropped whenever MiscUtils3.allowClick returns true for the view.
        if (MiscUtils3.allowClick(view)) return;
        switch (view.getId()) {
            case R.id.audio_calendar:
                // The calendar click is only passed on as event 70.
                MiscUtils3.postEvent(70, EventBus.getDefault());
                break;
            case R.id.audio_login_view:
                gotoActivity(LoginActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read here so the values exist before init builds the adapter with deleteMode.
            deleteMode = getArguments().getBoolean("del_view");
            homeComeType = getArguments().getInt("home_come_type", 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        int what = event.getEventType();
        switch (what) {
            case 3:
            case 13:
            case 104:
            case 14:
                // VIP users never get ads. Otherwise permission is read again from the config, and
                // then page 1 is reloaded without the loading state.
                final AppConfig app = AppConfigHolder.defaultConfig;
                if (app.isVip()) {
                    hasPermission = false;
                } else {
                    hasPermission = app.isAdEnabled(45);
                }
                loadMode = 1;
                loadAudioList(true);
                break;
            case 22:
                // Reloads from page 1 with the current ad permission left as it is.
                loadMode = 1;
                currentPage = 1;
                loadAudioList(true);
                break;
            case 42:
                // 搜索状态
                if (adapter != null) {
                    // Tracks the adapter's ad-removal flag, which stops later ad insertion. An
                    // empty adapter then shows the empty state.
                    searchActive = adapter.adsPendingRemoval;
                    if (adapter.getData().size() == 0) {
                        showLoadState(2);
                    }
                }
                break;
            case 48:
                // 主动打开相同列表
                String openAllAd = event.getOpenType();
                LogUtil.e("openType==" + openAllAd + ",本地type=" + audioType);
                // The switch task runs after 200 ms, and only when the event names this list's
                // type.
                if (audioType.equals(openAllAd)) {
                    handler.postDelayed(new SwitchTaskRunnable(this, 8), 200);
                }
                break;
            case 61:
                LogUtil.e("语音转文字，CallListFragment");
                String transType = event.getAudioType();
                int translatePosition = event.getTranslatePosition();
                // Handles a speech-to-text result. The position must be in range for audioList,
                // and the item is marked "0" on failure or "4" on success. The rows are not
                // redrawn here.
                if (transType.equals("3") && translatePosition != -1) {
                    if (audioList.size() > translatePosition) {
                        boolean tranFail = event.isTranFail();
                        if (tranFail) {
                            ((AudioBean) audioList.get(translatePosition)).setTranslate("0");
                        } else {
                            ((AudioBean) audioList.get(translatePosition)).setTranslate("4");
                        }
                    }
                }
                break;
        }

    }

    @Override
    public final void start() {
        // Pull refresh: page 1 in mode 2, so showAudioList replaces the list and closes the
        // refresh spinner. Playback is stopped and the playing position cleared.
        loadMode = 2;
        currentPage = 1;
        loadAudioList(true);
        if (adapter != null) {
            adapter.stopPlayback();
            adapter.playingPosition = -1;
        }
    }

    @Override
    public final void stop() {
        loadMode = 3;
        // The page is advanced before loading. Mode 3 stops loadAudioList from resetting it, so
        // page 1 becomes 2.
        currentPage++;
        loadAudioList(true);
    }

    @Override
    public final void onDestroy() {
        unregisterEventBus(this);
        if (adapter != null) {
            adapter.releaseDownload();
            adapter.destroyAds();
        }
        // Drops queued ad messages and the delayed switch task. The executor's tasks, including
        // any WAV conversion, are cancelled as well.
        handler.removeCallbacksAndMessages(null);
        NetworkUtils.executor.cancelTasks();
        // Lets the ad load again when a new instance of the view is loaded.
        firstLoad = true;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dialogs are tied to the activity of the old view, so they are released and cleared here.
        if (commonDialog != null) {
            commonDialog.release();
            commonDialog = null;
        }
        if (checkoutDialog != null) {
            checkoutDialog.release();
            checkoutDialog = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears any selection when the fragment leaves the foreground.
        closeDel();
    }
}
