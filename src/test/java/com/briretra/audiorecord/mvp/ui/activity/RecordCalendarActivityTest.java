package com.briretra.audiorecord.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.presenter.RCalendarPresenter;
import com.briretra.audiorecord.utils.TimeUtils;
import com.haibin.calendarview.BaseMonthView;
import com.haibin.calendarview.CalendarView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.litepal.LitePal;

import unnamed.ActionDispatcher;
import unnamed.CalendarInfo;
import unnamed.RecordModel;

/** The calendar screen marks the days its loader reports, and a tap on a day selects it with its mark. */
@RunWith(RobolectricTestRunner.class)
public class RecordCalendarActivityTest {

    @Test
    public void loadedMarksShowOnTheirDaysAndATapSelectsADay() throws InterruptedException {
        LitePal.initialize(RuntimeEnvironment.getApplication());   // as after the privacy agreement
        RecordCalendarActivity activity = Robolectric.buildActivity(RecordCalendarActivity.class).setup().get();
        CalendarView calendar = activity.calendarView;
        for (int i = 0; i < 100 && calendar.delegate.schemeDatesMap == null; i++) {   // the screen's own load (no marks yet)
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int year = calendar.getCurYear();
        int month = calendar.getCurMonth();
        RCalendarPresenter presenter = (RCalendarPresenter) activity.getPresenter();
        CalendarInfo marked = RecordModel.createItem(presenter.model, year, month, 15, "2");
        marked.mark = "meeting";
        Map<String, CalendarInfo> days = new HashMap<>();
        days.put(TimeUtils.dataToString(year, month, 15), marked);
        new ActionDispatcher(presenter, 2).onComplete(days);   // as the loader's answer arrives

        BaseMonthView page = calendar.monthPager.findViewWithTag(calendar.monthPager.getCurrentItem());
        tap(page, 15);
        assertEquals("meeting", activity.selectedDayData.mark);
        assertEquals("2", activity.selectedDayData.scheme);
        assertEquals(year + "年" + month + "月15日", activity.timeText.getText().toString());

        tap(page, 16);
        assertEquals(16, activity.curDay);
        assertNull(activity.selectedDayData.mark);
    }

    /** Job 58: a recording started from the calendar's record button on another day is filed under that day. */
    @Test
    public void recordButtonFilesTheRecordingUnderTheChosenDay() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        RecordCalendarActivity activity = Robolectric.buildActivity(RecordCalendarActivity.class).setup().get();
        CalendarInfo day = new CalendarInfo();
        day.year = 2024;
        day.month = 3;
        day.day = 5;
        activity.showDayInfo(day);
        activity.findViewById(R.id.cal_record_live).performClick();
        assertEquals("20240305", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(unnamed.RecordManager.getRecordStartTime())));
    }

    /** The screen's load answering after the screen was closed is dropped instead of crashing the app. */
    @Test
    public void loadAnsweringAfterTheScreenClosedIsDropped() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        org.robolectric.android.controller.ActivityController<RecordCalendarActivity> screen = Robolectric.buildActivity(RecordCalendarActivity.class).setup();
        RCalendarPresenter presenter = (RCalendarPresenter) screen.get().getPresenter();
        screen.pause().stop().destroy();
        new ActionDispatcher(presenter, 2).onComplete(new HashMap<String, CalendarInfo>());
    }

    private static void tap(BaseMonthView page, int day) {
        int index = 0;
        while (page.items.get(index).day != day || page.items.get(index).month != page.month) {
            index++;
        }
        float x = index % 7 * page.itemWidth + page.itemWidth / 2f;
        float y = index / 7 * page.itemHeight + page.itemHeight / 2f;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
