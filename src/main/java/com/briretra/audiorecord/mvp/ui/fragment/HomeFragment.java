/*
 * Drives the home screen: it finds and styles the top bar, a rotating banner, a questionnaire
 * entry and a grid of feature shortcuts, then routes taps to recording, settings, support and
 * editing screens while logging usage events split by login and VIP status. In init it sends a
 * banner request and a voice-list request through the presenter's model, both bound to a lifecycle
 * that ends at pause, and the presenter answers through AudioListView callbacks such as
 * showAudioList and showTokenList. Voice entries are cached in
 * AppConfigHolder.defaultConfig.sharedAudios, which the delete and rename callbacks keep in step
 * with the voice popup's own list. Main-thread EventBus messages and delayed handler tasks start
 * follow-up work. The static helpers take the fragment as an argument so outside callback classes
 * can reach its fields and context.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.HomeEditType;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.bean.appinfo.Question;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.VoiceInfo;
import com.briretra.audiorecord.bean.banner.BannerItem;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.UnregisterPresenter;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;
import com.briretra.audiorecord.mvp.ui.activity.ContainerActivity;
import com.briretra.audiorecord.mvp.ui.activity.EditChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.NoiseCheckActivity;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.SettingActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.briretra.audiorecord.mvp.ui.adapter.EditTypeAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.HomeBannerAdapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.AutoSizeUtil;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.MoveImageView;
import com.briretra.audiorecord.widget.decoration.EvenItemDecoration;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.AudioListView;
import unnamed.BannerClickListener;
import unnamed.ActionDispatcher2;
import unnamed.ClonePopWindow;
import unnamed.CloneTypeDialog;
import unnamed.AskDialog;
import unnamed.DispatchRunnable6;
import unnamed.AudioPathUtils;
import unnamed.MessageDispatcher;
import unnamed.HomeItemClickListener;
import unnamed.CallbackDispatcher;
import unnamed.CallbackDispatcher2;
import unnamed.MapPresenter;
import unnamed.MiscUtils3;
import unnamed.NetworkUtils;
import unnamed.QuestionnaireClickListener;
import unnamed.RecordUtils;
import unnamed.SwitchTaskRunnable;
import unnamed.RetrofitProvider;
import unnamed.ServiceContactDialog;
import unnamed.ActionDispatcher5;
import unnamed.ToastDialog;
import unnamed.ActionDispatcher;
import unnamed.DispatchCallback;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 * Acts as the presenter's view (AudioListView) and as the click listener for the four top-level
 * entries it wires in init, so presenter results and taps both land on this one instance.
 */
public class HomeFragment extends BaseLazyFragment implements AudioListView, View.OnClickListener {

    public RelativeLayout homeRootLayout;
    public RelativeLayout topBarLayout;
    public TextView titleText;
    public ImageView settingView;
    public ImageView serverView;
    public ImageView redPoint;

    public LinearLayout liveRecordLayout;
    public LinearLayout audioManagerLayout;

    public Banner banner;
    public HomeBannerAdapter bannerAdapter;
    /**
     * Backs the banner adapter; init seeds it with one empty BannerItem so the banner has a page
     * before the server answers, and onBannerClick indexes into it by position.
     */
    public ArrayList bannerItems;


    public ImageView questionImage;
    public TextView questionToast;
    public RecyclerView menuList;
    public EditTypeAdapter editTypeAdapter;
    /**
     * Shortcut items shown in the home grid; initEditType rebuilds it from scratch on each call.
     */
    public ArrayList editTypes;
    /**
     * Items kept out of the home grid; initEditType fills it, but this class only builds it and
     * never displays it.
     */
    public ArrayList moreTypes;
    public CloneTypeDialog cloneDialog;
    public AskDialog saveLoginDialog;//保存时，未登录

    public MainActivity mainActivity;
    public ToastDialog unregisterDialog;//注销账号提示

    /** 为 true 时，收到事件 96 后打开噪音检测页 */
    public boolean pendingNoiseCheck = false;

    /**
     * Size of editTypes after initEditType; every combination of the two discover flags yields 12,
     * because each flag that adds one grid item also moves another item into moreTypes.
     */
    public int editTypeCount;

    public ClonePopWindow voicePopWindow;//声音选择弹窗

    /**
     * Shared by every delayed task in this class; onDestroy clears all its pending callbacks and
     * messages so none of them runs after the fragment is gone.
     */
    public final Handler handler = new Handler(new MessageDispatcher(this, 12));


    /**
     * Left empty because all setup runs in init.
     */
    @Override
    public final void lazyLoad() {}

