/*
 * Routes callbacks from many unrelated screens through one class: each instance pairs an integer
 * type with a target object, and each callback casts target to the class that type expects, so a
 * mismatched pair fails with ClassCastException on first use. Methods that serve more than one
 * screen switch on type and send every unmatched value to the default branch. The work covers
 * formatting info events for a log writer, opening web pages, soft keyboard layout changes, SQLite
 * statement binding, API results for two presenters, calendar updates, the repeat play switch,
 * confirm dialogs and the volume screen's render callbacks.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.view.View;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.AudioList;
import com.briretra.audiorecord.bean.audio.VoiceRoot;
import com.briretra.audiorecord.mvp.presenter.RCalendarPresenter;
import com.briretra.audiorecord.mvp.presenter.ServerListPresenter;
import com.briretra.audiorecord.mvp.presenter.UnregisterPresenter;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivacyActivity;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecordCalendarActivity;
import com.briretra.audiorecord.mvp.ui.activity.UserInfoActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.activity.VolumeActivity;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarFragment;
import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;
import com.briretra.audiorecord.mvp.ui.fragment.TextToAudioFragment;
import com.briretra.audiorecord.mvp.ui.fragment.TipsTextFragment;
import com.briretra.audiorecord.utils.CompareListUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ActionDispatcher implements ClickListener, CompletionCallback, AskDialogListener, ApiResultCallback, MonthChangeListener, ImageSizeProbe, IntListener, com.briretra.audiorecord.widget.SwitchButton.OnCheckedChangeListener, ConvertProgressCallback {
    /**
     * Selects which branch a multi-purpose callback takes, and so also what class target must be.
     */
    public final int type;
    /**
     * The object the callbacks act on; its required class depends on type and on which callback
     * runs.
     */
    public final Object target;

    public ActionDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Creates a type-11 instance whose target is a new empty ArrayList with initial capacity 2.
     */
    public ActionDispatcher() {
        this.type = 11;
        this.target = new ArrayList(2);
    }

    private void noop_resume() {
    }

    private void noop_start() {
    }

    private void noop_stop() {
    }

    private void noop_init() {
    }

    /**
     * Target must be a MultiTypeHandler; a null handler or a message that is not a String means
     * nothing is written.
     */
    public void uploadInfo(BaseInfoEvent event) {
        MultiTypeHandler handler = (MultiTypeHandler) this.target;
        if (handler != null && (event.message instanceof String)) {
            handler.writeLog(event.category, getInfoEventString(event), event.level, 104);
        }
    }

    /**
     * Builds "header|key:value, key:value|message": the header part is left out when the header is
     * null or empty, and the field part with its closing bar only when properties is null, so an
     * empty map still yields a lone "|". For example header "H", properties {"a":"1"} and message
     * "m" give "H|a:1|m".
     */
    public static String getInfoEventString(BaseInfoEvent event) {
        StringBuilder sb = new StringBuilder();
        String header = event.header;
        if (!TextUtils.isEmpty(header)) {
            sb.append(header);
            sb.append("|");
        }
        StringBuilder fields = new StringBuilder();
        HashMap map = event.properties;
        if (map != null) {
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = null;
                String value = null;
                // A key or value that is not a String fails the cast and stays null, so the empty
                // checks below skip that entry.
                try {
                    key = (String) entry.getKey();
                    value = (String) entry.getValue();
                } catch (Throwable ignored) {
                }
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    // The parsed number is divided by 1048576 and printed with at most two
                    // decimals: "3145728" gives "3GB" and "1572864" gives "1.5GB"; an unparsable
                    // value stays 0 and gives "0GB".
                    if ("RAMSize".equals(key)) {
                        long ramSize = 0;
                        try {
                            ramSize = Long.parseLong(value);
                        } catch (Throwable ignored) {
                        }
                        value = new DecimalFormat("##.##").format(((float) ramSize) / 1048576.0f) + "GB";
                    }
                    // Same scaling and formatting as RAMSize.
                    if ("InternalFreeSpace".equals(key)) {
                        long freeSpace = 0;
                        try {
                            freeSpace = Long.parseLong(value);
                        } catch (Throwable ignored) {
                        }
                        value = new DecimalFormat("##.##").format(((float) freeSpace) / 1048576.0f) + "GB";
                    }
                    fields.append(key);
                    fields.append(":");
                    fields.append(value);
                    if (it.hasNext()) {
                        fields.append(", ");
                    }
                }
            }
            fields.append("|");
        }
        sb.append(fields.toString());
        // StringBuilder.append(Object) writes "null" when the message is null.
        return sb.append(event.message).toString();
    }

    /**
     * Type 0 expects a PrivacyActivity and opens the statement page; any other type expects a
     * VipRechargeActivity, which is marked as leaving before its agreement page opens in
     * WebviewActivity.
     */
    @Override
    public void onClick() {
        switch (this.type) {
            case 0:
                Object privacyActivity = this.target;
                WebviewActivity.start((PrivacyActivity) privacyActivity, "http://apps.example/Lpds304/statement/index?id=5");
                return;
            default:
                VipRechargeActivity vipRechargeActivity = (VipRechargeActivity) this.target;
                vipRechargeActivity.leavingPage = true;
                WebviewActivity.start(vipRechargeActivity, "https://render.alipay.com/p/yuyan/180020010001196791/preview.html?agreementId=AG00000051");
                return;
        }
    }

    /**
     * Keyboard shown: the target TipsTextFragment hides its spacer and bottom bar with GONE so
     * they take no space; the height is only logged.
     */
    @Override
    public void onSelected(int hiddenHeight) {
        MiscUtils3.logIntMessage("软键盘显示：", hiddenHeight);
        TipsTextFragment fragment = (TipsTextFragment) this.target;
        fragment.spaceView.setVisibility(View.GONE);
        fragment.botLayout.setVisibility(View.GONE);
    }

    /**
     * Delegates to the target SQLiteStatement, where bind indexes are 1-based.
     */
    public void bindLong(int index, long value) {
        ((SQLiteStatement) this.target).bindLong(index, value);
    }

    /**
     * Keyboard hidden: the spacer returns at once, while a type-27 MultiTaskRunnable built on this
     * dispatcher is posted on the bottom bar to run 100 ms later.
     */
    @Override
    public void onScrolled(int hiddenHeight) {
        MiscUtils3.logIntMessage("软键盘关闭：", hiddenHeight);
        TipsTextFragment fragment = (TipsTextFragment) this.target;
        fragment.spaceView.setVisibility(View.VISIBLE);
        fragment.botLayout.postDelayed(new MultiTaskRunnable(this, 27), 100);
    }

    /**
     * Same delegation for text values, with the same 1-based index.
     */
    public void bindString(int index, String value) {
        ((SQLiteStatement) this.target).bindString(index, value);
    }

    /**
     * Type 8 serves ServerListPresenter and every other type UnregisterPresenter; any error shows
     * the attached view its empty state, and a null view means nothing happens.
     */
    @Override
    public void onError(ApiException exception) {
        switch (this.type) {
            case 8:
                ServerListPresenter presenter = (ServerListPresenter) this.target;
                if (presenter.getView() != null) {
                    ((ServerListView) presenter.getView()).showEmptyList();
                    return;
                }
                return;
            default:
                UnregisterPresenter unregisterPresenter = (UnregisterPresenter) this.target;
                if (unregisterPresenter.getView() != null) {
                    ((AudioListView) unregisterPresenter.getView()).showEmptyState();
                    return;
                }
                return;
        }
    }

    /**
     * Target must be a RecordCalendarActivity; the icon is the up arrow in month view and the down
     * arrow otherwise, and is skipped while the fragment or its button is null.
     */
    public void updateMonthIcon(boolean isMonthView) {
        LogUtil.e("日历.isMonthView==" + isMonthView);
        CalendarFragment calendarFragment = ((RecordCalendarActivity) this.target).calendarFragment;
        if (calendarFragment != null && calendarFragment.openButton != null) {
            if (isMonthView) {
                calendarFragment.openButton.setImageResource(R.drawable.icon_cal_up);
            } else {
                calendarFragment.openButton.setImageResource(R.drawable.icon_cal_down);
            }
        }
    }

    /**
     * The preference is written before branching, so turning the switch on and off are both
     * persisted. Turning on only sends an analytics event whose label depends on login and then
     * VIP state, so VIP is checked only for logged-in users; turning off stops the current
     * playback.
     */
    @Override
    public void onCheckedChanged(boolean isChecked) {
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        SPUtils.put("play_repeat", isChecked);
        TextToAudioFragment fragment = (TextToAudioFragment) this.target;
        if (isChecked) {
            Context context = TextToAudioFragment.getSaveContext(fragment);
            if (AppConfig.isUserLoggedIn()) {
                if (appConfig.isVip()) {
                    NetworkUtils.sendEventWithType(context, "2021_main_dubbing", "VIP_开启循环播放");
                    return;
                } else {
                    NetworkUtils.sendEventWithType(context, "2021_main_dubbing", "普通用户_开启循环播放");
                    return;
                }
            }
            NetworkUtils.sendEventWithType(context, "2021_main_dubbing", "未登录_开启循环播放");
            return;
        }
        fragment.stopPlay();
    }

    @Override
    public void onClickCancel() {
        int i = this.type;
    }

    /**
     * Confirm handler; any type other than 3, 5 or 15 closes the target, which must then be a
     * WebviewActivity.
     */
    @Override
    public void onClickSure() {
        int i = this.type;
        // Type 3: the target RealTimeRecordActivity is the Context for both the recharge screen,
        // opened with home_come_type 1, and the analytics event.
        if (i == 3) {
            Context context = (RealTimeRecordActivity) this.target;
            int code = CallCoinActivity.DEFAULT_TYPE;
            Intent intent = new Intent(context, CallCoinActivity.class);
            intent.putExtra("home_come_type", 1);
            context.startActivity(intent);
            NetworkUtils.sendEventWithType(context, "2022_realtime_coin_first", "统计用户在实时录音转文字功能里点击开始录音，跳转充值录音币的次数，点击一次，次数+1");
        } else if (i == 5) {
            RecordFragment recordFragment = (RecordFragment) this.target;
            recordFragment.setControlsEnabled(false);
            NetworkUtils.sendEvent("record_cancel_home");
            MiscUtils3.postEvent(7, EventBus.getDefault());
        } else if (i == 15) {
            UserInfoActivity activity = (UserInfoActivity) this.target;
            int flag = UserInfoActivity.DEFAULT_FLAG;
            PermissionHelper.reqCamera(activity, new GalleryPermissionListener(activity));
        } else {
            ((WebviewActivity) this.target).finish();
        }
    }

    @Override
    public void onComplete(Object result) {
        // The presenter's view must be a RecordCalendarActivity, and result must be a map keyed by
        // the date strings TimeUtils.dataToString produces.
        RCalendarPresenter rCalendarPresenter = (RCalendarPresenter) this.target;
        RecordCalendarView view = (RecordCalendarView) rCalendarPresenter.getView();
        // With no attached view the result is dropped and guideEnabled keeps its value for a later
        // result.
        if (view == null) {
            return;
        }
        Map<String, CalendarInfo> schemeMap = (Map<String, CalendarInfo>) result;
        RecordCalendarActivity recordCalendarActivity = (RecordCalendarActivity) view;
        recordCalendarActivity.calendarView.setSchemeDate(schemeMap);
        // Only a result delivered while guideEnabled is set picks the selected day; a day with no
        // entry in the map leaves selectedDayData null.
        if (recordCalendarActivity.guideEnabled) {
            recordCalendarActivity.selectedDayData = schemeMap.get(TimeUtils.dataToString(recordCalendarActivity.curYear, recordCalendarActivity.curMonth, recordCalendarActivity.curDay));
        }
        // Cleared on every delivered result, so later results leave selectedDayData alone.
        recordCalendarActivity.guideEnabled = false;
    }

    /**
     * Same type split as onError; a response counts only when isResult() is true and its list is
     * non-empty, otherwise the view shows its empty state.
     */
    @Override
    public void onNext(Object response) {

        switch (this.type) {
            case 8:
                ServerListPresenter presenter = (ServerListPresenter) this.target;
                if (presenter.getView() != null) {
                    BaseResponse baseResponse = (BaseResponse) response;
                    if (baseResponse.isResult()) {
                        List<AudioBean> list = ((AudioList) baseResponse.getData()).getList();
                        if (list != null && list.size() > 0) {
                            // The server list goes through CompareListUtils before display, so the
                            // view receives the compared list rather than the raw one.
                            List<AudioBean> checkedList = CompareListUtils.getInstance().compareCheckoutListSer(list);
                            ((ServerListView) presenter.getView()).showAudioList(checkedList);
                            return;
                        }
                        ((ServerListView) presenter.getView()).showEmptyList();
                        return;
                    }
                    ((ServerListView) presenter.getView()).showEmptyList();
                    return;
                }
                return;
            default:
                UnregisterPresenter unregisterPresenter = (UnregisterPresenter) this.target;
                if (unregisterPresenter.getView() != null) {
                    BaseResponse voiceResponse = (BaseResponse) response;
                    // Each access re-reads getData(), which must be a VoiceRoot; null data or a
                    // null or empty voice list falls to the empty state.
                    if (voiceResponse.isResult() && voiceResponse.getData() != null && ((VoiceRoot) voiceResponse.getData()).getVoice_list() != null && ((VoiceRoot) voiceResponse.getData()).getVoice_list().size() > 0) {
                        ((AudioListView) unregisterPresenter.getView()).showTokenList(((VoiceRoot) voiceResponse.getData()).getVoice_list());
                        return;
                    } else {
                        ((AudioListView) unregisterPresenter.getView()).showEmptyState();
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Type 17: the volume screen's ffmpeg render (target is the screen's MultiTypeHandler). The
     * written copy becomes what the play button plays; a failed render leaves nothing to save.
     */
    @Override
    public void onMessage(String path) {
        // The volume screen is reached through the handler's own target field; the progress dialog
        // closes before the new path is stored.
        VolumeActivity activity = (VolumeActivity) ((MultiTypeHandler) this.target).target;
        activity.volumeDialog.dismiss();
        activity.volumeLayout.audioPath = path;
    }

    /**
     * Forwards each progress value to the same dialog that onMessage and onStart dismiss.
     */
    @Override
    public void onProgress(int progress) {
        ((VolumeActivity) ((MultiTypeHandler) this.target).target).volumeDialog.setProgress(progress);
    }

    @Override
    public void onConvertCanceled() {
    }

    /**
     * Closes the progress dialog, clears outputPath and shows the file error toast.
     */
    @Override
    public void onStart() {
        VolumeActivity activity = (VolumeActivity) ((MultiTypeHandler) this.target).target;
        activity.volumeDialog.dismiss();
        activity.outputPath = "";
        ToastUtil.s(activity.getString(R.string.toast_file_error));
    }

    /**
     * Only type 6 adds the target to the description, labelled as a fragment.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 6:
                return super.toString() + "{fragment=" + this.target + "}";
            default:
                return super.toString();
        }
    }
}
