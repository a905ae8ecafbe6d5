/*
 * Calendar screen that lists the recordings of one chosen day and lets the user mark that day,
 * start a recording or step through a one-time guide. initDatas binds the views, sends their
 * clicks to onClick, registers with EventBus, starts an AudioLoadTask on the presenter's model and
 * adds a CalendarFragment whose arguments hold the start and end millis of today. showDayInfo
 * stores the picked day in curYear, curMonth, curDay and selectedDate, then calls loadRecords,
 * which passes that day's millis range to whichever local, server and call child fragments
 * calendarFragment holds. EventBus events 49 and 51 repeat the load or reset the pager, and
 * onDestroy stops the child adapters' shared players before unregistering.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.presenter.RCalendarPresenter;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarCallFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarServerFragment;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.calendar.CalendarLinearLayout;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionDispatcher;
import unnamed.AnimationCallback;
import unnamed.AppConfigHolder;
import unnamed.AudioLoadTask;
import unnamed.CalendarAnimEndListener;
import unnamed.CalendarAnimListener;
import unnamed.YearViewAnimEndListener;
import unnamed.AnimatorEndHandler;
import unnamed.MiscUtils3;
import unnamed.CommonUtils2;
import unnamed.CalendarInfo;
import unnamed.CalendarSelectListener;
import unnamed.RecordModel;
import unnamed.NetworkUtils;
import unnamed.MultiTypeHandler;
import unnamed.MarkEditDialog;
import org.greenrobot.eventbus.Subscribe;
import unnamed.RecordCalendarView;
import unnamed.YearChangeListener;

public class RecordCalendarActivity extends MvpBaseActivity implements
        RecordCalendarView, CalendarSelectListener,
        YearChangeListener,
        View.OnClickListener {
    public static final int NO_VALUE = 0;
    /**
     * Set once in initDatas; loadRecords, event 51 and onDestroy all do nothing with the children
     * while it is null.
     */
    public CalendarFragment calendarFragment;
    public ImageView backButton;
    public TextView timeText;
    public CalendarLinearLayout containerLayout;
    public CalendarView calendarView;
    public CalendarLayout calendarLayout;
    public ImageView markButton,liveRecordButton,callRecordButton;
    //引导
    public boolean guideEnabled=true;
    public LinearLayout guideRootLayout;
    public ImageView guideSkipButton,guideNextButton;
    public View guideBotSpace;
    public ImageView guideTop,guideBot,guideMark;

    public int curYear, curMonth, curDay;
    /**
     * Built by TimeUtils.dataToString; showDayInfo compares it to todayDate by string equality, so
     * both must come out in the same format.
     */
    public String selectedDate;//当前选择的时间
    public String todayDate = "";
    /**
     * Counts guide_next presses: 1 swaps the top hint for the bottom hint, 2 swaps that for the
     * mark hint, 3 or more hides the guide.
     */
    public int guideStep = 0;

    /**
     * Defaults to -1 when the launching intent has no "home_come_edit_type" extra; it is only
     * forwarded to the CalendarFragment arguments.
     */
    public int homeComeEditType = -1;
    /**
     * Stays null until showDayInfo runs, so pressing cal_mark before any day is picked only shows
     * the no-audio toast.
     */
    public CalendarInfo selectedDayData;

    /**
     * Built on the first cal_mark press and reused afterwards; its text is reset on every open.
     */
    public MarkEditDialog markDialog;

    @Override
    public final BasePresenter createPresenter() {
        return new RCalendarPresenter(this);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_record_calendar;
    }

    @Override
    public final void initDatas() {
        backButton = findViewById(R.id.cal_back);
        timeText = findViewById(R.id.cal_time);
        containerLayout = findViewById(R.id.cal_container_layout);
        calendarView = findViewById(R.id.calendarView);
        calendarLayout = findViewById(R.id.calendarLayout);
        markButton = findViewById(R.id.cal_mark);
        liveRecordButton = findViewById(R.id.cal_record_live);
        callRecordButton = findViewById(R.id.cal_record_call);

        guideRootLayout = findViewById(R.id.guide_root_layout);
        guideSkipButton = findViewById(R.id.guide_skip);
        guideNextButton = findViewById(R.id.guide_next);
        guideBotSpace = findViewById(R.id.guide_bot_space);
        guideTop = findViewById(R.id.guide_top);
        guideBot = findViewById(R.id.guide_bot);
        guideMark = findViewById(R.id.guide_mark);

        backButton.setOnClickListener(this);
        timeText.setOnClickListener(this);
        markButton.setOnClickListener(this);
        liveRecordButton.setOnClickListener(this);
        callRecordButton.setOnClickListener(this);
        guideSkipButton.setOnClickListener(this);
        guideNextButton.setOnClickListener(this);

        registerEventBus(this);

        Intent intent = getIntent();
        homeComeEditType = intent.getIntExtra("home_come_edit_type",-1);
        //显示引导
        boolean showGuide = (boolean) SPUtils.get("cal_guide_show", true);
        if(showGuide){
            guideRootLayout.setVisibility(View.VISIBLE);
            SPUtils.put("cal_guide_show",false);
        }else{
            guideRootLayout.setVisibility(View.GONE);
        }

        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnViewChangeListener(new ActionDispatcher(this, 4));

        //获取当前日期
        long curTime = System.currentTimeMillis();
        // todayDate comes from the system clock, while curYear, curMonth and curDay come from the
        // calendar view's own current date.
        todayDate = CommonUtils2.formatTime("yyyyMMdd", curTime);
        curYear = calendarView.getCurYear();
        curMonth = calendarView.getCurMonth();
        curDay = calendarView.getCurDay();
        timeText.setText(curYear + "年" + curMonth + "月" + curDay + "日");
        selectedDate = TimeUtils.dataToString(curYear, curMonth, curDay);

        RCalendarPresenter presenter = (RCalendarPresenter) getPresenter();
        RecordModel recordModel = presenter.model;
        ActionDispatcher loadCallback = new ActionDispatcher(presenter, 2);
        // Same load as EventBus event 49, so records are fetched once when the screen opens and
        // again on each such event.
        new AudioLoadTask(recordModel, loadCallback, 6).execute();

        // The day range runs from 00:00:00 to 23:59:59, so the end is the last whole second of the
        // day rather than the next midnight.
        long startTime = TimeUtils.getMillisDay(curYear, curMonth, curDay, 0, 0, 0);
        long endTime = TimeUtils.getMillisDay(curYear, curMonth, curDay, 23, 59, 59);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        CalendarFragment fragment = new CalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("start_time", startTime);
        bundle.putLong("end_time", endTime);
        bundle.putInt("home_come_edit_type", homeComeEditType);
        fragment.setArguments(bundle);
        calendarFragment = fragment;

        transaction.add(R.id.cal_container_layout, fragment);
        transaction.show(calendarFragment);
        transaction.commit();
        // The container layout is handed the fragment after the transaction is committed; the
        // commit itself runs asynchronously.
        containerLayout.setContainerFrag(fragment);
    }

    @Override
    public void onClick(View v) {
        // Taps that MiscUtils3.isFastClick flags are dropped, so double taps cannot open two
        // screens or dialogs.
        if(!MiscUtils3.isFastClick(v)){
            int id = v.getId();
            if (id == R.id.cal_back) {
                // Back leaves the screen only while calendarView.yearViewPager is hidden. Otherwise it calls
                // calendarView.closeYearSelectLayout() and stays.
                if(calendarView.yearViewPager.getVisibility() == View.VISIBLE){
                    calendarView.closeYearSelectLayout();
                }else{
                    finish();
                }
            } else if (id == R.id.cal_time) {
                // The time text toggles the year view: while it is open the tap closes it;
                // otherwise the block below opens it and leaves the title showing only the year.
                if(calendarView.yearViewPager.getVisibility() == View.VISIBLE){
                    calendarView.closeYearSelectLayout();
                }else{
                    if(!calendarLayout.isExpand()){
                        calendarLayout.expand();
                    }
                    // The year is copied before the animations start so the end listener and the
                    // title get the year that was current at the tap.
                    int curYear = this.curYear;
                    //切换到年份视图
                    CalendarLayout parentLayout = calendarView.parentLayout;
                    if (parentLayout != null && parentLayout.contentView != null && !parentLayout.isExpand()) {
                        calendarView.parentLayout.expand();
                    }
                    // The week pager is hidden and the delegate flag is set before animating, so
                    // the calendar treats the year layout as shown while the animations run.
                    calendarView.weekPager.setVisibility(View.GONE);
                    calendarView.delegate.isShowYearSelectedLayout = true;
                    CalendarLayout animLayout = calendarView.parentLayout;
                    if (animLayout != null) {
                        View contentView = animLayout.contentView;
                        if (contentView != null) {
                            // The content moves down by the layout height minus animLayout.monthView's
                            // height: a 1200px layout with a 200px monthView shifts 1000px, leaving
                            // exactly monthView's height uncovered at the top.
                            contentView.animate().translationY(animLayout.getHeight() - animLayout.monthView.getHeight()).setDuration(220L)
                                    .setInterpolator(new LinearInterpolator()).setListener(new CalendarAnimListener(animLayout));
                        }
                    }
                    // The week bar slides up by its own height in 260 ms, 40 ms longer than the
                    // 220 ms content slide; CalendarAnimEndListener receives the captured year.
                    calendarView.weekBar.animate().translationY(-calendarView.weekBar.getHeight()).setInterpolator(new LinearInterpolator())
                            .setDuration(260L).setListener(new CalendarAnimEndListener(calendarView, curYear));
                    // The month pager shrinks to zero scale over the same 260 ms to make room for
                    // the year grid.
                    calendarView.monthPager.animate().scaleX(0.0F).scaleY(0.0F).setDuration(260L)
                            .setInterpolator(new LinearInterpolator()).setListener(new YearViewAnimEndListener(calendarView, 0));
                    timeText.setText(curYear + "年");
                }
            } else if (id == R.id.cal_mark) {
                // A mark can only be edited for a picked day whose mark field is non-empty.
                if (this.selectedDayData == null || TextUtil.isEmpty(selectedDayData.mark)) {
                    ToastUtil.s(getString(R.string.toast_cur_day_noaudio));
                    return;
                }
                String content = selectedDayData.mark;
                if (markDialog == null) {
                    markDialog = new MarkEditDialog();
                    markDialog.initDialog(new WeakReference<>(this).get());
                }
                // A mark of "+" is treated as no text: the input is cleared with the cursor at 0,
                // otherwise it is prefilled with the cursor at the end, e.g. "meeting" puts it at
                // index 7.
                if (!content.equals("+")) {
                    markDialog.editInput.setText(content);
                    markDialog.editInput.setSelection(content.length());
                } else {
                    markDialog.editInput.setText("");
                    markDialog.editInput.setSelection(0);
                }
                markDialog.show();
                // The host callback is replaced on every open, after the dialog is shown.
                markDialog.host = new MultiTypeHandler(this, 3);
            } else if (id == R.id.cal_record_live) {
                //跳转到录制页面
                ContainerActivity.start(this, 6);
                NetworkUtils.sendEvent("home_live");
                // Stores the chosen day in the shared config, so the recording opened with type 6
                // is tied to selectedDate rather than to today.
                AppConfigHolder.defaultConfig.recordDate = selectedDate;
            } else if (id == R.id.cal_record_call) {
                //跳转到通话录音页面
                ContainerActivity.start(this, 7);
                NetworkUtils.sendEvent("home_call");
            } else if (id == R.id.guide_skip) {
                // Skip hides the guide with the same 500 ms scale animation and callback as
                // finishing the last guide step.
                AnimUtils.getInstance().hideScaleAnim(guideRootLayout, 500, new AnimationCallback(this, 5));
            } else if (id == R.id.guide_next) {
                guideStep += 1;
                if (guideStep == 1) {
                    guideTop.setVisibility(View.GONE);
                    guideBotSpace.setVisibility(View.VISIBLE);
                    guideBot.setVisibility(View.VISIBLE);
                } else if (guideStep == 2) {
                    guideBotSpace.setVisibility(View.GONE);
                    guideBot.setVisibility(View.GONE);
                    guideMark.setVisibility(View.VISIBLE);
                } else {
                    AnimUtils.getInstance().hideScaleAnim(guideRootLayout, 500, new AnimationCallback(this, 5));
                }
            }
        }
    }

    @Override
    public final void onResume() {
        // Clears isStopShakeEnabled each time the screen comes to the front, before the base class
        // resumes.
        AppConfigHolder.defaultConfig.isStopShakeEnabled = false;
        super.onResume();
    }

    /**
     * Copies the picked day into the current fields, updates the title and selectedDate, shows or
     * hides the call-record button, and refreshes all lists for that day.
     */
    public final void showDayInfo(CalendarInfo calendarInfo) {
        this.selectedDayData = calendarInfo;
        curYear = calendarInfo.year;
        curMonth = calendarInfo.month;
        curDay = calendarInfo.day;
        timeText.setText(curYear + "年" + curMonth + "月" + curDay + "日");
        selectedDate = TimeUtils.dataToString(curYear,curMonth,curDay);

        // Call recording is offered only for today: the button animates in over 200 ms if it was
        // GONE, and on any other day it animates out if visible, with AnimatorEndHandler receiving
        // the end.
        if(todayDate.equals(selectedDate)){
            if(callRecordButton.getVisibility() == View.GONE){
                AnimUtils.getInstance().showScaleAnim(callRecordButton,200,null);
            }
            callRecordButton.setVisibility(View.VISIBLE);
        }else {
            if(callRecordButton.getVisibility() == View.VISIBLE){
                AnimUtils.getInstance().hideScaleAnim(callRecordButton,200,new AnimatorEndHandler(this, 0));
            }
        }
        // An empty open type falls to the default branch of loadRecords, so all three child lists
        // reload for the new day.
        loadRecords("");
    }

    /**
     * openType must not be null, since a switch on a null String throws NullPointerException; both
     * callers pass a String into it.
     */
    public final void loadRecords(String openType){
        LogUtil.e("新的数据.传入的类型：" + openType);
        LogUtil.e("开始秒数："+TimeUtils.getMillisDay(curYear, curMonth, curDay, 0, 0, 0)+"，停止秒数："+TimeUtils.getMillisDay(curYear, curMonth, curDay, 23, 59, 59));

        if (calendarFragment != null) {
            // Recomputed from the current fields, so after showDayInfo the children receive the
            // newly picked day, e.g. 00:00:00 to 23:59:59 of that date.
            long startTime = TimeUtils.getMillisDay(curYear, curMonth, curDay, 0, 0, 0);
            long endTime = TimeUtils.getMillisDay(curYear, curMonth, curDay, 23, 59, 59);
            //"0"：云端，"1"：通话，"2"：本地，其它：全部刷新
            switch (openType) {
                case "0": {
                    CalendarServerFragment serverFragment = calendarFragment.serverFragment;
                    if (serverFragment != null) {
                        serverFragment.loadByCalendar(startTime, endTime);
                    }
                    break;
                }
                case "1": {
                    CalendarCallFragment callFragment = calendarFragment.callFragment;
                    if (callFragment != null) {
                        callFragment.filterByTime(startTime, endTime);
                    }
                    break;
                }
                case "2": {
                    CalendarLocalFragment localFragment = calendarFragment.localFragment;
                    if (localFragment != null) {
                        localFragment.loadAudioByDateRange(startTime, endTime);
                    }
                    break;
                }
                default: {
                    CalendarLocalFragment localFragment = calendarFragment.localFragment;
                    if (localFragment != null) {
                        localFragment.loadAudioByDateRange(startTime, endTime);
                    }
                    CalendarServerFragment serverFragment = calendarFragment.serverFragment;
                    if (serverFragment != null) {
                        serverFragment.loadByCalendar(startTime, endTime);
                    }
                    CalendarCallFragment callFragment = calendarFragment.callFragment;
                    if (callFragment != null) {
                        callFragment.filterByTime(startTime, endTime);
                    }
                    break;
                }
            }
            // These flags are set on every child that exists, whatever branch ran above, so even a
            // single-list refresh re-arms all three.
            CalendarLocalFragment localFragment = calendarFragment.localFragment;
            if (localFragment != null) {
                localFragment.localFlag = true;
            }
            CalendarServerFragment serverFragment = calendarFragment.serverFragment;
            if (serverFragment != null) {
                serverFragment.loadEnabled = true;
            }
            CalendarCallFragment callFragment = calendarFragment.callFragment;
            if (callFragment != null) {
                callFragment.autoRefresh = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage messageEvent) {
        // Event 49 reloads audio through the presenter and then refreshes the list named by the
        // event's open type; event 51 returns the fragment's pager to its first page unless the
        // event asks for sharing.
        switch (messageEvent.getEventType()) {
            case 49:
                String openType = messageEvent.getOpenType();
                RCalendarPresenter presenter = (RCalendarPresenter) getPresenter();
                RecordModel recordModel = presenter.model;
                ActionDispatcher loadCallback = new ActionDispatcher(presenter, 2);
                new AudioLoadTask(recordModel, loadCallback, 6).execute();

                //刷新数据
                loadRecords(openType);

                break;
            case 51:
                if(calendarFragment != null && !messageEvent.isNeedShare()){
                    if(calendarFragment.viewPager != null){
                        calendarFragment.viewPager.setCurrentItem(0);
                    }
                }
                break;
        }
    }

    /**
     * Only the title text changes; curYear and the selected day keep their values.
     */
    public final void showYear(int year) {
        timeText.setText(year + "年");
    }

    @Override
    public final void showLoadingDialog(String message) {

    }

    @Override
    public final void showToast(String desc) {

    }

    @Override
    public final void hideLoadingDialog() {

    }

    @Override
    public final void onDestroy() {

        // Each child and its adapter may be missing, so every level is null-checked before the
        // shared player is stopped; this runs before EventBus is unregistered and the base class
        // is destroyed.
        if(calendarFragment != null){
            if(calendarFragment.localFragment != null){
                if(calendarFragment.localFragment.mAdapter != null)
                    calendarFragment.localFragment.mAdapter.stopSharedPlayer();
            }
            if(calendarFragment.serverFragment != null){
                if(calendarFragment.serverFragment.audioAdapter != null)
                    calendarFragment.serverFragment.audioAdapter.stopSharedPlayer();
            }
            if(calendarFragment.callFragment != null){
                if(calendarFragment.callFragment.audioAdapter != null)
                    calendarFragment.callFragment.audioAdapter.stopSharedPlayer();
            }
        }
        unregisterEventBus(this);
        super.onDestroy();
    }

}
