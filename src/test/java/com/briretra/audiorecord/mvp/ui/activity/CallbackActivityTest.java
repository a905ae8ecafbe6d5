package com.briretra.audiorecord.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallbackActivityTest {

    public static class Events {
        final List<EventMessage> received = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMessage message) {
            received.add(message);
        }
    }

    @Test
    public void qqPayCallbackReportsNotPaidAndCloses() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            Activity activity = Robolectric.buildActivity(CallbackActivity.class).setup().get();
            assertEquals(1, events.received.size());
            EventMessage message = events.received.get(0);
            assertEquals(41, message.getEventType());
            assertEquals(activity.getString(R.string.toast_coin_pay_cancel), message.getMsg());
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