    /**
     * Any request that comes back with RESULT_OK opens the VIP recharge screen, whatever its
     * request code; the banner's vip tag starts login with request code 1111 for a guest, so a
     * successful login continues straight into recharge.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancelled login, leaves the user on the home screen.
        if (resultCode == Activity.RESULT_OK) {
            VipRechargeActivity.start(mContext);
        }
    }

    /**
     * 全局注册事件
     *
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        // Event types that have no case are ignored.
        switch (eventMessage.getEventType()) {
            // Reloads the voice list; requestVoiceList itself does nothing while no user is
            // stored.
            case 13:
                Log.e("lzr", "音色：登录请求数据");
                requestVoiceList();
                break;


            case 14://退出登录
                // Drops the cached voices and resets the agree_clone flag, so the next startClone
                // call treats the user as not having agreed yet and asks for the list again.
                AppConfigHolder.defaultConfig.getSharedAudios().clear();
                SPUtils.put("agree_clone", Boolean.FALSE);break;

            case 96:
                // Only opens the noise check screen when pendingNoiseCheck was set beforehand;
                // without the flag the event just passes through.
                if (pendingNoiseCheck) {
                    Intent intent = new Intent(mContext, NoiseCheckActivity.class);
                    if (mContext != null) {
                        mContext.startActivity(intent);
                    }
                }
                // Cleared in every case so a later event 96 does not open the screen a second
                // time.
                pendingNoiseCheck = false;
                break;

            case 107:
                // Runs after a one-second delay on the fragment's handler, so onDestroy can still
                // cancel it.
                handler.postDelayed(new DispatchRunnable6(this, 10), 1000L);
                break;

            case 108://声音列表弹窗 关闭
                // The popup exists only after startClone has run at least once, hence the null
                // check.
                if(voicePopWindow!=null){
                    voicePopWindow.dismiss();
                }
                break;
        }
    }


    /**
     * Binds views, registers for events, lays out the top bar, seeds the banner and starts the
     * banner and voice-list requests; the listeners and the EventBus registration here are paired
     * with the release steps in onDestroy and onDestroyView.
     */
    @Override
    public final void init() {
        homeRootLayout = rootView.findViewById(R.id.home_root_layout);
        topBarLayout = rootView.findViewById(R.id.main_top_bar_layout);
        titleText =rootView.findViewById(R.id.main_top_title_text);
        settingView =rootView.findViewById(R.id.main_top_setting_view);
        serverView = rootView.findViewById(R.id.main_top_server_view);
        redPoint = rootView.findViewById(R.id.main_top_red_point);

        liveRecordLayout=rootView.findViewById(R.id.live_record_layout);
        audioManagerLayout=rootView.findViewById(R.id.audio_manager_layout);
        MoveImageView pullImageView = rootView.findViewById(R.id.home_pull_ring);
        //轮播图
        banner = rootView.findViewById(R.id.home_banner);
        //问卷调查
        questionImage = rootView.findViewById(R.id.home_question);
        questionToast=rootView.findViewById(R.id.home_question_toast);
        //菜单
        menuList = rootView.findViewById(R.id.home_menu_list);
        //添加点击事件
        liveRecordLayout.setOnClickListener(this);
        audioManagerLayout.setOnClickListener(this);
        settingView.setOnClickListener(this);
        serverView.setOnClickListener(this);

        // Registration must come before the requests below, so events they trigger reach
        // onMessageEvent; onDestroy unregisters.
        registerEventBus(this);

        // Assumes the host activity is MainActivity; continueRecording calls resumeRecording on
        // this field.
        mainActivity = (MainActivity) getActivity();


        // Pushes the 49 dp top bar below the status bar by using the bar's height as the top
        // margin; if measuring fails, the trace is printed and the bar keeps its layout from XML.
        try {// 获取状态栏高度
            int amendHeight = DisplayUtil.getStatusBarHeight(mContext);
            int backLayoutHeight = DisplayUtil.dip2px(mContext, 49);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, backLayoutHeight);
            layoutParams.setMargins(0, amendHeight, 0, 0);
            topBarLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleText.setText(getString(R.string.main_bot_tag_home));
        titleText.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
        serverView.setImageResource(R.drawable.icon_main_server_white);
        settingView.setImageResource(R.drawable.icon_main_setting_white);

        settingView.setVisibility(View.VISIBLE);
        serverView.setVisibility(View.VISIBLE);

        // Scheduled one second after setup on the shared handler, so it is cancelled with the rest
        // if the fragment is destroyed first.
        handler.postDelayed(new CallbackDispatcher(this, 23), 1000L);

        AppConfig appConfig = AppConfigHolder.defaultConfig;
        User user = appConfig.getUser();
        // Runs only for a stored user; the call below casts the presenter to MapPresenter, so the
        // object returned by createPresenter must also be of that type or this line throws.
        if (user != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("member_id", user.getId());
            map.put("target", "a_lyds");
            map.put("current_version", AppVersionHolder.appVersion);
            ((MapPresenter) getPresenter()).updateWith(map);
        }


        // The placeholder item is replaced only when showAudioList receives a non-empty list; an
        // empty answer keeps it.
        bannerItems = new ArrayList();
        bannerItems.add(new BannerItem());
        //轮播图设置适配器
        bannerAdapter = new HomeBannerAdapter(bannerItems);
        bannerAdapter.context = mContext;
        banner.setAdapter(bannerAdapter);
        //替换为圆点指示器
        CircleIndicator indicator = new CircleIndicator(mContext);
        banner.setIndicator(indicator, true);
        //轮播间隔
        banner.setLoopTime(10000L);
        // Starting here and again in onStart is paired with the stop call in onStop; the loop time
        // set above means ten seconds per page.
        banner.start();
        if (banner.getAdapter() != null) {
            banner.getAdapter().setOnBannerListener(new BannerClickListener(this, 9));
        }

        //存在待恢复的录音时延迟处理
        if ((boolean) SPUtils.get("show_resume", Boolean.FALSE)) {
            // When show_resume is set, the task runs after a one-second delay; the recorded path
            // is left as stored so the unfinished file can still be found.
            handler.postDelayed(new SwitchTaskRunnable(this, 12), 1000L);
        } else {//否则清空录制路径
            // With no recording to resume, the stored path is cleared so saveRecording and
            // continueRecording cannot pick up a stale file.
            appConfig.saveRecordPath("");
        }

        // Applies whatever discover data is already cached; this method does not fetch it.
        refreshQuestionnaire();

        // Request parameters for the banner list; the position value 1 and the target are sent as
        // they stand.
        HashMap<String, String> map = new HashMap<>();
        map.put("position", "1");
        map.put("target", "a_lyds");
        map.put("current_version", AppVersionHolder.appVersion);
        // The cast requires createPresenter to return an UnregisterPresenter, which it does.
        UnregisterPresenter presenter = (UnregisterPresenter) getPresenter();
        // The banner request is skipped once the presenter has no view. It is bound to
        // bindLifecycle, which ends at FragmentEvent.PAUSE.
        if (presenter.getView() != null) {
            // The request goes straight through the presenter's model without a loading dialog;
            // its answer reaches observer code 20, and the lifecycle from bindLifecycle drops it
            // once the fragment pauses.
            BaseModel model = presenter.model;
            Context context = presenter.context;
            LifecycleTransformer lifecycle = ((AudioListView) presenter.getView()).bindLifecycle();
            ActionDispatcher2 observer = new ActionDispatcher2(presenter, 20);
            model.subscribeNoDialog(context, RetrofitProvider.getServiceA().getAppBanner(map), observer, lifecycle);
        }

        // Sent after the banner request and subject to the same user and view checks as the event
        // 13 path.
        requestVoiceList();
    }

