package com.briretra.audiorecord.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.briretra.audiorecord.bean.audio.LabelInfo;
import com.briretra.audiorecord.bean.noise.NoiseData;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's LitePal models stored and read back with the queries that LitePalUtils makes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LitePalModelsTest {

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void labelsAreFoundUpdatedAndDeletedByTheirConditions() {
        assertTrue(new LabelInfo(1000L, 12.3f, "first", "/rec/a.mp3").save());
        new LabelInfo(2000L, 4.5f, "other", "/rec/b.mp3").save();

        List<LabelInfo> found = LitePal.where("filePath = ? and point = ?", "/rec/a.mp3", 12.3f + "").find(LabelInfo.class);
        assertEquals(1, found.size());
        assertEquals("first", found.get(0).getName());
        assertEquals(1000L, found.get(0).getTime());

        // saveOrUpdate on a matching point rewrites that row instead of adding one
        LabelInfo renamed = new LabelInfo(1000L, 12.3f, "renamed", "/rec/a.mp3");
        assertTrue(renamed.saveOrUpdate("point = ?", "" + renamed.getPoint()));
        // updateAll writes only what a fresh object does not have: here the content
        LabelInfo change = new LabelInfo();
        change.setContent("note");
        assertEquals(1, change.updateAll("filePath = ?", "/rec/a.mp3"));
        found = LitePal.where("filePath = ? ", "/rec/a.mp3").find(LabelInfo.class);
        assertEquals(1, found.size());
        assertEquals("renamed", found.get(0).getName());
        assertEquals("note", found.get(0).getContent());

        assertEquals(1, found.get(0).delete());
        assertEquals(1, LitePal.deleteAll(LabelInfo.class, "filePath = ?", "/rec/b.mp3"));
        assertTrue(LitePal.findAll(LabelInfo.class).isEmpty());
    }

    @Test
    public void noiseRecordsWithoutANoArgumentConstructorComeBackInOrder() {
        NoiseData older = new NoiseData(100L, 200L, 100L, "home", 40.5f, 60f, 20f);
        NoiseData newer = new NoiseData(300L, 500L, 200L, "street", 70f, 90.25f, 50f);
        older.save();
        newer.save();
        List<NoiseData> list = LitePal.order("startTime desc").find(NoiseData.class);
        assertEquals(2, list.size());
        assertEquals(newer, list.get(0));
        assertEquals(older, list.get(1));
    }
}
