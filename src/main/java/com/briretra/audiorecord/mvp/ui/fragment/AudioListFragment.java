/*
 * Hosts the three-page recording list (local, cloud, call recordings) either inside the home
 * screen or as its own screen, chosen by the "home_come_type" argument read in onCreate. init
 * picks which toolbar and layout offsets to use, builds or reuses the child pages, and wires every
 * click to onClick. Clicks and EventBus messages then drive a shared edit mode: entering it shows
 * a bottom action bar (this fragment's own, or the host MainActivity's in home mode), and
 * closeEditMode or a tab change undoes it. Delete, checkout and select-all always act on the page
 * held in currentTab. The lifecycle callbacks stop playback on pause and release the dialogs and
 * EventBus registration on teardown.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.mvp.presenter.AudioPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AppInfoActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioManageActivity;
import com.briretra.audiorecord.mvp.ui.activity.CheckinActivity;
import com.briretra.audiorecord.mvp.ui.activity.InternalSellActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivateDirActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecordCalendarActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.adapter.MainFragmentAdapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.AppUtil;
import com.briretra.audiorecord.utils.AutoSizeUtil;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.ViewPagerScroller;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppAdManagerHolder;
import unnamed.AppAdManager;
import unnamed.AppConfigHolder;
import unnamed.CallbackDispatcher2;
import unnamed.AskDialog;
import unnamed.DispatchCallback;
import unnamed.DispatchRunnable6;
import unnamed.ImportDialog;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.MainActivityTask;
import unnamed.MediaPlayerWrapper;
import unnamed.MiscUtils;
import unnamed.MiscUtils3;
import unnamed.MultiTaskRunnable;
import unnamed.NetworkUtils;
import unnamed.MusicListView;
import org.greenrobot.eventbus.Subscribe;

/**
 * 音频列表
 */
