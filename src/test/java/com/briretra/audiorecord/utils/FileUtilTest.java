package com.briretra.audiorecord.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FileUtilTest {

    @Test
    public void renamedTitlesBecomeValidFileNames() {
        assertTrue(FileUtil.isValidFatFilename("录音 01.mp3"));
        assertFalse(FileUtil.isValidFatFilename("a/b:c?.mp3"));
        assertEquals("a_b_c_.mp3", FileUtil.buildValidFatFilename("a/b:c?.mp3"));
    }

    @Test
    public void newRecordingsNeverOverwriteAnExistingFile() throws Exception {
        File dir = Files.createTempDirectory("rec").toFile();
        String first = FileUtil.makeRingtoneFilename(dir.getPath(), "会议", ".wav");
        assertEquals(new File(dir, "会议.wav").getPath(), first);
        assertTrue(new File(first).createNewFile());
        assertEquals(new File(dir, "会议1.wav").getPath(), FileUtil.makeRingtoneFilename(dir.getPath(), "会议", ".wav"));
    }

    @Test
    public void playerAndCalendarTimes() {
        assertEquals("01:05", TimeUtils.toTime(65_400));
        assertEquals("1:00:00", TimeUtils.toTime(3_600_000));
        assertEquals("00:01:05", TimeUtils.toTimeLong(65_400));
        // the record calendar keys its day marks as yyyyMMdd
        assertEquals("20240305", TimeUtils.dataToString(2024, 3, 5));
        assertEquals(TimeUtils.getMillisDay(2024, 3, 5, 0, 0, 0) + 86_399_000L,
                TimeUtils.getMillisDay(2024, 3, 5, 23, 59, 59));
    }
}
