/*
 * Runs the private-record settings screen: a master switch, six toggle rows built from stored
 * AppConfig values, and a banner ad. VIP gating runs through the presenter. checkVipStatus either
 * opens the VIP dialog directly or requests praise info, whose callback onPraiseInfo opens it. A
 * return with request code 1001 sets needRefresh, and the next onResume acts on it once. A VIP
 * user gets private record enabled; for anyone else the pending row (selectedIndex), its stored
 * preference (actionType) and the master switch are rolled back. Leaving by the back key or the
 * top-left view first posts event 91, which says whether any volume-key option is on.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.PrivateRecordBean;
import com.briretra.audiorecord.bean.praise.PraiseInfo;
import com.briretra.audiorecord.mvp.presenter.VipDialogPresenter;
import com.briretra.audiorecord.mvp.ui.adapter.PrivateSettingAdapter;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.widget.SwitchButton;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActionDispatcher;
import unnamed.ActionDispatcher3;
import unnamed.NativeAdSequence;
import unnamed.AppAdManager;
import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.ClickReenableTask;
import unnamed.AskDialog;
import unnamed.TextBuilderUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.MiscUtils3;
import unnamed.MultiTypeHandler;
import unnamed.VipDialogView;
import unnamed.ShowDialogRunnable;
import unnamed.ToastDialog;
import unnamed.VipAskDialog;

public class PrivateRecordActivity extends MvpBaseActivity implements VipDialogView, View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    public ImageView topLeftView;
    public TextView titleText;
    public View topLine;
    public RecyclerView settingList;
    public SwitchButton mainSwitch;
    public View closeView;
    public FrameLayout adContainer;

    public ArrayList settingItems;
    public PrivateSettingAdapter settingAdapter;

    /**
     * Index into settingItems of the row being turned on; -1 means none, and clearSelectedItem
     * then does nothing.
     */
    public int selectedIndex = -1;
    /**
     * Row type id whose stored flag clearPendingFlag resets; only 3, 4, 6 and 7 match a case, so
     * -1, 2 and 5 change nothing.
     */
    public int actionType = -1;
    /**
     * Set only by a result for request 1001 and cleared at the end of every onResume, so the VIP
     * check after a purchase attempt runs once.
     */
    public boolean needRefresh = false;
    public VipAskDialog vipDialog;
    public ToastDialog extraDialog;
    public AskDialog tipDialog;
    public NativeAdSequence adLoader;
    /**
     * Bound to the main looper so the delayed dialog show and the click re-enable task run on the
     * UI thread; onDestroy empties its queue.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_private_record;
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new VipDialogPresenter(this);
    }

    /**
     * Presenter messages sent here are dropped; nothing is displayed.
     */
    @Override
    public final void showToast(String msg) {

    }

    @Override
    public final void initDatas() {
        topLeftView = findViewById(R.id.top_left_view);
        titleText = findViewById(R.id.top_title_text);
        topLine = findViewById(R.id.top_line);
        settingList = findViewById(R.id.record_setting_list);
        mainSwitch = findViewById(R.id.private_main_switch);
        closeView = findViewById(R.id.record_setting_close_view);
        adContainer = findViewById(R.id.record_ad_container);
        topLeftView.setOnClickListener(this);
        topLeftView.setVisibility(View.VISIBLE);
        topLine.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.private_record_title));
        mainSwitch.setChecked(AppConfig.isPrivateRecordEnabled());
        // The close view is visible exactly when private record is off, matching the switch's
        // starting state.
        closeView.setVisibility(AppConfig.isPrivateRecordEnabled() ? View.GONE : View.VISIBLE);
        mainSwitch.setOnCheckedChangeListener(new ActionDispatcher3(this, 2));
        settingItems = new ArrayList();
        // Rows carry type ids 2 to 7 in two groups of three. Only the first row of a group has a
        // group title (the others pass ""), the fifth argument is true only on each group's third
        // row, and the last argument is the stored on/off state.
        settingItems.add(new PrivateRecordBean(2, getString(R.string.private_record_start_shake), getString(R.string.private_record_start_shake_toast), getString(R.string.private_record_group_1), false, AppConfig.isPrivateRecordStartShake()));
        settingItems.add(new PrivateRecordBean(3, getString(R.string.private_record_start_add), getString(R.string.private_record_start_add_toast), "", false, AppConfig.isPrivateRecordStartAdd()));
        settingItems.add(new PrivateRecordBean(4, getString(R.string.private_record_start_reduce), getString(R.string.private_record_start_reduce_toast), "", true, AppConfig.isPrivateRecordStartReduce()));
        settingItems.add(new PrivateRecordBean(5, getString(R.string.private_record_stop_shake), getString(R.string.private_record_stop_shake_toast), getString(R.string.private_record_group_2), false, AppConfig.isPrivateRecordStopShake()));
        settingItems.add(new PrivateRecordBean(6, getString(R.string.private_record_stop_add), getString(R.string.private_record_stop_add_toast), "", false, AppConfig.isPrivateRecordStopAdd()));
        settingItems.add(new PrivateRecordBean(7, getString(R.string.private_record_stop_reduce), getString(R.string.private_record_stop_reduce_toast), "", true, AppConfig.isPrivateRecordStopReduce()));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        settingList.setLayoutManager(manager);
        settingAdapter = new PrivateSettingAdapter(R.layout.item_private_setting, settingItems);
        settingList.setAdapter(settingAdapter);
        settingAdapter.changeListener = new ActionDispatcher(this, 1);
        // The null check keeps a second banner from loading if initDatas runs again on the same
        // instance.
        if (adLoader == null) {
            adLoader = AppAdManager.loadBanner(this, getSupportFragmentManager(), adContainer,
                    70, "YOUR_AD_ID_1", "YOUR_AD_ID_2",
                    "YOUR_AD_ID_3", "YOUR_AD_ID_4", "YOUR_AD_ID_5", "YOUR_AD_ID_6");
        }
    }

    /**
     * The dialog is built on first use and reused afterwards. flag 1 shows its experience view,
     * and any other value hides it. The show is delayed 100 ms through mainHandler, and the
     * listener is replaced on every call.
     */
    public final void showVipDialog(int flag) {
        if (vipDialog == null) {
            // The weak reference is read back straight away while this activity is still strongly
            // held, so get() returns this activity.
            final Reference activity = new WeakReference(this);
            VipAskDialog dialog = new VipAskDialog();
            dialog.content = getString(R.string.dialog_vip_content3);
            dialog.sureText = getString(R.string.dialog_vip_right2);
            dialog.initDialog((Activity) activity.get());
            vipDialog = dialog;
        }
        View experienceView = vipDialog.experienceView;
        if (flag == 1) {
            experienceView.setVisibility(View.VISIBLE);
        } else {
            experienceView.setVisibility(View.GONE);
        }
        // Posting instead of showing at once means onDestroy can cancel a show that is still
        // pending.
        mainHandler.postDelayed(new ShowDialogRunnable(this), 100);
        vipDialog.listener = new MultiTypeHandler(this, 0);
    }

    @Override
    public void onClick(View view) {
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        if (view.getId() == R.id.top_left_view) {
            // The event goes out before finish so subscribers get the final volume-key state on
            // this exit path too.
            postVolumeRecordEvent();
            finish();
        }
    }

    /**
     * Sets openVolumeRecord from the four add/reduce options only; the two shake options are
     * ignored. For example, with only start-shake on, the flag is false; with only stop-reduce on,
     * it is true.
     */
    public static void postVolumeRecordEvent() {
        final EventMessage message = new EventMessage(91);
        if (AppConfig.isPrivateRecordStartAdd() || AppConfig.isPrivateRecordStartReduce()
                || AppConfig.isPrivateRecordStopAdd() || AppConfig.isPrivateRecordStopReduce()) {
            message.setOpenVolumeRecord(true);
        } else {
            message.setOpenVolumeRecord(false);
        }
        EventBus.getDefault().post(message);
    }

    @Override
    public final void onBackPressed() {
        postVolumeRecordEvent();
        super.onBackPressed();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001: a logged-in non-VIP user is sent on to the recharge screen with 15, and
        // onResume later decides whether the pending change stays. A logged-out user only gets the
        // refresh mark.
        if (requestCode == 1001) {
            needRefresh = true;
            if (AppConfig.isUserLoggedIn()) {
                if (!AppConfigHolder.defaultConfig.isVip()) {
                    VipRechargeActivity.startWithAct(this, 15);
                }
            }
        } else if (requestCode == 1002) {
            // Request 1002: ClickReenableTask runs half a second later on the main thread.
            mainHandler.postDelayed(new ClickReenableTask(this, 5), 500);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (needRefresh) {
            // A non-VIP result undoes the whole pending change: the row's visual state, its stored
            // preference, the switch, and the private-record flag.
            if (AppConfigHolder.defaultConfig.isVip()) {
                AppConfig.setPrivateRecord(true);
            } else {
                clearSelectedItem();
                clearPendingFlag();
                mainSwitch.setChecked(false);
                AppConfig.setPrivateRecord(false);
            }
        }
        needRefresh = false;
    }

    public final void clearSelectedItem() {
        // Needs selectedIndex to be a valid position in settingItems (0 to 5); any other value
        // except -1 makes get throw.
        if (selectedIndex != -1 && settingAdapter != null) {
            ((PrivateRecordBean) settingItems.get(selectedIndex)).setOpen(false);
            settingAdapter.notifyItemChanged(selectedIndex);
        }
    }

    // Turns off the volume-key setting that was being enabled when VIP was required.
    public final void clearPendingFlag() {
        // Types 2 and 5 (the shake rows) and the default -1 fall through with no write.
        switch (actionType) {
            case 3:
                SPUtils.put("private_record_start_add", Boolean.FALSE);
                break;
            case 4:
                SPUtils.put("private_record_start_reduce", Boolean.FALSE);
                break;
            case 6:
                SPUtils.put("private_record_stop_add", Boolean.FALSE);
                break;
            case 7:
                SPUtils.put("private_record_stop_reduce", Boolean.FALSE);
                break;
        }
    }

    /**
     * A user id of "-1" opens the dialog with the experience view hidden and sends no request. Any
     * other id becomes a member_id, channel, target and version map for queryPraiseInfo, whose
     * answer arrives in onPraiseInfo. getUserId must not return null, or equals throws.
     */
    public static void checkVipStatus(final PrivateRecordActivity activity) {
        final String userId = AppConfigHolder.defaultConfig.getUserId();
        if (userId.equals("-1")) {
            activity.showVipDialog(0);
        } else {
            final HashMap map = TextBuilderUtil.singletonMap("member_id", userId);
            map.put("channel", AppConfig.getChannel(activity));
            map.put("target", "a_lyds");
            map.put("current_version", AppVersionHolder.appVersion);
            ((VipDialogPresenter) activity.getPresenter()).queryPraiseInfo(map);
        }
    }

    @Override
    public final void onDestroy() {
        // Each dialog is released and nulled, and the handler queue is cleared, so a pending 100
        // ms show cannot run against a destroyed activity.
        if (vipDialog != null) {
            vipDialog.release();
            vipDialog = null;
        }
        if (extraDialog != null) {
            extraDialog.release();
            extraDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.release();
            tipDialog = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (adLoader != null) {
            adLoader.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onPraiseInfo(PraiseInfo info) {
        // Stores the praise detail, tutorial and tip globally first; then entry_open of 1 shows
        // the experience view in the dialog.
        AppConfigHolder.defaultConfig.setPraiseDetail(info.getDetail(), info.getTutorial(), info.getTip());
        showVipDialog(info.getEntry_open());
    }

    @Override
    public final void onVipRequired() {
        // A VIP requirement from the presenter always opens the dialog with the experience view
        // hidden.
        showVipDialog(0);
    }
}
