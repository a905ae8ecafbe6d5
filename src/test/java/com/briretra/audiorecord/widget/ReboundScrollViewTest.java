package com.briretra.audiorecord.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PlaybackControl;

/** The VIP screen's rebound view: a pull down refreshes, a pull up does nothing while load more is off, and loads once it is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReboundScrollViewTest {
    private final int[] calls = new int[2];

    @Test
    public void pullingDownRefreshesAndPullingUpDoesNotLoadMore() {
        ReboundScrollView view = laidOut();

        drag(view, 10, 700);   // 690 px at drag rate 0.2 is past the 60 px trigger
        assertEquals(1, calls[0]);
        assertTrue(view.isRefreshing());
        view.finishRefresh();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(view.isRefreshing());

        drag(view, 10, 60);    // 50 px at 0.2 is too short to refresh again
        assertEquals(1, calls[0]);
        drag(view, 700, 10);
        assertEquals(0, calls[1]);
        assertFalse(view.isLoading());
    }

    private ReboundScrollView laidOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReboundScrollView view = new ReboundScrollView(activity);
        view.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        view.setOnRefreshLoadMoreListener(new PlaybackControl() {
            @Override
            public void start() {
                calls[0]++;
            }

            @Override
            public void stop() {
                calls[1]++;
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    @Test
    public void withLoadMoreOnAPullUpLoadsUntilThereIsNoMoreData() {
        ReboundScrollView view = laidOut();
        view.setEnableLoadMore(true);   // as the music list turns it on when a page is full
        drag(view, 700, 10);
        assertEquals(1, calls[1]);
        assertTrue(view.isLoading());
        view.finishLoadMoreWithNoMoreData();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(view.isLoading());
        drag(view, 700, 10);
        assertEquals(1, calls[1]);
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
