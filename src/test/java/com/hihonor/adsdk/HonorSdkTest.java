package com.hihonor.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.hihonor.adsdk.base.dp.entity.AdTrack;
import com.hihonor.adsdk.base.track.adapter.QuickAppAddAdapter;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bundled Honor ad SDK's own rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HonorSdkTest {

    private static AdTrack track(String body, String recordId) {
        AdTrack track = new AdTrack();
        track.setBody(body);
        track.setRecordId(recordId);
        return track;
    }

    @Test
    public void quickAppTracksMergeIntoOnePostReport() {
        QuickAppAddAdapter adapter = new QuickAppAddAdapter();
        List<AdTrack> merged = adapter.merge(Arrays.asList(
                track("[{\"a\":1}]", "r1"), track("not json", "r2"), track("[{\"b\":2},5]", "r3")));
        assertEquals(1, merged.size());
        AdTrack report = merged.get(0);
        // bodies that are no JSON array are skipped, non-object elements dropped; every record id is kept
        assertEquals("[{\"a\":1},{\"b\":2}]", report.getBody());
        assertEquals("[\"r1\",\"r2\",\"r3\"]", report.getRecordIds());
        assertEquals("POST", report.getMethod());
        assertNull(adapter.merge(Arrays.asList(track("[]", "r4"))));
    }
}
