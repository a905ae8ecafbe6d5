package com.briretra.audiorecord.jobs;

import static com.briretra.audiorecord.jobs.EditJobsTest.await;
import static com.briretra.audiorecord.jobs.EditJobsTest.duration;
import static com.briretra.audiorecord.jobs.EditJobsTest.ffmpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.StartTest;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.LabelInfo;
import com.briretra.audiorecord.bean.audio.SplitItem;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity;
import com.briretra.audiorecord.mvp.ui.adapter.EditToolAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.ClipFragment;
import com.briretra.audiorecord.mvp.ui.fragment.MusicFragment;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditMusicFragment;
import com.briretra.audiorecord.service.AudioTaskService;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.nodoubleclick.AntiShake;
import com.briretra.audiorecord.widget.RangeSeekBar;
import com.briretra.audiorecord.widget.Split2Layout;

import java.io.File;
import java.io.FileDescriptor;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.AudioUtil;
import unnamed.AudioPathUtils;

/** The audio editor's tools (jobs 28-32), each opened in the editor the way the app opens a recording (the long-audio editor for 30 minutes and more); inputs are ffmpeg tones. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolJobsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    Application app;

    @Before
    public void agreedUser() throws Exception {
        // the click guard forgets earlier tests' taps: an editor's done (top_right_view) tapped by the test before, within its 500 ms (real time), dropped this test's done
        for (int i = 0; i < 20; i++) AntiShake.check(new Object());
        EditJobsTest.newEventBus();
        app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).initSdks();
        SPUtils.put("is_agree_privacy", Boolean.TRUE);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO);
    }

    /** Job 28: a 10 s recording is wider than the screen; a finger drags the trim tool's start marker to the right edge
     *  and lets go, over and again, while the wave follows each released marker, until the end marker is on screen; it drags
     *  the end marker to 9 s and the start marker back left twice; delete cuts that middle part out. */
    @Test
    public void trimCutsTheSelectionOut() throws Exception {
        AudioClipActivity editor = editor(recording("talk", 10), 7);
        assertFalse(ShadowToast.showedToast(app.getString(R.string.toast_wave_load_error)));   // job 27: the wave loads without the load-error toast
        ClipFragment clip = editor.clipFragment;
        int edge = clip.waveformView.getWidth() - 10;
        for (int i = 0; i < 4; i++) {
            drag(clip.startMarker, edge);   // each 150 px on: the released marker is centred, so the start reaches 755 px (8.8 s) of 862
        }
        drag(clip.endMarker, clip.maxPos * 9 / 10 - clip.scrollOffset);   // on screen now: to 9 s
        drag(clip.startMarker, 10);
        drag(clip.startMarker, 10);   // to about 5.5 s
        double cut = clip.waveformView.pixelsToSeconds(clip.endPos) - clip.waveformView.pixelsToSeconds(clip.startPos);
        StartTest.touch(clip.requireView().findViewById(R.id.fragment_clip_del));   // a finger on the trim tool's delete, below the wave
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent reopen = shadowOf(app).getNextStartedActivity();
        AudioBean trimmed = (AudioBean) reopen.getSerializableExtra("audio_bean");
        assertEquals("talk_Edit", trimmed.getTitle());
        assertEquals(10 - cut, duration(trimmed.getFilePath()), 0.1);
        int seconds = (int) Math.round(10 - cut);
        track(trimmed.getFilePath(), 2, seconds, tone(440, 2, seconds));
        AudioClipActivity trimmedEditor = Robolectric.buildActivity(AudioClipActivity.class, reopen).setup().get();
        await(() -> trimmedEditor.samplePlayer != null);
        StartTest.touch(trimmedEditor.findViewById(R.id.top_right_view));   // done (the top bar's end) saves the trimmed recording as a row
        await(() -> LitePal.where("filePath = ?", AudioPathUtils.getAppFilesDir() + "talk_Edit.wav").find(AudioBean.class).size() == 1);
    }

    /** A finger's drag of a marker to a window x, through the window: down on the marker's shown part, moved, let go; the view then has 5 s to follow. */
    static void drag(View marker, int x) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue("no marker to hold: " + marker, marker.getGlobalVisibleRect(shown));
        View window = marker.getRootView();
        long now = SystemClock.uptimeMillis();
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, shown.centerX()}, {MotionEvent.ACTION_MOVE, x}, {MotionEvent.ACTION_UP, x}}) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], step[1], shown.centerY(), 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Job 29: the split tool's wave scrolled to 4 s and split; done exports the two parts and opens their join in the editor. */
    @Test
    public void splitWritesTheParts() throws Exception {
        AudioClipActivity editor = editor(recording("song", 12), -1);
        tool(editor, 2);
        Split2Layout split = editor.splitFragment.splitLayout;
        int fourSeconds = ((SplitItem) split.splitItems.get(0)).getViewWidth() / 3;
        split.scrollWaveList.scrollBy(fourSeconds, 0);   // the finger moves the wave under the centre line
        editor.splitFragment.requireView().findViewById(R.id.split_click).performClick();
        editor.findViewById(R.id.top_right_view).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(4.0, duration(AudioPathUtils.getEditTempDir() + "split_audio_0.wav"), 0.1);
        assertEquals(8.0, duration(AudioPathUtils.getEditTempDir() + "split_audio_1.wav"), 0.1);
        AudioBean joined = (AudioBean) shadowOf(app).getNextStartedActivity().getSerializableExtra("audio_bean");
        assertEquals(12.0, duration(joined.getFilePath()), 0.1);
    }

    /** Job 30: in the replace tool a 1 s take (660 Hz in the microphone) recorded at 1 s of a 4 s recording replaces 1-2 s; the editor opens the result. */
    @Test
    public void takeReplacesASegment() throws Exception {
        AudioClipActivity editor = editor(recording("speech", 4), -1);
        tool(editor, 0);
        int oneSecond = editor.maxPos / 4;   // a quarter of the 4 s wave's width in pixels, inside the drawn view
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            editor.mWaveformView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, oneSecond, 10, 0));
        }
        byte[] take = tone(660, 1, 1);
        AtomicInteger said = microphone(take);
        String takeWav = AudioPathUtils.getEditTempDir() + "replace_record.wav";
        track(takeWav, 1, 1, take);
        View record = editor.recordFragment.requireView().findViewById(R.id.clip_tihuan);
        record.performClick();
        await(() -> said.get() >= take.length);
        record.performClick();
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent cover = shadowOf(app).getNextStartedService();
        assertEquals(1.0f, cover.getFloatExtra("start_time", 0), 0.05f);
        assertEquals(takeWav, cover.getStringExtra("path_2"));
        // the service decodes both into the recordings folder, then the phone's extractor reads them through file descriptors
        track(AudioPathUtils.getAppFilesDir() + "decode_speech.wav", 2, 4, tone(440, 2, 4));
        track(AudioPathUtils.getAppFilesDir() + "decode_replace_record.wav", 2, 1, tone(660, 2, 1));
        DataSource.setFileDescriptorTransform((fd, offset) -> pathOf(fd));
        Robolectric.buildService(AudioTaskService.class, cover).create().get().onHandleIntent(cover);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        String replaced = ((AudioBean) shadowOf(app).getNextStartedActivity().getSerializableExtra("audio_bean")).getFilePath();
        assertEquals(4.0, duration(replaced), 0.1);
        assertTrue(musicLevel(replaced, "1.1") > musicLevel(replaced, "2.5") + 10);
    }

    /** The microphone saying the PCM once, at its rate (44.1 kHz mono), then silence; counts the bytes said. */
    static AtomicInteger microphone(byte[] pcm) {
        AtomicInteger said = new AtomicInteger();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                int n = Math.max(0, Math.min(size, (pcm.length - said.get()) / 2));
                java.nio.ByteBuffer.wrap(pcm, said.get(), n * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(data, offset, n);
                said.addAndGet(n * 2);
                try {
                    Thread.sleep(Math.max(10, n * 1000L / 44100));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return n;
            }
        });
        return said;
    }

    /** The path of the file behind a descriptor, as the phone's extractor opens it. */
    static String pathOf(FileDescriptor fd) {
        try {
            java.lang.reflect.Field number = FileDescriptor.class.getDeclaredField("fd");
            number.setAccessible(true);
            return java.nio.file.Files.readSymbolicLink(java.nio.file.Paths.get("/proc/self/fd/" + number.getInt(fd))).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Job 31: a label added where the wave is tapped in the label tool; done stores it, and the tool shows it when the recording is opened again. */
    @Test
    public void labelIsStoredAndShown() throws Exception {
        AudioBean memo = recording("memo", 4);
        AudioClipActivity editor = editor(memo, -1);
        tool(editor, 4);
        int twoSeconds = editor.maxPos / 2;   // the middle of the 4 s wave's width in pixels, inside the drawn view
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            editor.mWaveformView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, twoSeconds, 10, 0));
        }
        editor.labelFragment.requireView().findViewById(R.id.label_add_layout).performClick();
        editor.findViewById(R.id.top_right_view).performClick();
        List<LabelInfo> stored = LitePal.where("filePath = ?", memo.getFilePath()).find(LabelInfo.class);
        assertEquals(1, stored.size());
        assertEquals(2000, stored.get(0).getTime(), 50);
        AudioClipActivity again = editor(memo, -1);
        tool(again, 4);
        RecyclerView shown = again.labelFragment.labelList;
        assertEquals(1, shown.getAdapter().getItemCount());
        assertEquals(stored.get(0).getName(), ((TextView) shown.getChildAt(0).findViewById(R.id.item_label_name)).getText().toString());
    }

    /** Job 31: a label's text edited in one recording leaves the label at the same place in another recording as it was. */
    @Test
    public void labelEditKeepsTheOtherRecordingsLabel() throws Exception {
        AudioBean memo = recording("memo", 4);
        AudioBean talk = recording("talk", 4);
        for (AudioBean audio : new AudioBean[] {memo, talk}) {   // a label at 2 s in each
            AudioClipActivity editor = editor(audio, -1);
            tool(editor, 4);
            int twoSeconds = editor.maxPos / 2;
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                editor.mWaveformView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, twoSeconds, 10, 0));
            }
            editor.labelFragment.requireView().findViewById(R.id.label_add_layout).performClick();
            editor.findViewById(R.id.top_right_view).performClick();
            Thread.sleep(510);   // the buttons' double-tap guard
        }
        AudioClipActivity again = editor(memo, -1);
        tool(again, 4);
        again.labelFragment.labelList.getChildAt(0).findViewById(R.id.item_label_content).performClick();
        again.labelFragment.labelDialog.inputView.setText("call the bank");
        again.labelFragment.labelDialog.inputView.getRootView().findViewById(R.id.dialog_edit_sure).performClick();
        assertEquals("call the bank", LitePal.where("filePath = ?", memo.getFilePath()).find(LabelInfo.class).get(0).getContent());
        List<LabelInfo> kept = LitePal.where("filePath = ?", talk.getFilePath()).find(LabelInfo.class);
        assertEquals(1, kept.size());
        assertEquals(2000, kept.get(0).getTime(), 50);
    }

    /** Job 32: music picked in the music tool (the picker's answer) is mixed in by done; the new recording is louder where the music plays. */
    @Test
    public void backingMusicIsMixedIn() throws Exception {
        AudioClipActivity editor = editor(recording("voice", 4), -1);
        tool(editor, 5);
        MusicFragment music = editor.musicFragment;
        music.requireView().findViewById(R.id.music_add).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(MusicTypeActivity.class.getName(), picker.getComponent().getClassName());
        MusicInfo song = new MusicInfo();
        song.setName("song");
        song.setMusic_url(new File(dir.getRoot(), "song.mp3").getPath());
        song.setTime_length(2000);
        ffmpeg("-f", "lavfi", "-i", "sine=f=660:d=2", "-ar", "44100", "-ac", "2", song.getMusic_url());
        ShadowMediaMetadataRetriever.addMetadata(AudioPathUtils.getEditTempDir() + "mix_temp_file2.mp3", MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("audio_bean", song));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // the tool sets the music's wave up half a second later
        assertTrue(music.ready);
        editor.findViewById(R.id.top_right_view).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        String mixed = ((AudioBean) shadowOf(app).getNextStartedActivity().getSerializableExtra("audio_bean")).getFilePath();
        assertEquals(4.0, duration(mixed), 0.1);
        assertTrue(musicLevel(mixed, "0") > musicLevel(mixed, "2.5") + 10);   // the 660 Hz music plays for its 2 s only
    }

    /** Job 28 in the long-audio editor: the range bar's start thumb dragged; cut keeps the range from there to the end of the 30 minutes. */
    @Test
    public void longTrimKeepsTheDraggedRange() throws Exception {
        AudioEditActivity editor = longEditor("lecture");
        tool(editor, 1);
        RangeSeekBar bar = editor.waveLayout.rangeBar;
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 2}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1], 5, 0));
        }
        long start = editor.waveLayout.startTime;
        assertEquals(TimeUtils.toTimeLong(start), editor.cutFragment.startTimeText.getText().toString());
        editor.cutFragment.requireView().findViewById(R.id.fragment_clip_cut).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        AudioBean trimmed = (AudioBean) shadowOf(app).getNextStartedActivity().getSerializableExtra("audio_bean");
        assertEquals(1800 - start / 1000.0, duration(trimmed.getFilePath()), 0.1);
    }

    /** Job 30 in the long-audio editor: a take recorded where the wave was tapped (between two whole seconds) goes to the cover service at that time. */
    @Test
    public void longTakeReplacesAtTheTappedTime() throws Exception {
        AudioEditActivity editor = longEditor("meeting");
        tool(editor, 0);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            editor.waveLayout.waveView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 81, 10, 0));
        }
        long tapped = editor.waveLayout.currentPlayTime;
        byte[] take = tone(660, 1, 1);
        AtomicInteger said = microphone(take);
        track(AudioPathUtils.getEditTempDir() + "replace_record.wav", 1, 1, take);
        View record = editor.coverFragment.requireView().findViewById(R.id.clip_tihuan);
        record.performClick();
        await(() -> said.get() >= take.length);
        record.performClick();
        await(() -> shadowOf(app).peekNextStartedService() != null);
        assertTrue(tapped % 1000 != 0);
        assertEquals(tapped / 1000f, shadowOf(app).getNextStartedService().getFloatExtra("start_time", 0), 0.001f);
    }

    /** Job 32 in the long-audio editor: music that isn't audio fails the mix; its progress closes and no recording opens. */
    @Test
    public void longMixThatFailsClosesItsProgress() throws Exception {
        AudioEditActivity editor = longEditor("voice");
        tool(editor, 5);
        EditMusicFragment music = editor.musicFragment;
        music.requireView().findViewById(R.id.music_add).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        MusicInfo song = new MusicInfo();
        song.setName("noise");
        song.setMusic_url(new File(dir.getRoot(), "noise.mp3").getPath());
        song.setTime_length(2000);
        java.nio.file.Files.write(new File(song.getMusic_url()).toPath(), new byte[1000]);
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("audio_bean", song));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        editor.findViewById(R.id.top_right_view).performClick();
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        await(() -> !progress.isShowing());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /** A 30-minute recording (an 8 kHz mono WAV tone) opened as its list row opens it: in the long-audio editor, once its working copy is made. */
    AudioEditActivity longEditor(String title) throws Exception {
        String wav = new File(dir.getRoot(), title + ".wav").getPath();
        ffmpeg("-f", "lavfi", "-i", "sine=f=440:d=1800", "-ar", "8000", "-ac", "1", wav);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(wav), MediaFormat.createAudioFormat("audio/raw", 8000, 1), new byte[1600]);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1_800_000, 0));
        AudioBean bean = new AudioBean();
        bean.setFilePath(wav);
        bean.setTitle(title);
        bean.setType("wav");
        bean.setTime_length("1800000");
        bean.save();
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AudioUtil.startAudioEditor(list, bean, 0, -1);
        AudioEditActivity editor = Robolectric.buildActivity(AudioEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        await(() -> editor.toolList.getAdapter() != null);
        return editor;
    }

    /** A tool of the long-audio editor's grid tapped (0 replace, 1 trim, 5 music). */
    static void tool(AudioEditActivity editor, int position) {
        EditToolAdapter tools = (EditToolAdapter) editor.toolList.getAdapter();
        tools.getOnItemClickListener().onItemClick(tools, null, position);
        EditJobsTest.idle();
    }

    /** The phone's extractor, decoder and metadata reader give this 44.1 kHz PCM for the file. */
    static void track(String path, int channels, int seconds, byte[] pcm) {
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 44100, channels);
        format.setLong(MediaFormat.KEY_DURATION, seconds * 1_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, pcm);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
    }

    /** A 16-bit 44.1 kHz tone. */
    static byte[] tone(int hz, int channels, int seconds) {
        java.nio.ByteBuffer pcm = java.nio.ByteBuffer.allocate(44100 * 2 * channels * seconds).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; pcm.hasRemaining(); i++) {
            pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * (i / channels) / 44100.0)));
        }
        return pcm.array();
    }

    /** The mean level in dB of 660 Hz (the music, the take) in 0.8 s of a file from a time. */
    static double musicLevel(String path, String from) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-ss", from, "-t", "0.8", "-i", path, "-af", "bandpass=f=660:width_type=h:width=30,volumedetect", "-f", "null", "-").redirectErrorStream(true).start();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("mean_volume: (-?[0-9.]+) dB").matcher(new String(p.getInputStream().readAllBytes()));
        assertTrue(m.find());
        return Double.parseDouble(m.group(1));
    }

    /** A tool of the editor's tool grid tapped (0 replace, 1 trim, 2 split, 4 labels, 5 music). */
    static void tool(AudioClipActivity editor, int position) {
        RecyclerView tools = editor.toolList;
        ((EditToolAdapter) tools.getAdapter()).getOnItemClickListener().onItemClick((EditToolAdapter) tools.getAdapter(), null, position);
        EditJobsTest.idle();
    }

    /** The editor as a recording's list row opens it (AudioUtil.startAudioEditor), with the home tool type; loaded. */
    AudioClipActivity editor(AudioBean recording, int tool) {
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AudioUtil.startAudioEditor(list, recording, 0, tool);
        Intent open = shadowOf(list).getNextStartedActivity();
        AudioClipActivity editor = Robolectric.buildActivity(AudioClipActivity.class, open).setup().get();
        await(() -> editor.samplePlayer != null);
        return editor;
    }

    /** A stereo 44.1 kHz WAV tone as a saved recording; the phone's extractor, decoder and metadata reader read its PCM and length (the test stands in for them). */
    AudioBean recording(String title, int seconds) throws Exception {
        String wav = new File(dir.getRoot(), title + ".wav").getPath();
        ffmpeg("-f", "lavfi", "-i", "sine=f=440:d=" + seconds, "-ar", "44100", "-ac", "2", wav);
        track(wav, 2, seconds, tone(440, 2, seconds));
        AudioBean bean = new AudioBean();
        bean.setFilePath(wav);
        bean.setTitle(title);
        bean.setType("wav");
        bean.setTime_length(String.valueOf(seconds * 1000));
        bean.save();
        return bean;
    }
}
