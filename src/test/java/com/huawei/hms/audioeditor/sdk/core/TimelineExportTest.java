package com.huawei.hms.audioeditor.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.history.HistoryCallback;
import com.huawei.hms.audioeditor.sdk.history.HistoryManager;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The editor's delete (with undo) on a lane, then speed, volume, fade-in and equalizer through the export. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimelineExportTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void deletedAssetIsUndoneAndTheRestIsExportedFasterQuieterAndFadedIn() throws Exception {
        File tone = tmp.newFile("tone.wav");
        writeTone(tone, 2);
        HuaweiAudioEditor editor = HuaweiAudioEditor.create(RuntimeEnvironment.getApplication());
        editor.initEnvironment();
        HAETimeLine timeLine = editor.getTimeLine();
        HAEAudioLane lane = timeLine.appendAudioLane();
        HAEAudioAsset first = lane.appendAudioAsset(tone.getPath(), 0);
        lane.appendAudioAsset(tone.getPath(), first.getEndTime());
        assertEquals(4000, timeLine.getEndTime(), 50);

        // Deleting the first asset pulls the second to the start; undo puts both back.
        HistoryManager history = new HistoryManager();
        DeleteAssetCommand delete = new DeleteAssetCommand(lane, 0, true);
        assertTrue(delete.doExecute());
        history.addOperation(delete);
        assertEquals(1, lane.getAssets().size());
        assertEquals(0, lane.getAssetByIndex(0).getStartTime());
        String[] undone = new String[1];
        history.undo(new HistoryCallback() {
            @Override
            public void success(String description) {
                undone[0] = description;
            }

            @Override
            public void onFailed() {
            }
        });
        assertEquals("删除", undone[0]);
        assertEquals(2, lane.getAssets().size());
        assertEquals(first.getEndTime(), lane.getAssetByIndex(1).getStartTime(), 1);

        assertTrue(lane.deleteAsset(1, false));
        HAEAudioAsset asset = (HAEAudioAsset) lane.getAssetByIndex(0);
        asset.setSpeed(2f);
        asset.setVolume(0.5f);
        asset.setFadeInTimeMs(300);
        File out = new File(tmp.getRoot(), "out/edited.wav");
        CountDownLatch done = new CountDownLatch(1);
        String[] failure = new String[1];
        editor.setExportAudioCallback(new HuaweiAudioEditor.ExportAudioCallback() {
            @Override
            public void onCompileProgress(long time, long duration) {
            }

            @Override
            public void onCompileFinished() {
                done.countDown();
            }

            @Override
            public void onCompileFailed(int errCode, String errorMsg) {
                failure[0] = errorMsg;
                done.countDown();
            }
        });
        HAEAudioProperty property = new HAEAudioProperty();
        property.setChannels(1);
        editor.exportAudio(property, out.getPath());
        assertTrue(done.await(60, TimeUnit.SECONDS));
        assertNull(failure[0]);

        short[] samples = readPcm(out);
        assertEquals(44100, samples.length, 2205); // 2 s at double speed
        assertTrue(peak(samples, 0, 441) < peak(samples, 22050, 22491) / 4); // faded in
        assertEquals(0.5 * 16000, peak(samples, 22050, 22491), 800); // half volume
    }

    @Test
    public void equalizerGainsOfAnAssetAreAppliedInTheExport() throws Exception {
        File tone = tmp.newFile("tone.wav");
        writeTone(tone, 1);
        HuaweiAudioEditor editor = HuaweiAudioEditor.create(RuntimeEnvironment.getApplication());
        editor.initEnvironment();
        HAEAudioLane lane = editor.getTimeLine().appendAudioLane();
        lane.appendAudioAsset(tone.getPath(), 0);
        RequestParas paras = new RequestParas();
        paras.setEqModule(1);
        paras.setsEQLGain(new int[] {0, 0, 0, 0, -12, 0, 0, 0, 0, 0}); // the 500 Hz band, around the 440 Hz tone
        lane.setRequestParas(0, paras);
        File out = new File(tmp.getRoot(), "eq.wav");
        CountDownLatch done = new CountDownLatch(1);
        editor.setExportAudioCallback(new HuaweiAudioEditor.ExportAudioCallback() {
            @Override
            public void onCompileProgress(long time, long duration) {
            }

            @Override
            public void onCompileFinished() {
                done.countDown();
            }

            @Override
            public void onCompileFailed(int errCode, String errorMsg) {
                done.countDown();
            }
        });
        HAEAudioProperty property = new HAEAudioProperty();
        property.setChannels(1);
        editor.exportAudio(property, out.getPath());
        assertTrue(done.await(60, TimeUnit.SECONDS));

        assertTrue(peak(readPcm(out), 22050, 26460) < 16000 / 2);
    }

    private static void writeTone(File file, int seconds) throws IOException {
        int n = 44100 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(44100).putInt(88200).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(n * 2);
        for (int i = 0; i < n; i++) {
            b.putShort((short) (16000 * Math.sin(2 * Math.PI * 440 * i / 44100.0)));
        }
        Files.write(file.toPath(), b.array());
    }

    private static short[] readPcm(File wav) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        b.position(12);
        while (true) {
            String id = new String(new byte[] {b.get(), b.get(), b.get(), b.get()});
            int size = b.getInt();
            if (id.equals("data")) {
                short[] out = new short[Math.min(size, b.remaining()) / 2];
                b.asShortBuffer().get(out);
                return out;
            }
            b.position(b.position() + size);
        }
    }

    private static int peak(short[] s, int from, int to) {
        int max = 0;
        for (int i = from; i < to; i++) {
            max = Math.max(max, Math.abs(s[i]));
        }
        return max;
    }
}