    /**
     * Shows the questionnaire entry only when discover data holds a questionnaire whose status is
     * exactly "1", and hides it for any other status or a missing questionnaire; with no discover
     * data the views keep their current state.
     */
    public final void refreshQuestionnaire() {
        DiscoverData discoverData = AppConfigHolder.defaultConfig.discoverData;
        if (discoverData != null) {
            if (discoverData.getQq() != null) {
                discoverData.getQq().getService_53kf();
            }

            Question question = discoverData.getQuestionnaire();

            // A questionnaire with a null status would throw here, because equals is called on the
            // status itself.
            if (question != null && question.getStatus().equals("1")) {
                if (questionImage != null && questionToast!=null) {
                    questionImage.setVisibility(View.VISIBLE);
                    questionToast.setVisibility(View.VISIBLE);
                    String url = question.getUrl();
                    questionImage.setOnClickListener(new QuestionnaireClickListener(this, url));
                    // Returns early so the hide branch below is not reached; the click listener
                    // captures the URL as it is at this moment.
                    return;
                }
            } else {
                // If the views are not bound yet, nothing is hidden and the layout defaults apply.
                if (questionImage != null && questionToast!=null) {
                    questionImage.setVisibility(View.GONE);
                    questionToast.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Handles the four entries registered in init; any other view id falls through with no effect.
     */
    @Override
    public void onClick(View view) {
        // When allowClick returns true the click is dropped before any navigation or event
        // logging.
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        switch (view.getId()) {
            // Opens the container screen with type 6 first and logs afterwards, so a logging
            // failure cannot block navigation; the tiered event has three labels: VIP, regular
            // user, or not logged in.
            case R.id.live_record_layout:
                ContainerActivity.start(mContext, 6);
                NetworkUtils.sendEvent("home_live");
                // The same three-tier split (logged-in VIP, logged-in non-VIP, guest) recurs in
                // logEditTypeClick and continueRecording.
                if (AppConfig.isUserLoggedIn()) {
                    if (AppConfigHolder.defaultConfig.isVip()) {
                        NetworkUtils.sendEventWithType(mContext, "2021_main_home", "VIP_现场录音");
                    } else {
                        NetworkUtils.sendEventWithType(mContext, "2021_main_home", "普通用户_现场录音");
                    }
                } else {
                    NetworkUtils.sendEventWithType(mContext, "2021_main_home", "未登录_现场录音");
                }
                NetworkUtils.sendEvent("ld_home_record");
                break;
            //实时录音转文字 首页入口
            case R.id.audio_manager_layout:
                // Starts real-time recording with no existing audio and position 0.
                Intent intent = new Intent(mContext, RealTimeRecordActivity.class);
                // The explicit cast picks the Serializable overload of putExtra, so the extra is
                // stored as a null Serializable rather than being ambiguous.
                intent.putExtra("audio_bean", (Serializable) null);
                intent.putExtra("list_position", 0);
                mContext.startActivity(intent);
                NetworkUtils.sendEventWithType(mContext, "2022_realtime_home", "统计用户在首页点击实时录音转文字功能次数，点击一次，次数+1");
                break;
            case R.id.main_top_setting_view:
                gotoActivity(SettingActivity.class);
                NetworkUtils.sendEventWithType(mContext, "2021_main_home", "设置");
                break;
            // A new support dialog is built on every tap rather than kept in a field.
            case R.id.main_top_server_view:
                new ServiceContactDialog(mContext).show();
                NetworkUtils.sendEvent("setting_report");
                break;

        }
    }

    /**
     * Restarts the banner loop whenever the fragment becomes visible again; the null check covers
     * a start before init has bound the view.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // banner.start() is called on start and paired with banner.stop() on stop.
        if (banner != null) banner.start();
    }

    /**
     * Stops the loop while hidden so pages do not turn in the background.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
    }

    /**
     * Reapplies the screen size settings with 360 as the design width each time the page resumes,
     * after any other screen may have changed them.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AutoSizeUtil.setAutoSizeConfig(getActivity(), 360f, true);
    }

    /**
     * Teardown for what init set up: event registration, the banner and pending handler tasks.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep delivering events to a destroyed fragment.
        unregisterEventBus(this);
        if (banner != null) {
            //释放轮播图
            banner.destroy();
        }
        // Passing null removes every pending runnable and message, including the delayed resume,
        // voice and startup tasks.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Releases the two dialogs built against the old view and nulls them, so the next showDialog
     * or showLoginDialog call builds fresh ones.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The dialog field is null until showDialog has handled a "02" message.
        if (unregisterDialog != null) {
            unregisterDialog.release();
            unregisterDialog = null;
        }
        if (saveLoginDialog != null) {
            saveLoginDialog.release();
            saveLoginDialog = null;
        }
    }

    /**
     * Layout that init reads all its views from.
     */
    @Override
    public final int setContentView() {
        return R.layout.fragment_home;
    }

    /**
     * The init code casts this presenter to both UnregisterPresenter and MapPresenter.
     */
    @Override
    public final BasePresenter createPresenter() {
        return  new UnregisterPresenter(mContext);
    }

    /**
     * This fragment is its own view, so presenter callbacks land on the methods below.
     */
    @Override
    public final BaseView createView() {
        return this;
    }


    /**
     * Presenter messages are shown as a plain toast.
     */
    @Override
    public final void showToast(String message) {
        ToastUtil.showString(message);

    }

    /**
     * Left empty; the pending delete time is shown only through showDialog.
     */
    @Override
    public final void showPendingDeleteTime(String message) {

    }

    /**
     * Only message "02" is handled: desc carries seconds, the user is logged out and a dialog
     * shows the formatted time; any other message is ignored.
     */
    @Override
    public final void showDialog(String message, String desc) {


        // Calling equals on message means a null message would throw.
        if (message.equals("02")) {
            // Seconds become milliseconds for the formatter, so desc "60" gives 60000; non-numeric
            // text throws NumberFormatException.
            Long time = Long.parseLong(desc) * 1000;
            //退出登录
            AppConfig.setUserLogin(false);
            // Posting event 14 runs this fragment's own logout branch in onMessageEvent, clearing
            // the cached voices and the agree flag.
            EventBus.getDefault().post(new EventMessage(14));
            MobclickAgent.onProfileSignOff();
            // The dialog and its text are built only on first use; while it is held, later calls
            // show it again with the text from that first build.
            if (unregisterDialog == null) {
                // The time pattern comes from a string resource, so the shown format follows the
                // app's language.
                desc = TimeUtils.millis2String(time, new SimpleDateFormat(mContext.getString(R.string.other_format_del_time)));
                desc = getString(R.string.other_account_deled_time, desc);
                ToastDialog dialog = new ToastDialog();
                dialog.title = getString(R.string.dialog_btn_unregister);
                dialog.content = desc;
                dialog.initDialog(getActivity());
                unregisterDialog = dialog;
            }
            // Shown on every "02" message, whether just built or reused.
            unregisterDialog.show();
        }
    }

    @Override
    public final void showLoadingDialog(String message) {

    }

    @Override
    public final void hideLoadingDialog() {

    }

    /**
     * 音色删除成功后，从缓存与弹窗列表中移除
     */
    @Override
    public final void onVoiceDeleted() {
        // Removes the popup's selected voice from the shared cache by voice_id and from the popup
        // list, then clears the selection; the popup and its selected voice must both be non-null
        // on entry or this throws.
        ClonePopWindow popWindow = this.voicePopWindow;
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        String voiceId = popWindow.selectedVoice.getVoice_id();
        List sharedAudios = appConfig.sharedAudios;
        if (sharedAudios != null && sharedAudios.size() > 0) {
            // After the loop the index holds the last match, so only one cached entry with that id
            // is removed.
            int index = -1;
            for (int i = 0; i < appConfig.sharedAudios.size(); i++) {
                if (voiceId.equals(((VoiceInfo) appConfig.sharedAudios.get(i)).getVoice_id())) {
                    index = i;
                }
            }
            // An id missing from the cache is skipped; the popup list is still updated below.
            if (index != -1) {
                appConfig.sharedAudios.remove(index);
            }
        }
        // Removes by object identity, so only that exact entry leaves the popup list.
        popWindow.voiceList.remove(popWindow.selectedVoice);
        if (popWindow.voiceAdapter != null) {
            popWindow.voiceAdapter.notifyDataSetChanged();
        }
        // Cleared after the list update so a later delete or rename needs a fresh selection.
        popWindow.selectedVoice = null;
        BaseQuickAdapter voiceAdapter = popWindow.voiceAdapter;
        // Shows the empty layout once the last voice is gone; an adapter without data leaves it
        // unchanged.
        if ((voiceAdapter != null ? voiceAdapter.getData() : null) != null) {
            List data = voiceAdapter.getData();
            //列表为空时显示空布局
            if (data.isEmpty()) {
                View emptyView = popWindow.emptyView;
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
        // The confirm dialog is closed only after both lists are updated.
        if (popWindow.deleteDialog != null) {
            popWindow.deleteDialog.dismiss();
        }
    }

    /**
     * Left empty; no progress indicator is shown here.
     */
    @Override
    public final void showProgress() {

    }

    /**
     * Only logs the failed voice request; the cached list and the popup stay as they were.
     */
    @Override
    public final void showEmptyState() {
        Log.e("lzr","音色：请求数据失败");

    }

    /**
     * 音色名字修改成功
     */
    @Override
    public final void showErrorMessage(String message) {
        // Despite its name, this applies a rename: message is the new name, copied to the selected
        // voice and to every cached voice with the same id, then the adapter refreshes and the
        // rename dialog closes.
        ClonePopWindow popWindow = this.voicePopWindow;
        // The name is set and the choice flag cleared, each behind its own null check.
        if (popWindow.selectedVoice != null) {
            popWindow.selectedVoice.setName(message);
        }
        if (popWindow.selectedVoice != null) {
            popWindow.selectedVoice.setChoose(false);
        }
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        // This line dereferences the selection without a check, so the popup must still have a
        // selected voice.
        String voiceId = popWindow.selectedVoice.getVoice_id();
        String name = popWindow.selectedVoice.getName();
        List sharedAudios = appConfig.sharedAudios;
        if (sharedAudios != null && sharedAudios.size() > 0) {
            // Unlike delete, every cached entry with a matching id is renamed, not just one.
            for (VoiceInfo info : (List<VoiceInfo>) appConfig.sharedAudios) {
                if (voiceId.equals(info.getVoice_id())) {
                    info.setName(name);
                }
            }
        }
        if (popWindow.voiceAdapter != null) {
            popWindow.voiceAdapter.notifyDataSetChanged();
        }
        // The success toast appears before the dialog closes.
        ToastUtil.showString("名字修改成功");
        if (popWindow.renameDialog != null) {
            popWindow.renameDialog.dismiss();
        }
    }

    /**
     * Stores the voice list from the server.
     */
    @Override
    public final void showTokenList(List audioInfo) {
        Log.e("lzr","音色：成功返回数据");
        // Replaces the cached list reference outright, so anything that held the old list no
        // longer sees updates; startClone reads this cache to decide between the clone dialog and
        // the popup.
        AppConfigHolder.defaultConfig.sharedAudios = audioInfo;
    }

    /**
     * Receives the banner list; nothing happens before init has built the adapter.
     */
    @Override
    public final void showAudioList(List audioInfo) {
        if (bannerAdapter != null) {
            // Clearing only on a non-empty answer keeps the placeholder, or the previous pages,
            // when the server returns nothing.
            if (!audioInfo.isEmpty()) {
                bannerItems.clear();
            }
            // Appended even when empty, so an empty answer leaves the list unchanged.
            bannerItems.addAll(audioInfo);
            bannerAdapter.setDatas(bannerItems);   // the served banner adapter shows its own copy of the list
        }
    }

    /**
     * mvp 模式绑定生命周期
     */
    @Override
    public final LifecycleTransformer bindLifecycle() {
        // Requests bound here end when FragmentEvent.PAUSE is reached.
        return bindUntilEvent(FragmentEvent.PAUSE);
    }
    //初始化编辑类型
    public static void initEditType(HomeFragment fragment) {

        // Builds the grid in a fixed order; the two discover flags each add a featured item to the
        // grid and move another item into moreTypes, so the grid always holds 12 items.
        fragment.editTypes = new ArrayList();
        fragment.moreTypes = new ArrayList();
        // Both flags stay false when discover data is missing, and then the grid shows private
        // recording and voice beautifier instead.
        boolean show_cosy = false;
        boolean show_bzh = false;
        DiscoverData discoverData = AppConfigHolder.defaultConfig.discoverData;
        // Each flag is on only for the exact value 1.
        if (discoverData != null) {
            show_bzh = discoverData.getVoiceover_entrance() == 1;
            show_cosy = discoverData.getCosy_voice() == 1;
        }

        //高频项目
        fragment.editTypes.add(new HomeEditType(fragment.getString(R.string.noise_title), R.drawable.icon_menu_denoise, 15));//降噪
        // The numbers passed to HomeEditType are item codes; the grid click listener receives
        // them, and logEditTypeClick switches on codes of the same kind.
        if (show_bzh)
            fragment.editTypes.add(new HomeEditType(fragment.getString(R.string.main_bot_tag_course), R.drawable.icon_menu_peiyin, 12, 2));//配音

        fragment.editTypes.add(new HomeEditType(fragment.getString(R.string.main_home_meeting), R.drawable.icon_menu_voice, 24, 1));//会议纪要

        // Clone uses the same icon as noise detection.
        if (show_cosy)
            fragment.editTypes.add(new HomeEditType(fragment.getString(R.string.main_home_clone), R.drawable.icon_menu_noise, 23, 1));//声音克隆


        fragment.editTypes.add(new HomeEditType(fragment.getString(R.string.main_home_volume_adjust), R.drawable.icon_menu_volume, 16));//音量调整
        fragment.editTypes.add(new HomeEditType(fragment.getString(R.string.main_home_noise), R.drawable.icon_menu_noise, 20));//噪音检测
        fragment.editTypes.add(new HomeEditType(fragment.getString(R.string.xml_tag_convert), R.drawable.icon_main_a2t, 0));//音转字

        fragment.editTypes.add(new HomeEditType(fragment.getString(R.string.main_bot_tag_bluetooth), R.drawable.icon_menu_bluethooth, 14));//蓝牙
        fragment.editTypes.add(new HomeEditType(fragment.getString(R.string.main_home_danru), R.drawable.icon_menu_danru, 21));//淡入淡出
        fragment.editTypes.add(new HomeEditType(fragment.getString(R.string.audio_edit_item), R.drawable.icon_menu_edit, 5));
        fragment.editTypes.add(new HomeEditType(fragment.getString(R.string.main_home_vocal_separation), R.drawable.icon_menu_separation, 18));//人声分离

        // Private recording stays in the grid only when the dubbing entry is hidden; otherwise it
        // is added to moreTypes below.
        if (!show_bzh)
            fragment.editTypes.add(new HomeEditType(fragment.getString(R.string.main_home_record_private_st), R.drawable.icon_menu_private, 17));//私密录音
        // Likewise, voice beautifier stays in the grid only without the clone entry.
        if (!show_cosy)
            fragment.editTypes.add(new HomeEditType(fragment.getString(R.string.main_home_voice_beautifier), R.drawable.icon_menu_beautifier, 19));//语音美化

        // The expand item is always last, so it sits in the final grid cell.
        fragment.editTypes.add(new HomeEditType(fragment.getString(R.string.xml_clip_more), R.drawable.icon_menu_more_open, 11));//更多菜单

        // Read before moreTypes is filled, so it counts only the grid items, including the expand
        // item.
        fragment.editTypeCount = fragment.editTypes.size();

        // Puts the items moved out of the grid first in moreTypes, so moreTypes holds 10, 11 or 12
        // items.
        if (show_bzh)
            fragment.moreTypes.add(new HomeEditType(fragment.getString(R.string.main_home_record_private_st), R.drawable.icon_menu_private, 17));//私密录音
        if (show_cosy)
            fragment.moreTypes.add(new HomeEditType(fragment.getString(R.string.main_home_voice_beautifier), R.drawable.icon_menu_beautifier, 19));//语音美化

        // The remaining extra items are added in a fixed order regardless of the flags.
        fragment.moreTypes.add(new HomeEditType(fragment.getString(R.string.audio_mix_title), R.drawable.icon_menu_mix, 1));//音频混音

        fragment.moreTypes.add(new HomeEditType(fragment.getString(R.string.xml_clip_extract), R.drawable.icon_menu_extract, 3));//提取音频
        fragment.moreTypes.add(new HomeEditType(fragment.getString(R.string.xml_clip_jiequ), R.drawable.icon_menu_split, 7));//截取
        fragment.moreTypes.add(new HomeEditType(fragment.getString(R.string.peddling_title), R.drawable.icon_menu_peddling, 10));//叫卖助手
        fragment.moreTypes.add(new HomeEditType(fragment.getString(R.string.xml_clip_speed), R.drawable.icon_menu_speed, 8));//变速
        fragment.moreTypes.add(new HomeEditType(fragment.getString(R.string.xml_clip_tihuan), R.drawable.icon_menu_tihuan, 6));//替换
        fragment.moreTypes.add(new HomeEditType(fragment.getString(R.string.main_home_call_record), R.drawable.icon_menu_call, 13));
        fragment.moreTypes.add(new HomeEditType(fragment.getString(R.string.main_home_compress), R.drawable.icon_menu_audio_compress, 22));//音频压缩
        fragment.moreTypes.add(new HomeEditType(fragment.getString(R.string.xml_audio_format), R.drawable.icon_menu_format, 4));//音频格式
        fragment.moreTypes.add(new HomeEditType(fragment.getString(R.string.xml_audio_stereo_mix), R.drawable.icon_menu_mix_li, 2));//立体声混音


        //网格布局 每行显示4列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.mContext, 4);
        // Four columns, each item 80 dp wide, with a 10 dp margin on each side.
        int screenWidth = DisplayUtil.getScreenWidth(fragment.mContext);
        int itemWidth = DisplayUtil.dip2px(fragment.mContext, 80);
        // Spare width is split into eight half-gaps, one on each side of each of the 4 columns;
        // for a 1080 px screen where 10 dp is 30 px and 80 dp is 240 px, gap = (1080 - 60 - 960) /
        // 8 = 7 by integer division, and it goes negative when the items and margins are wider
        // than the screen.
        int gap = (screenWidth - DisplayUtil.dip2px(fragment.mContext, 10) * 2 - itemWidth * 4) / (4 * 2);
        // Adding a decoration each time this runs stacks them, so this setup belongs on a single
        // call per view.
        fragment.menuList.addItemDecoration(new EvenItemDecoration(gap));
        fragment.menuList.setLayoutManager(gridLayoutManager);

        // The adapter shows the editTypes list itself, so later changes to that list need a notify
        // to appear.
        fragment.editTypeAdapter = new EditTypeAdapter(R.layout.item_edit_type, fragment.editTypes);
        // Items animate in with the shared adapter animation as they load.
        fragment.editTypeAdapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());
        fragment.menuList.setAdapter(fragment.editTypeAdapter);
        // Taps reach the listener, which holds this fragment.
        fragment.editTypeAdapter.setOnItemClickListener(new HomeItemClickListener(fragment));
    }

    /**
     * 轮播图点击
     */
    public static void onBannerClick(HomeFragment fragment, int position) {
        // The position must be inside bannerItems; before the server answers, only position 0, the
        // placeholder, exists.
        BannerItem bannerItem = (BannerItem) fragment.bannerItems.get(position);
        // A null entry makes the tap do nothing.
        if (bannerItem != null) {
            int type = bannerItem.getType();
            String tag = bannerItem.getTag();
            // Type 0 opens a screen in the app chosen by tag, type 1 opens the item's URL in the
            // web view, and any other type is ignored.
            if (type == 0) {
                switch (tag) {
                    case "coin":// 话币充值
                        // Coin recharge requires login; a guest is sent to login with no
                        // follow-up.
                        if (AppConfig.isUserLoggedIn()) {
                            CallCoinActivity.start(fragment.mContext);
                        } else {
                            fragment.gotoActivity(LoginActivity.class);
                        }
                        break;
                    case "vip":// 开通VIP
                        if (AppConfig.isUserLoggedIn()) {
                            VipRechargeActivity.start(fragment.mContext);
                        } else {
                            // Request code 1111 ties back to onActivityResult, which opens VIP
                            // recharge once login returns RESULT_OK.
                            fragment.startActivityForResult(LoginActivity.class, null, 1111);
                        }
                        break;
                    // An empty tag opens the editor choice with item code 15, and an unknown tag
                    // does nothing; a null tag would throw, since switching on a String calls its
                    // hashCode.
                    case "": // 降噪
                        EditChooseActivity.start(fragment.mContext, 15);
                        break;
                }
            } else if (type == 1) { // 跳转网页
                // Opens the web view with the item's URL and its name.
                WebviewActivity.startWithContent(fragment.mContext, bannerItem.getGourl(), bannerItem.getName());
            }
        }
    }

    /**
     * 首页功能入口点击统计
     */
    public static void logEditTypeClick(HomeFragment fragment, int type) {
        // Logs one click on a home shortcut by item code; no navigation happens here.
        Context context = fragment.mContext;
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        // Codes 0 to 10 log a three-tier event, 15 a two-tier event, 16 to 24 a single event, and
        // any other code, such as 11, 12, 13, 14, 19 or 23, logs nothing.
        switch (type) {
            // Code 0 also logs a separate entry-point event before the tiered one.
            case 0:
                NetworkUtils.sendEventWithType(fragment.mContext, "audio_to_text", "首页-导航栏-入口");
                if (AppConfig.isUserLoggedIn()) {
                    if (appConfig.isVip()) {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "VIP_音频转文字");
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "普通用户_音频转文字");
                    }
                } else {
                    NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "未登录_音频转文字");
                }
                break;
            case 1:
                if (AppConfig.isUserLoggedIn()) {
                    if (appConfig.isVip()) {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "VIP_格式转换");
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "普通用户_格式转换");
                    }
                } else {
                    NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "未登录_格式转换");
                }
                break;
            case 2:
                if (AppConfig.isUserLoggedIn()) {
                    if (appConfig.isVip()) {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "VIP_音频提取");
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "普通用户_音频提取");
                    }
                } else {
                    NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "未登录_音频提取");
                }
                break;
            case 3:
                if (AppConfig.isUserLoggedIn()) {
                    if (appConfig.isVip()) {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "VIP_立体声合成");
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "普通用户_立体声合成");
                    }
                } else {
                    NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "未登录_立体声合成");
                }
                break;
            case 4:
                if (AppConfig.isUserLoggedIn()) {
                    if (appConfig.isVip()) {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "VIP_混音");
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "普通用户_混音");
                    }
                } else {
                    NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "未登录_混音");
                }
                break;
            case 5:
                NetworkUtils.sendEvent("home_edit");
                if (AppConfig.isUserLoggedIn()) {
                    if (appConfig.isVip()) {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "VIP_变音");
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "普通用户_变音");
                    }
                } else {
                    NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "未登录_变音");
                }
                break;
            case 6:
                NetworkUtils.sendEvent("home_edit_replace");
                if (AppConfig.isUserLoggedIn()) {
                    if (appConfig.isVip()) {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "VIP_变速");
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "普通用户_变速");
                    }
                } else {
                    NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "未登录_变速");
                }
                break;
            case 7:
                NetworkUtils.sendEvent("home_edit_intercept");
                if (AppConfig.isUserLoggedIn()) {
                    if (appConfig.isVip()) {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "VIP_截取");
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "普通用户_截取");
                    }
                } else {
                    NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "未登录_截取");
                }
                break;
            case 8:
                NetworkUtils.sendEvent("home_edit_speed");
                if (AppConfig.isUserLoggedIn()) {
                    if (appConfig.isVip()) {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "VIP_替换");
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "普通用户_替换");
                    }
                } else {
                    NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "未登录_替换");
                }
                break;
            case 9:
                NetworkUtils.sendEvent("home_edit_voice");
                if (AppConfig.isUserLoggedIn()) {
                    if (appConfig.isVip()) {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "VIP_音频编辑");
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "普通用户_音频编辑");
                    }
                } else {
                    NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "未登录_音频编辑");
                }
                break;
            case 10:
                if (AppConfig.isUserLoggedIn()) {
                    if (appConfig.isVip()) {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "VIP_叫卖助手");
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "普通用户_叫卖助手");
                    }
                } else {
                    NetworkUtils.sendEventWithType(context, "2021_shortcut_function", "未登录_叫卖助手");
                }
                break;
            // Code 15 splits only into logged-in user and guest, with no VIP tier.
            case 15:
                if (AppConfig.isUserLoggedIn()) {
                    NetworkUtils.sendEventWithType(context, "2022_denoise", "用户_首页_音频降噪_点击进入");
                } else {
                    NetworkUtils.sendEventWithType(context, "2022_denoise", "游客_首页_音频降噪_点击进入");
                }
                break;
            // Codes 16 to 24 log one untiered event each, whatever the login state.
            case 16:
                NetworkUtils.sendEventWithType(fragment.mContext, "2022_audio_volume", "统计用户在首页使用音量调整功能次数，点击一次，次数+1");
                break;
            case 17:
                NetworkUtils.sendEventWithType(fragment.mContext, "2022_private_record_home", "统计用户在首页使用私密录音功能次数，点击一次，次数+1");
                break;
            case 18:
                NetworkUtils.sendEventWithType(fragment.mContext, "2022_separation_home", "统计用户在首页点击人声分离功能次数，点击一次，次数+1");
                break;
            case 20:
                NetworkUtils.sendEventWithType(fragment.mContext, "2023_shouye_zaoyinjiance", "统计用户首页点击 噪音检测 功能次数，点击一次，次数+1");
                break;
            case 21:
                NetworkUtils.sendEventWithType(fragment.mContext, "2023_shouye_danchudanru", "统计用户首页点击 淡出淡入 功能次数，点击一次，次数+1");
                break;
            case 22:
                NetworkUtils.sendEventWithType(fragment.mContext, "2023_yinpinyasuo", "统计用户首页点击 音频压缩 功能次数，点击一次，次数+1");
                break;
            case 24:
                NetworkUtils.sendEventWithType(fragment.mContext, "2023_yinpinyasuo", "统计用户首页点击 会议纪要 功能次数，点击一次，次数+1");
                break;
            // Unlisted codes fall here silently.
            default:
                break;
        }
    }

    /**
     * 继续上次未完成的录制
     */
    public static void continueRecording(HomeFragment fragment) {
        // Resumes an unfinished recording: it restores the source and format, opens the recording
        // screen, optionally saves the file so far, and restarts recording. Any exception is
        // printed and skips every later step, including setting show_resume.
        try {
            AppConfig appConfig = AppConfigHolder.defaultConfig;
            // The source defaults to 1001 when none was saved.
            appConfig.recordSourceId = (Integer) SPUtils.get("record_source", 1001);
            // 按录音文件后缀恢复录制格式
            String extension = AudioPathUtils.getFileExtension(AppConfig.getRecordPath()).toLowerCase();
            // The format follows the file's lower-cased extension: "REC.WAV" gives wav and format
            // 2, aac gives 3, and anything else, including no extension, gives 1.
            switch (extension) {
                case "wav":
                    AppConfig.setRecordFormat(2);
                    break;
                case "aac":
                    AppConfig.setRecordFormat(3);
                    break;
                default:
                    AppConfig.setRecordFormat(1);
                    break;
            }
            // Opens the same screen as the live record entry, with type 6.
            ContainerActivity.start(fragment.mContext, 6);
            NetworkUtils.sendEvent("home_live");
            // With a positive subsection_time the partial file is saved first and recording
            // restarts with false; with 0 or no value it restarts with true and the file is left
            // as it was.
            if (((Integer) SPUtils.get("subsection_time", 0)).intValue() > 0) {
                // saveRecording clears the stored record path, so it must run before recording
                // restarts.
                fragment.saveRecording();
                fragment.mainActivity.resumeRecording(false);
            } else {
                fragment.mainActivity.resumeRecording(true);
            }
            // The start toast shows after recording restarts.
            ToastUtil.showString(fragment.getString(R.string.toast_start_record));
            Context context = fragment.mContext;
            if (AppConfig.isUserLoggedIn()) {
                if (appConfig.isVip()) {
                    NetworkUtils.sendEventWithType(context, "2021_record_recovery", "VIP_继续录制");
                } else {
                    NetworkUtils.sendEventWithType(context, "2021_record_recovery", "普通用户_继续录制");
                }
            } else {
                NetworkUtils.sendEventWithType(context, "2021_record_recovery", "未登录_继续录制");
            }
            // Set again so the resume prompt still applies if the app stops before this recording
            // ends.
            SPUtils.put("show_resume", Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示存在未完成的临时录音
     */
    public static void showTempRecordDialog(HomeFragment fragment) {
        // Asks whether to continue or abandon the temporary recording; the dialog is built anew on
        // each call and cannot be closed by tapping outside, so the user must pick a button.
        AskDialog dialog = new AskDialog();
        dialog.title = fragment.getString(R.string.dialog_stop_title);
        dialog.message = fragment.getString(R.string.dialog_temp_record_content);
        dialog.cancelText = fragment.getString(R.string.dialog_temp_record_abandon);
        dialog.sureText = fragment.getString(R.string.dialog_temp_record_continue);
        dialog.initDialog(fragment.getActivity());
        // Set after initDialog, which creates the dialog it applies to.
        dialog.setOutsideCancelable(false);
        // The button choice goes to the listener, which holds this fragment.
        dialog.listener = new ActionDispatcher5(fragment, 22);
        dialog.show();
    }

    /**
     * 声音克隆入口
     */
    public static void startClone(HomeFragment fragment) {
        // Clone entry: a guest is sent to login, a user who agreed but has no cached voices gets
        // the explanation dialog, and everyone else gets the voice popup.
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        // 检查用户登录状态
        if (!AppConfig.isUserLoggedIn()) {
            // Returns right after starting login, so no popup is built for a guest.
            ToastUtil.showString("使用该功能需要先登录");
            fragment.gotoActivity(LoginActivity.class);
            return;
        }
        // 已同意但当前无克隆音色
        if ((Boolean) SPUtils.get("agree_clone", Boolean.FALSE) && appConfig.getSharedAudios().isEmpty()) {
            // Agreement with an empty cache shows the explanation instead of an empty popup.
            fragment.showCloneDialog();
            return;
        }
        // Without agreement the list is refreshed; the popup still opens below on the current
        // cache, before the answer arrives.
        if (!(Boolean) SPUtils.get("agree_clone", Boolean.FALSE)) {
            fragment.requestVoiceList();
        }
        // mContext must be an Activity here because the popup needs one to build its window.
        Activity activity = (Activity) fragment.mContext;
        ClonePopWindow popWindow = new ClonePopWindow();
        popWindow.initPopWindow(activity);
        fragment.voicePopWindow = popWindow;
        // Shown anchored to the root layout; the field is set first so delete and rename callbacks
        // can find it.
        popWindow.showBottom(fragment.homeRootLayout);
        // Set after the popup is shown, so it holds no callback during showBottom.
        fragment.voicePopWindow.homeHolder = new DispatchCallback(fragment, 20);
    }

    /**
     * 保存时未登录提示
     */
    public static void showLoginDialog(HomeFragment fragment) {
        // Built once and kept until onDestroyView releases it.
        if (fragment.saveLoginDialog == null) {
            AskDialog dialog = new AskDialog();
            dialog.title = fragment.getString(R.string.dialog_title_toast);
            dialog.message = fragment.getString(R.string.dialog_save_must_login);
            dialog.sureText = fragment.getString(R.string.dialog_login);
            dialog.initDialog((Activity) fragment.mContext);
            fragment.saveLoginDialog = dialog;
        }
        // The listener is replaced on every call; setting it after show means a button pressed
        // before this line would not reach it.
        fragment.saveLoginDialog.show();
        // The listener holds this fragment.
        fragment.saveLoginDialog.listener = new CallbackDispatcher2(fragment, 18);
    }

    /**
     * 音色：请求列表
     */
    public final void requestVoiceList() {

        // Does nothing without a stored user, so a guest never requests voices.
        User user = AppConfigHolder.defaultConfig.getUser();
        // The parameters match the ones init sends for the same user.
        if (user != null) {
            Log.e("lzr","音色：正式开始请求");
            HashMap<String, String> map = new HashMap<>();
            map.put("member_id", user.getId());
            map.put("target", "a_lyds");
            map.put("current_version", AppVersionHolder.appVersion);
            // Skipped once the presenter has lost its view; the answer goes to observer code 14
            // and, on success, reaches showTokenList.
            UnregisterPresenter presenter = (UnregisterPresenter) getPresenter();
            if (presenter.getView() != null) {
                BaseModel model = presenter.model;
                Context context = presenter.context;
                LifecycleTransformer lifecycle = ((AudioListView) presenter.getView()).bindLifecycle();
                ActionDispatcher observer = new ActionDispatcher(presenter, 14);
                // Sent without a loading dialog and dropped at FragmentEvent.PAUSE by the
                // lifecycle from bindLifecycle.
                model.subscribeNoDialog(context, RetrofitProvider.getServiceA().getTokenList(map), observer, lifecycle);
            }
        }
    }

    public final void saveRecording() {

        AppConfig appConfig = AppConfigHolder.defaultConfig;

        // Saves the file at the stored record path as a timed audio entry; an empty file is
        // deleted instead, and in both cases the stored path is cleared at the end.
        String path = AppConfig.getRecordPath();

        // An empty or missing path gives a File whose length is 0, so it takes the delete branch.
        File recordingFile = new File(path);

        // The file name must be a time in the yyyyMMdd_HHmmss pattern; both the start time and the
        // generated title come from that parse.
        String timeStr = AudioPathUtils.getFileName(path);
        // The parsed time in milliseconds is stored as text for the audio entry and also used to
        // build its name.
        long createTime = TimeUtils.string2Millis(timeStr, new SimpleDateFormat("yyyyMMdd_HHmmss"));
        String startTime = String.valueOf(createTime);
        String title = appConfig.generateRecordName(createTime);
        // Length 0 covers both an empty file and a file that does not exist.
        if (recordingFile.length() > 0) {
            AudioBean audioInfo = RecordUtils.createTimedAudioBean(recordingFile, path, title, startTime, 0, true);
            LogUtil.e("音频信息：" + audioInfo.toString());
            audioInfo.save();

            // The saved title becomes the new name base, so names made later continue from it.
            appConfig.setRecordNameBase(audioInfo.getTitle());
            // 保存成功
            MiscUtils3.postEvent(1, EventBus.getDefault());
            // Event 1 is posted before the toast.
            ToastUtil.showString(getString(R.string.toast_record_save_suc));

        } else {
            // 文件大小为0时直接删除
            FileUtil.deleteFile(recordingFile);
            // The failure toast and event 26 follow the delete.
            ToastUtil.showString(getString(R.string.toast_record_fail_again));
            // The stored path is cleared below in this branch too.
            MiscUtils3.postEvent(26, EventBus.getDefault());
        }
        // 清空录制路径
        appConfig.saveRecordPath("");
    }


    /**
     * 显示声音克隆说明
     */
    public final void showCloneDialog() {
        // The explanation dialog is built on first use and reused afterwards.
        if (cloneDialog == null) {
            cloneDialog = new CloneTypeDialog();
            cloneDialog.initDialog(getActivity());
        }
        cloneDialog.show();
    }

    // 以下方法供外部回调类读取 mContext

    public static Context hostContext(HomeFragment fragment) {
        // Returns mContext unchanged.
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context fragmentContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context ownerContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context attachedContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context viewContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context pageContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context screenContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context uiContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context homeContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context callerContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context activeContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context localContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context parentContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context boundContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context currentContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context linkedContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context sharedContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context targetContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context sourceContext(HomeFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Returns mContext unchanged.
     */
    public static Context runtimeContext(HomeFragment fragment) {
        return fragment.mContext;
    }

}
