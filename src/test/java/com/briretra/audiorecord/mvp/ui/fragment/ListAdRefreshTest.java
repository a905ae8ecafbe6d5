package com.briretra.audiorecord.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppAdManagerHolder;

/** A list whose ad failed (1002) asks the ad manager once more, and a second "no ad" ends there. */
@RunWith(RobolectricTestRunner.class)
public class ListAdRefreshTest {
    @Test
    public void failedListAdIsAskedOnceMore() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CallListFragment list = CallListFragment.newInstance(1, false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        AppAdManagerHolder.adLoader.callRecordAds = null;

        list.handler.sendEmptyMessage(1002);
        for (int i = 0; i < 10 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
        assertEquals(List.of(list.handler), AppAdManagerHolder.adLoader.callRecordAds);
    }
}