public class AudioListFragment extends BaseLazyFragment implements MusicListView, ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Root of the inflated layout; init turns off fitsSystemWindows in home mode and turns it on
     * in standalone mode.
     */
    public RelativeLayout listRootLayout;

    public TextView titleText;
    public ImageView leftCloseView;
    public ImageView rightView;
    public View topLine;

    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;

    public RelativeLayout topBarLayout; // 正常模式下的top
    public FloatingActionButton calendarButton;
    public LinearLayout addLayout;
    public TextView checkinText;
    public TextView managerText;// 管理
    public TextView privateDirEnterText; // 进入私人文件夹

    public TextView addToastText;
    public TextView delText;
    public TextView topLeftText;
    public TextView topRightTextTwo;

    public LinearLayout bottomLayout;
    public TextView checkoutText;
    public ImageView bottomShadow;

    // 主页面上专用
    public RelativeLayout mainTopBarLayout;
    public TextView mainTopTitleText;
    public ImageView mainTopSettingView;
    public TextView mainLeftText;
    public TextView mainRightText;

    public LinearLayout addChildLayout;
    public LinearLayout contentLayout;

    public ImageView vipCloseView;
    public TextView vipSkipText;
    public LinearLayout vipLayout;
    public TextView internalText;
    public LinearLayout internalLayout;

    /**
     * Child pages in tab order, so index 0 is the local page, 1 the cloud page and 2 the call
     * page, matching currentTab and the page positions.
     */
    public ArrayList fragments;
    public String[] tabTitles; // tab的标题

    /**
     * Kept as typed fields so clicks and events can call page-specific methods without looking
     * them up in fragments; any of them can be null before init has run.
     */
    public LocalListFragment localFragment; // 本地
    public ServerListFragment serverFragment; // 云
    public CallListFragment callFragment; // 通话

    /**
     * Confirmation dialog shown by showDeleteDialog only after the current page reports nothing
     * blocking; released and nulled in onDestroyView.
     */
    public AskDialog checkoutDialog; // 删除确认弹窗
    public ImportDialog importDialog; // 导入录音弹窗

    public int currentTab = 0; //  当前页面 默认先到tag为0的page 值为0：本地；1：云；2：call
    /**
     * Read from the "home_come_edit_type" argument in onCreate (default -1) and passed on to the
     * local page and to the calendar screen.
     */
    public int editType = -1;
    public boolean editing = false; // 是否是编辑模式
    /**
     * Set only by checkout just before the local page starts its multi-item checkout, so the next
     * onPause leaves the bottom bar up; onPause clears it again, so it spares a single pause.
     */
    public boolean checkingOut = false; // 是否checkout
    public int comeType = 0;  // 0：在主页中显示；其他：独立页面


    /**
     * Layout inflated for this fragment; every findViewById in init depends on the ids in it.
     */
    @Override
    public int setContentView() {
        return R.layout.fragment_audio;
    }


    /**
     * Runs after onCreate has read comeType and editType, because both the toolbar choice and the
     * local page's arguments depend on them.
     */
    @Override
    public void init() {
        listRootLayout = rootView.findViewById(R.id.list_root_layout);
        titleText = rootView.findViewById(R.id.top_title_text);
        leftCloseView = rootView.findViewById(R.id.top_left_close);
        rightView = rootView.findViewById(R.id.top_right_view);
        topLine = rootView.findViewById(R.id.top_line);

        viewPager = rootView.findViewById(R.id.audio_viewpager);
        tabLayout = rootView.findViewById(R.id.audio_tab_layout);

        topBarLayout = rootView.findViewById(R.id.top_bar_layout);
        calendarButton = rootView.findViewById(R.id.audio_calendar_open);
        addLayout = rootView.findViewById(R.id.audio_add_layout);
        checkinText = rootView.findViewById(R.id.audio_checkin);
        managerText = rootView.findViewById(R.id.audio_manager);
        privateDirEnterText = rootView.findViewById(R.id.audio_private_dir_enter);
        addToastText = rootView.findViewById(R.id.audio_add_toast);

        delText = rootView.findViewById(R.id.audio_del);
        topLeftText = rootView.findViewById(R.id.top_left_text);
        topRightTextTwo = rootView.findViewById(R.id.top_right_text_two);

        bottomLayout = rootView.findViewById(R.id.audio_bottom_layout);
        checkoutText = rootView.findViewById(R.id.audio_checkout);
        bottomShadow = rootView.findViewById(R.id.audio_bot_shadow);

        mainTopBarLayout = rootView.findViewById(R.id.main_top_bar_layout);
        mainTopTitleText = rootView.findViewById(R.id.main_top_title_text);
        mainTopSettingView = rootView.findViewById(R.id.main_top_setting_view);
        mainLeftText = rootView.findViewById(R.id.main_left_text);
        mainRightText = rootView.findViewById(R.id.main_right_text);

        addChildLayout = rootView.findViewById(R.id.audio_add_child_layout);
        contentLayout = rootView.findViewById(R.id.audio_content_layout);
        vipCloseView = rootView.findViewById(R.id.audio_vip_close);
        vipSkipText = rootView.findViewById(R.id.audio_vip_skip);
        vipLayout = rootView.findViewById(R.id.audio_vip_layout);
        internalText = rootView.findViewById(R.id.audio_internal);
        internalLayout = rootView.findViewById(R.id.audio_internal_layout);

        // One listener handles all of these; onClick tells them apart by view id, so any new
        // clickable view also needs a case there.
        leftCloseView.setOnClickListener(this);
        mainTopSettingView.setOnClickListener(this);
        managerText.setOnClickListener(this);
        calendarButton.setOnClickListener(this);
        rightView.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        delText.setOnClickListener(this);
        topLeftText.setOnClickListener(this);
        checkinText.setOnClickListener(this);
        topRightTextTwo.setOnClickListener(this);
        checkoutText.setOnClickListener(this);
        mainLeftText.setOnClickListener(this);
        mainRightText.setOnClickListener(this);

        vipCloseView.setOnClickListener(this);
        vipSkipText.setOnClickListener(this);
        internalText.setOnClickListener(this);
        privateDirEnterText.setOnClickListener(this);

        // Registration is undone in onDestroy; onMessageEvent only receives messages while
        // registered.
        registerEventBus(this); // 注册EventBus

        // Top margin in dp for the add popup and its hint text, set to 50 in home mode and 30 in
        // standalone mode.
        int top;
        // 适配
        if (comeType == 0) {
            // Home mode: the main top bar replaces the normal one and is pushed down by the status
            // bar height so it is not drawn under it.
            mainTopBarLayout.setVisibility(View.VISIBLE); // 主topbar

            topBarLayout.setVisibility(View.GONE); // 正常topbar
            mainTopTitleText.setText(R.string.main_bot_tag_list);
            try {
                int statusBarHeight = DisplayUtil.getStatusBarHeight(mContext);
                // The main bar gets a fixed 49 dp height; if reading the status bar height or
                // building params throws, the exception is printed and the bar keeps its layout
                // params from XML.
                RelativeLayout.LayoutParams mainTopBarLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 49));
                mainTopBarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
                mainTopBarLayout.setLayoutParams(mainTopBarLayoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 修改右边按钮
            mainTopSettingView.setImageResource(R.drawable.icon_audio_list_add);
            int mainTopSettingPadding = DisplayUtil.dip2px(mContext, 15);
            mainTopSettingView.setPadding(mainTopSettingPadding, mainTopSettingPadding, mainTopSettingPadding, mainTopSettingPadding);

            // 内容
            top = 50;
            // Places the content below whichever top bar is visible; the same helper is called
            // with R.id.top_bar_layout in the standalone branch.
            contentLayout.setLayoutParams(MiscUtils.createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3, R.id.main_top_bar_layout));

            // The home screen handles the status bar itself through the margin above, so this view
            // does not also pad for it.
            listRootLayout.setFitsSystemWindows(false);
        } else {
            // Standalone mode: back arrow on the left, add icon on the right, and the cancel and
            // select-all labels prepared for edit mode.
            topLine.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
            leftCloseView.setVisibility(View.VISIBLE);
            leftCloseView.setImageResource(R.drawable.icon_back_black);
            rightView.setImageResource(R.drawable.icon_audio_list_add);
            int topRightDp = DisplayUtil.dip2px(mContext, 15);
            rightView.setPadding(topRightDp, topRightDp, topRightDp, topRightDp);

            titleText.setText(getString(R.string.main_bot_tag_audio));
            topLeftText.setText(getString(R.string.audio_del_cancel));
            topRightTextTwo.setText(getString(R.string.audio_del_all));

            mainTopBarLayout.setVisibility(View.GONE); // 主topbar

            topBarLayout.setVisibility(View.VISIBLE); // 正常topbar
            contentLayout.setLayoutParams(MiscUtils.createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3, R.id.top_bar_layout));

            // Unlike home mode, the standalone screen lets the system pad for the status bar.
            listRootLayout.setFitsSystemWindows(true);
            // 设置topbar的背景颜色
            topBarLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_trance));
            top = 30;
        }

        // Add popup is 140 by 160 dp, pinned right; the negative right margin of 10 dp lets it
        // extend past the parent's right edge.
        LinearLayout.LayoutParams addChildLayoutLayoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(mContext, 140), DisplayUtil.dip2px(mContext, 160));
        addChildLayoutLayoutParams.topMargin = DisplayUtil.dip2px(mContext, top);
        addChildLayoutLayoutParams.rightMargin = DisplayUtil.dip2px(mContext, -10);
        addChildLayoutLayoutParams.gravity = Gravity.RIGHT;
        addChildLayout.setLayoutParams(addChildLayoutLayoutParams);

        // The hint bubble sits at the same top offset as the popup and extends 5 dp past the right
        // edge.
        RelativeLayout.LayoutParams addToastTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addToastTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addToastTextParams.topMargin = DisplayUtil.dip2px(mContext, top);
        addToastTextParams.rightMargin = DisplayUtil.dip2px(mContext, -5);
        addToastText.setLayoutParams(addToastTextParams);

        // Visibility comes from a shared config flag; the VIP close button clears that same flag,
        // so a later init also reads the cleared value unless something sets it again.
        vipLayout.setVisibility(AppConfigHolder.defaultConfig.isRecordingActive ? View.VISIBLE : View.GONE);

        // Android10以上 内部录音入口文字替换
        if (AppUtil.isAndroid10()) {
            // Label chosen here must agree with the audio_internal click, which also branches on
            // isAndroid10.
            internalText.setText(getString(R.string.int_lock));
        } else {
            internalText.setText(getString(R.string.int_sell_entrance));
        }

        // 设置viewpager和tablayout
        fragments = new ArrayList();
        // Order of these titles fixes the page order: local at 0, cloud at 1, call at 2.
        tabTitles = new String[]{getString(R.string.fragment_audio_local), getString(R.string.fragment_audio_service), getString(R.string.fragment_audio_call)};
        // Each title is matched by text, and the page index passed to findPageFragment is
        // hard-coded to match its place in tabTitles.
        for (int i = 0; i < tabTitles.length; i++) {
            if (tabTitles[i].equals(getString(R.string.fragment_audio_local))) {
                // A fresh instance is built each time but only used when no restored page exists
                // for that position.
                localFragment = (LocalListFragment) findPageFragment(viewPager, 0, LocalListFragment.newInstance(false, comeType, editType));
                fragments.add(localFragment);
            } else if (tabTitles[i].equals(getString(R.string.fragment_audio_service))) {
                serverFragment = (ServerListFragment) findPageFragment(viewPager, 1, ServerListFragment.newInstance(comeType, false));
                fragments.add(serverFragment);
            } else if (tabTitles[i].equals(getString(R.string.fragment_audio_call))) {
                callFragment = (CallListFragment) findPageFragment(viewPager, 2, CallListFragment.newInstance(comeType, false));
                fragments.add(callFragment);
            }
        }
        // Pages are added through the child manager, which is where findPageFragment looks for
        // them after recreation.
        MainFragmentAdapter adapter = new MainFragmentAdapter(getChildFragmentManager(), fragments);
        // 设置viewpager左右滑动的切换速率
        new ViewPagerScroller(mContext).attachTo(viewPager);
        // The custom scroller is attached before the adapter is set, so page switches use its
        // scroll speed.
        viewPager.setAdapter(adapter);
        // With three pages the farthest page is two away, so a limit of 3 keeps all three pages
        // alive and their fragment fields valid.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // The tab strip reads the pager's pages and the same titles, so both stay in the same
        // order.
        tabLayout.setViewPager(viewPager, tabTitles);
        viewPager.addOnPageChangeListener(this);

        // 初始化删除确认弹窗
        checkoutDialog = new AskDialog();
        // Dialog is built once here and only shown later by showDeleteDialog.
        checkoutDialog.initDialog(getActivity());
        // Button presses in the dialog go to this fragment through a DispatchCallback tagged 5.
        checkoutDialog.listener = new DispatchCallback(this, 5);

        // 是否显示添加提示
        boolean isAddTileShow = (Boolean) SPUtils.get("add_toast_show", Boolean.TRUE);
        // Preference "add_toast_show" defaults to true, so the hint shows on first use until
        // something stores false.
        if (isAddTileShow) {
            addToastText.setVisibility(View.VISIBLE);
            // Work posted with a 5000 ms delay on the hint view; it is a MultiTaskRunnable tagged
            // 3 bound to this fragment.
            addToastText.postDelayed(new MultiTaskRunnable(this, 3), 5000);
        }
    }


    /**
     * This fragment is the view side passed to the presenter created below.
     */
    @Override
    public BaseView createView() {
        return this;
    }

    /**
     * Presenter used by onActivityResult to send imported recordings.
     */
    @Override
    public BasePresenter createPresenter() {
        return new AudioPresenter(mContext);
    }

    /**
     * Rx streams bound through this transformer are disposed when the fragment pauses, not when it
     * is destroyed.
     */
    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    /**
     * View callback from the presenter; messages go to a short toast.
     */
    @Override
    public void showToast(String msg) {
        ToastUtil.s(msg);
    }


    /**
     * Presenter callback with nothing to show; reacts by reloading the local page with false.
     */
    @Override
    public void showEmpty() {
        localFragment.loadLocalDatas(false);
    }

    /**
     * Builds a new import dialog for each list of items; the previous instance is replaced without
     * release, and only the latest is released in onDestroyView or dismissed in onActivityResult.
     */
    @Override
    public void showItems(List items) {
        WeakReference<Activity> contextReference = new WeakReference<>(getActivity());
        importDialog = new ImportDialog();
        importDialog.title = getString(R.string.dialog_title_import);
        importDialog.items = items;
        importDialog.message = getString(R.string.fragment_audio_checkin);
        importDialog.listener = new CallbackDispatcher2(this, 4);
        importDialog.initDialog(contextReference.get());
        importDialog.showHieghtLayout();
    }

    /**
     * Runs on first visibility and tries to show the private folder guide, which showPrivateGuide
     * may still skip.
     */
    @Override
    public void lazyLoad() {
        LogUtil.e("显示，引导页============1");
        showPrivateGuide();
    }

    /**
     * Single click handler for every view registered in init.
     */
    @Override
    public void onClick(View v) {
        // Click is dropped whenever MiscUtils3.allowClick reports true for this view.
        if (MiscUtils3.allowClick(v)) {
            return;
        }
        // Case labels are view ids; a few pairs share a case so the main and standalone toolbars
        // behave alike.
        switch (v.getId()) {
            // 录音列表 --- 顶栏 - 左
            case R.id.top_left_close:
                getActivity().finish();
                break;
            // 管理录音列表
            case R.id.audio_manager:
                // Passes the current page index as "act_type" so the manage screen opens on the
                // same kind of list.
                Bundle bundle = new Bundle();
                bundle.putInt("act_type", currentTab);
                gotoActivity(AudioManageActivity.class, false, bundle);
                addLayout.setVisibility(View.GONE);
                break;
            case R.id.audio_checkin:
                // Without storage permission the import screen is not opened; a permission
                // explanation screen is started instead with code 3.
                if (PermissionHelper.isHasStoragePer(mContext)) {
                    addLayout.setVisibility(View.GONE);
                    if (AppConfig.isUserLoggedIn()) {
                        if (AppConfigHolder.defaultConfig.isVip()) {
                            NetworkUtils.sendEventWithType(mContext, "2021_record_list", "VIP_导入");
                        } else {
                            NetworkUtils.sendEventWithType(mContext, "2021_record_list", "普通用户_导入");
                        }
                    } else {
                        NetworkUtils.sendEventWithType(mContext, "2021_record_list", "未登录_导入");
                    }
                    CheckinActivity.start(mContext, "", false);
                } else {
                    // Analytics label depends on login and VIP state; the same three-way split
                    // repeats in openRecordCalendar and onPageSelected.
                    PermissionDialogActivity.start(mContext, getString(R.string.per_title_music_list), getString(R.string.per_title_music_list_toast), 3);
                }
                break;
            case R.id.audio_calendar_open: // 日历筛选
                openRecordCalendar();
                break;
            case R.id.top_right_view: // 录音列表 --- 顶栏 - 右
            case R.id.main_top_setting_view: // 录音列表 --- 主顶栏 - 右
                // Both add icons only reveal the popup; choosing an entry or tapping the dimmed
                // layer hides it again.
                addLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.audio_add_layout: //遮罩层
                addLayout.setVisibility(View.GONE);
                break;
            case R.id.audio_del:
                showDeleteDialog();
                break;
            case R.id.top_left_text:
            case R.id.main_left_text:
                closeEditMode();
                break;
            // Select-all works on the current page only: pickAll toggles that page's state, then
            // both toolbar labels are set from the result, so after everything is picked they
            // offer "none" instead of "all".
            case R.id.top_right_text_two:
            case R.id.main_right_text:
                // 全选/ 全不选
                if (currentTab == 0) {
                    localFragment.pickAll();
                    topRightTextTwo.setText(getString(localFragment.isPickAll ? R.string.audio_del_none : R.string.audio_del_all));
                    mainRightText.setText(getString(localFragment.isPickAll ? R.string.audio_del_none : R.string.audio_del_all));
                } else if (currentTab == 1) {
                    serverFragment.pickAll();
                    topRightTextTwo.setText(getString(serverFragment.allPicked ? R.string.audio_del_none : R.string.audio_del_all));
                    mainRightText.setText(getString(serverFragment.allPicked ? R.string.audio_del_none : R.string.audio_del_all));
                } else if (currentTab == 2) {
                    callFragment.pickAll();
                    topRightTextTwo.setText(getString(callFragment.allPicked ? R.string.audio_del_none : R.string.audio_del_all));
                    mainRightText.setText(getString(callFragment.allPicked ? R.string.audio_del_none : R.string.audio_del_all));
                }


                break;
            case R.id.audio_checkout:
                // checkout
                checkout();
                break;
            // 工具页 - vip弹窗 --- 关闭
            case R.id.audio_vip_close:
                // 设置vip弹窗不可见，并关闭配置中的显示标记
                vipLayout.setVisibility(View.GONE);
                AppConfigHolder.defaultConfig.isRecordingActive = false;
                break;
            // A user who is not logged in goes to login with request 1002; onActivityResult opens
            // recharge once that login returns RESULT_OK.
            case R.id.audio_vip_skip:
                // 跳转到vip充值页面，未登录先登录
                if (AppConfig.isUserLoggedIn()) {
                    VipRechargeActivity.start(mContext);
                } else {
                    startActivityForResult(LoginActivity.class, null, 1002);
                }

                break;
            // 工具页 - 内部录音
            case R.id.audio_internal:
                // Same Android 10 split as the label set in init, so the screen opened matches the
                // text shown.
                if (AppUtil.isAndroid10()) {
                    AppInfoActivity.start(mContext, false);
                } else {
                    mContext.startActivity(new Intent(mContext, InternalSellActivity.class));
                }

                break;

            // 进入私人文件夹
            case R.id.audio_private_dir_enter:
                // Clears the ad manager's cached data, view and callback before the private folder
                // screen starts, then logs the visit and hides the add popup.
                AppAdManager loader = AppAdManagerHolder.instance;
                loader.cachedData = null;
                loader.cachedView = null;
                loader.callback = null;
                NetworkUtils.sendEventWithType(mContext, "yptq_yrsrwjj", "进入私人文件夹");
                mContext.startActivity(new Intent(mContext, PrivateDirActivity.class));
                addLayout.setVisibility(View.GONE);

                break;
        }
    }

    // 打开日历筛选页并上报事件
    private void openRecordCalendar() {
        // The calendar screen gets the same edit type this fragment was created with.
        Intent intent = new Intent(mContext, RecordCalendarActivity.class);
        intent.putExtra("home_come_edit_type", editType);
        mContext.startActivity(intent);
        // Starts the screen first, then sends one of three analytics labels; the early returns
        // keep exactly one label sent per call.
        if (AppConfig.isUserLoggedIn()) {
            if (AppConfigHolder.defaultConfig.isVip()) {
                NetworkUtils.sendEventWithType(mContext, "2021_record_list", "VIP_日期筛选");
                return;
            }
            NetworkUtils.sendEventWithType(mContext, "2021_record_list", "普通用户_日期筛选");
            return;
        }
        NetworkUtils.sendEventWithType(mContext, "2021_record_list", "未登录_日期筛选");
    }

    /**
     * Leaves edit mode everywhere: clears each page's selection, then restores the toolbar for the
     * current mode; called by the cancel labels and by onPageSelected when a tab changes mid-edit.
     */
    public final void closeEditMode() {
        // Cleared first so that onPageSelected does not call this again for the same edit session.
        editing = false;
        if (localFragment != null) {
            localFragment.closeDel();
        }
        if (serverFragment != null) {
            serverFragment.closeDel();
        }
        if (callFragment != null) {
            callFragment.closeDel();
        }
        // Home mode uses MainActivity's bottom bar and the main top bar; standalone mode uses this
        // fragment's own views.
        if (comeType == 0) {
            // 主页状态
            if (getActivity() == null) {
                return;
            }
            // Cast assumes that in home mode the host is MainActivity, whose edit views event 80
            // showed.
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.editBottomShadow.setVisibility(View.GONE);
                // Slide-down runs only when the bar is visible, so calling this when not editing
                // does not replay the animation.
                if (mainActivity.editBottomLayout.getVisibility() == View.VISIBLE) {
                    AnimUtils.getInstance().translationDownAnim(mainActivity.editBottomLayout);
                }

                mainTopTitleText.setVisibility(View.VISIBLE);
                mainTopSettingView.setVisibility(View.VISIBLE);

                AnimUtils.getInstance().hideFileText(mainLeftText);
                AnimUtils.getInstance().hideFileText(mainRightText);
                AnimUtils.getInstance().showFileText(mainTopTitleText);
                AnimUtils.getInstance().showFileText(mainTopSettingView);
            }
        } else {
            // Standalone edit mode exit: hide the bottom bar and shadow and swap the cancel and
            // select-all labels back for the back arrow and add icon.
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                AnimUtils.getInstance().translationDownAnim(bottomLayout);
            }
            bottomShadow.setVisibility(View.GONE);

            rightView.setVisibility(View.VISIBLE);
            leftCloseView.setVisibility(View.VISIBLE);
            AnimUtils.getInstance().hideFileText(topLeftText);
            AnimUtils.getInstance().hideFileText(topRightTextTwo);
            AnimUtils.getInstance().showFileText(leftCloseView);
            AnimUtils.getInstance().showFileText(rightView);
        }
        // Event 69 hides the internal recording entry while the bar is up, so it is shown again
        // here in both modes.
        internalLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Starts checkout for the selected local items; playback on all three pages is stopped first
     * so no file is still playing.
     */
    public final void checkout() {
        if (serverFragment != null && serverFragment.adapter != null) {
            serverFragment.adapter.stopSharedPlayer();
        }
        if (localFragment != null) {
            localFragment.stopPlayAudio();
        }
        if (callFragment != null && callFragment.adapter != null) {
            callFragment.adapter.stopSharedPlayer();
        }
        // Only the local page has a checkout action; on the cloud or call page this method stops
        // playback and does nothing else.
        if (currentTab == 0) {
            if (localFragment != null) {
                // A non-empty hint from the local page blocks the checkout and is shown as a toast
                // instead.
                String hintMsg = localFragment.checkHasClickItem(false);
                if (!TextUtil.isEmpty(hintMsg)) {
                    ToastUtil.s(hintMsg);
                    return;
                } else {
                    // Flag is set before the checkout begins so that an onPause it causes keeps
                    // the edit bar on screen.
                    checkingOut = true;
                    localFragment.checkoutMultiAudio();
                }
            }
        }
    }


    // 通用删除提示框
    public final void showDeleteDialog() {
        // Empty hint means the current page reports nothing that blocks a delete; any text
        // returned is shown instead of the dialog.
        String hintMsg = "";
        if (serverFragment != null && serverFragment.adapter != null) {
            serverFragment.adapter.stopSharedPlayer();
        }
        if (localFragment != null) {
            localFragment.stopPlayAudio();
        }
        if (callFragment != null && callFragment.adapter != null) {
            callFragment.adapter.stopSharedPlayer();
        }
        // Any currentTab other than 0 or 1 falls into the call page branch.
        if (currentTab == 0) {
            if (localFragment != null) {
                hintMsg = localFragment.checkHasClickItem(true);
            }
        } else if (currentTab == 1) {
            if (serverFragment != null) {
                // A cloud or call page with no adapter yet counts as an empty list, so the
                // list-empty message is toasted; for example, currentTab 2 with a null adapter
                // shows that message and no dialog opens.
                if (serverFragment.adapter == null) {
                    hintMsg = serverFragment.getString(R.string.dialog_audio_list_empty);
                } else {
                    hintMsg = serverFragment.adapter.getSelectionHint(true);
                }
            }
        } else {
            if (callFragment != null) {
                if (callFragment.adapter == null) {
                    hintMsg = callFragment.getString(R.string.dialog_audio_list_empty);
                } else {
                    hintMsg = callFragment.adapter.getSelectionHint(true);
                }
            }
        }
        // The dialog opens only when the current page produced no hint.
        if (!TextUtil.isEmpty(hintMsg)) {
            ToastUtil.s(hintMsg);
            return;
        }
        if (checkoutDialog != null) {
            checkoutDialog.show();
        }
    }

    // 优先复用ViewPager已创建的Fragment
    public final Fragment findPageFragment(ViewPager container, int position, BaseLazyFragment baseLazyFragment) {
        // Reuses a page the child fragment manager already holds, so after recreation the restored
        // fragment is used instead of the fresh one passed in, which would be a second copy.
        Fragment fragment;
        if (getActivity() == null) {
            fragment = null;
        } else {
            // Matches the tag FragmentPagerAdapter gives each page, built from the pager's view id
            // and the page position; with no activity the lookup is skipped and the fresh instance
            // is used.
            String tag = "android:switcher:" + container.getId() + ":" + position;
            fragment = getChildFragmentManager().findFragmentByTag(tag);
        }
        // Reached on a first creation or with no activity; the new fragment becomes the page.
        if (fragment == null) {
            fragment = baseLazyFragment;
        }
        return fragment;
    }


    /**
     * Reused between import results; cleared at the start of each result so only the latest
     * selection is sent.
     */
    public ArrayList<Music> importedMusics;

    /**
     * Handles two request codes, and only results with RESULT_OK: 1001 carries imported file
     * paths, 1002 is the return from login.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                // List is created on first use and cleared afterwards, so the presenter always
                // gets only this result's files.
                if (importedMusics == null) {
                    importedMusics = new ArrayList<>();
                }
                importedMusics.clear();
                // Each entry of the "paths" extra becomes one Music built from the file name, its
                // size on disk and the duration read by MediaPlayerWrapper.
                ArrayList<String> paths = data.getStringArrayListExtra("paths");
                for (String path : paths) {
                    File file = new File(path);
                    String name = file.getName();
                    // File.length returns 0 for a path that does not exist, so such an entry is
                    // added with size 0.
                    long fileSize = file.length();
                    long duration = MediaPlayerWrapper.extractDuration(path);
                    Music music = new Music(name, path, "", "", fileSize, duration, 0);
                    importedMusics.add(music);
                }

                ((AudioPresenter) getPresenter()).sendAudio("", importedMusics);

                // After handing the list to the presenter, the import is logged and the import
                // dialog, if any, is dismissed.
                NetworkUtils.sendEvent("audio_improt");
                if (importDialog != null) {
                    importDialog.dismiss();
                }
            } else if (requestCode == 1002) {
                // Login finished with RESULT_OK, so the recharge screen the user asked for opens
                // now.
                VipRechargeActivity.start(mContext);
            }
        }

    }

    /**
     * Delivered on the main thread, so the view changes below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        // Event types are integers from EventMessage; each case reacts only to its own number.
        switch (eventMessage.getEventType()) {
            // A full refresh reloads all three pages; the cloud and call pages reload with true,
            // the local page with false.
            case 13: // 录音列表刷新
                if (localFragment != null) {
                    localFragment.loadLocalDatas(false);
                }
                if (serverFragment != null) {
                    serverFragment.loadData(true);
                }
                if (callFragment != null) {
                    callFragment.loadAudioList(true);
                }
                break;
            // Reloads the two pages with server data and leaves the local page as it is.
            case 15: // 云端列表刷新
                if (serverFragment != null) {
                    serverFragment.loadData(true);
                }
                if (callFragment != null) {
                    callFragment.loadAudioList(true);
                }
                break;
            // When the message does not ask for sharing, a DispatchRunnable6 tagged 2 is posted
            // one second later; the local page reloads with true in either case.
            case 18:// 录音列表云端刷新
                if (!eventMessage.isNeedShare()) {
                    viewPager.postDelayed(new DispatchRunnable6(this, 2), 1000);
                }
                if (localFragment != null) {
                    localFragment.loadLocalDatas(true);
                }
                break;
            // Home mode edit entry: sets editing, raises MainActivity's bottom bar and swaps the
            // main title and add icon for the cancel and select-all labels.
            case 80: // 主页中进入编辑模式，弹出底部操作栏

                // Both returns leave editing unchanged when there is no host activity.
                if (getActivity() == null) {
                    return;
                }
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity == null) {
                    return;
                }
                editing = true;
                mainActivity.editBottomShadow.setVisibility(View.VISIBLE);
                mainActivity.editBottomLayout.setVisibility(View.VISIBLE);
                AnimUtils.getInstance().translationUpAnim(mainActivity.editBottomLayout);

                if (mainActivity.audioListFragment != null) {
                    // The checkout entry is shown only while the home screen's list fragment is on
                    // the local page, matching checkout, which only acts on tab 0.
                    mainActivity.editCheckoutView.setVisibility(mainActivity.audioListFragment.currentTab == 0 ? View.VISIBLE : View.GONE);
                }

                mainLeftText.setVisibility(View.VISIBLE);
                mainRightText.setVisibility(View.VISIBLE);
                AnimUtils.getInstance().showFileText(mainLeftText);
                AnimUtils.getInstance().showFileText(mainRightText);
                AnimUtils.getInstance().hideFileText(mainTopTitleText);
                AnimUtils.getInstance().hideFileText(mainTopSettingView);

                break;
            // Reloads the local page with false; unlike case 13, the other pages are left alone.
            case 71:
                localFragment.loadLocalDatas(false);
                break;
            case 69:
                // Standalone edit entry; in home mode (comeType 0) this event changes nothing.
                if (comeType == 1) {
                    editing = true;
                    // 显示底部操作栏
                    bottomShadow.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    topRightTextTwo.setVisibility(View.VISIBLE);
                    topLeftText.setVisibility(View.VISIBLE);
                    internalLayout.setVisibility(View.GONE); // 底部弹出的时候，内部录音入口也隐藏
                    AnimUtils.getInstance().translationUpAnim(bottomLayout);
                    // 只有本地显示checkout按钮
                    checkoutText.setVisibility(currentTab == 0 ? View.VISIBLE : View.GONE);
                    AnimUtils.getInstance().hideFileText(leftCloseView);
                    AnimUtils.getInstance().hideFileText(rightView);
                    AnimUtils.getInstance().showFileText(topLeftText);
                    AnimUtils.getInstance().showFileText(topRightTextTwo);
                    // Select-all label is set from the current page's state so it starts correct,
                    // for example "none" when the local page already has every item picked.
                    if (currentTab == 0) {
                        topRightTextTwo.setText(getString(localFragment.isPickAll ? R.string.audio_del_none : R.string.audio_del_all));
                        mainRightText.setText(getString(localFragment.isPickAll ? R.string.audio_del_none : R.string.audio_del_all));
                    } else if (currentTab == 1) {
                        topRightTextTwo.setText(getString(serverFragment.allPicked ? R.string.audio_del_none : R.string.audio_del_all));
                        mainRightText.setText(getString(serverFragment.allPicked ? R.string.audio_del_none : R.string.audio_del_all));
                    } else if (currentTab == 2) {
                        topRightTextTwo.setText(getString(callFragment.allPicked ? R.string.audio_del_none : R.string.audio_del_all));
                        mainRightText.setText(getString(callFragment.allPicked ? R.string.audio_del_none : R.string.audio_del_all));
                    }
                }
                break;
            // Both event types show the private folder guide, subject to the same checks as
            // lazyLoad.
            case 62:
            case 63:
                showPrivateGuide();
                break;

            // One-shot: the first event sets the shared flag and opens the calendar; later events
            // do nothing while the flag stays set.
            case 70:
                AppConfig config = AppConfigHolder.defaultConfig;
                if (!config.isStopShakeEnabled) {
                    config.isStopShakeEnabled = true;
                    openRecordCalendar();
                }
                break;
        }
    }


    // 显示私人guide
    public final void showPrivateGuide() {
        // Preference "private_guide_show" defaults to true; the guide is skipped once it is false
        // and on any tablet.
        Boolean showGuide = (Boolean) SPUtils.get("private_guide_show", Boolean.TRUE);
        if (!showGuide || AutoSizeUtil.isTablet(getActivity())) {
            return;
        }
        // The cast and the post run inside try, so a host that is not MainActivity, or a missing
        // one, only prints the exception.
        try {
            LogUtil.e("显示，引导页============2");
            // Guide display is delegated to a MainActivityTask tagged 1, posted on the activity's
            // root layout with a 500 ms delay.
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.rootLayout.postDelayed(new MainActivityTask(mainActivity, 1), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by OnPageChangeListener; scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps currentTab in step with the pager and logs which tab was opened.
     */
    @Override
    public void onPageSelected(int position) {
        // Updated first, because delete, checkout and select-all all read currentTab to pick the
        // page.
        currentTab = position;
        if (position == 0) {
            // 本地
            NetworkUtils.sendEvent("audio_come_local");
            if (AppConfig.isUserLoggedIn()) {
                if (AppConfigHolder.defaultConfig.isVip()) {
                    NetworkUtils.sendEventWithType(mContext, "2021_record_list", "VIP_本地tab");
                } else {
                    NetworkUtils.sendEventWithType(mContext, "2021_record_list", "普通用户_本地tab");
                }
            } else {
                NetworkUtils.sendEventWithType(mContext, "2021_record_list", "未登录_本地tab");
            }
        } else if (position == 1) {
            // 云
            NetworkUtils.sendEvent("audio_come_service");
            if (AppConfig.isUserLoggedIn()) {
                if (AppConfigHolder.defaultConfig.isVip()) {
                    NetworkUtils.sendEventWithType(mContext, "2021_record_list", "VIP_云端tab");
                } else {
                    NetworkUtils.sendEventWithType(mContext, "2021_record_list", "普通用户_云端tab");
                }
            } else {
                NetworkUtils.sendEventWithType(mContext, "2021_record_list", "未登录_云端tab");
            }
        } else if (position == 2) {
            if (AppConfig.isUserLoggedIn()) {
                if (AppConfigHolder.defaultConfig.isVip()) {
                    NetworkUtils.sendEventWithType(mContext, "2021_record_list", "VIP_通话录音tab");
                } else {
                    NetworkUtils.sendEventWithType(mContext, "2021_record_list", "普通用户_通话录音tab");
                }
            } else {
                NetworkUtils.sendEventWithType(mContext, "2021_record_list", "未登录_通话录音tab");
            }
        }
        // 切换tab的时候，如果有在弹出编辑模式，退出编辑模式恢复正常
        if (editing) {
            // A selection belongs to the page it was made on, so changing tabs ends edit mode
            // instead of carrying it over.
            closeEditMode();
        }
    }

    /**
     * Required by the listener; scroll state is not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Reads the display mode and edit type from the arguments; without arguments the field
     * defaults of 0 and -1 stay.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        // Missing keys fall back to -1 and 0, the same values as the field initialisers.
        editType = getArguments().getInt("home_come_edit_type", -1);
        comeType = getArguments().getInt("home_come_type", 0);
    }


    /**
     * Reapplies the 360 dp design width each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        AutoSizeUtil.setAutoSizeConfig(getActivity(), 360, true);
        // Cleared on every resume; onPause stops playback only while it is still false, so code
        // that sets it in between keeps playback going.
        AppConfigHolder.defaultConfig.isSplashShown = false;
    }


    /**
     * 释放弹窗
     */
    @Override
    public void onDestroyView() {
        // Both dialogs are released and nulled with the view, so they are not kept beyond it; init
        // builds a new delete dialog next time.
        super.onDestroyView();
        if (checkoutDialog != null) {
            checkoutDialog.release();
            checkoutDialog = null;
        }
        if (importDialog != null) {
            importDialog.release();
            importDialog = null;
        }
    }

    @Override
    public void onPause() {
        // The bottom bar is hidden when the fragment pauses, except for the one pause right after
        // checkout, which keeps edit mode on screen.
        super.onPause();
        // 如果是可见状态，触发了checkout，不退出编辑模式
        if (bottomLayout.getVisibility() == View.VISIBLE && !checkingOut) {
            AnimUtils.getInstance().translationDownAnim(bottomLayout);
            bottomShadow.setVisibility(View.GONE);
        }
        // Reset every pause, so checkout only spares the first pause after it.
        checkingOut = false;
        // Playback stops only while the shared splash flag is false; cloud and call adapters are
        // refreshed so their rows show the stopped state.
        if (!AppConfigHolder.defaultConfig.isSplashShown) {
            if (localFragment != null) {
                localFragment.stopPlayNotClose();
            }
            if (serverFragment != null && serverFragment.adapter != null && serverFragment.adapter.isPlaying) {
                serverFragment.adapter.stopPlayback();
                serverFragment.adapter.notifyDataSetChanged();
            }
            if (callFragment != null && callFragment.adapter != null && callFragment.adapter.isPlaying) {
                callFragment.adapter.stopPlayback();
                callFragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registerEventBus call from init before the base class tears down.
        unregisterEventBus(this);
        super.onDestroy();
    }

}
