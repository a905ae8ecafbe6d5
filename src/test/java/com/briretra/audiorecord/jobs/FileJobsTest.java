package com.briretra.audiorecord.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.databinding.FragmentVoiceBeautifierBinding;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioManageActivity;
import com.briretra.audiorecord.mvp.ui.activity.CheckinActivity;
import com.briretra.audiorecord.bean.audio.ToolInfo;
import com.briretra.audiorecord.mvp.ui.activity.DenoiseActivity;
import com.briretra.audiorecord.mvp.ui.activity.DialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivateDirActivity;
import com.briretra.audiorecord.mvp.ui.activity.VolumeActivity;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.ToolAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.VoiceContentAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.nodoubleclick.AntiShake;
import com.briretra.audiorecord.widget.filepicker.ui.LFilePickerActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.AppConfigHolder;
import unnamed.FileItemHolder;
import unnamed.AudioPathUtils;
import unnamed.RecordUtils;

/** The file jobs: the voice beautifier (43), the local recordings list (53) and importing audio (56). */
@RunWith(RobolectricTestRunner.class)
public class FileJobsTest {
    Application app;

    @Before
    public void agreedUser() {
        app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).initSdks();
        SPUtils.put("is_agree_privacy", Boolean.TRUE);
        AppConfigHolder.defaultConfig.recentAudios = null;
        AppConfigHolder.defaultConfig.isAdLoaded = false;   // out of the private folder (another test may leave it open)
        for (int i = 0; i < 20; i++) AntiShake.check(new Object());   // the click guard forgets earlier tests' taps
    }

    /** Job 53, rename: the row's swipe menu renames a recording; the row and its stored record take the new title. Then
     *  the row's rename icon, touched by a finger, opens the name dialog for that row and renames it again. */
    @Test
    public void renameRetitlesTheRecording() throws Exception {
        AudioBean memo = recording("memo");
        LocalListFragment list = localList(1);
        swipeMenu(list, 0, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_input)).setText("meeting");
        android.widget.TextView sure = dialog.findViewById(R.id.dialog_edit_sure);
        assertEquals("确定", sure.getText().toString());   // the confirm shows its word
        com.briretra.audiorecord.StartTest.touch(sure);   // and is touched by a finger
        idle();
        assertEquals("meeting", list.mAdapterList.get(0).getTitle());
        assertEquals("meeting", LitePal.where("filePath = ?", memo.getFilePath()).find(AudioBean.class).get(0).getTitle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the dialog closes
        list.mRecylerView.requestLayout();
        com.briretra.audiorecord.StartTest.touch(list.mRecylerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_audio_rename));
        assertTrue(dialog.isShowing());
        EditText input = dialog.findViewById(R.id.dialog_edit_input);
        assertEquals("meeting", input.getText().toString());   // the row's own title
        input.setText("interview");
        Thread.sleep(510);   // the click guard (500 ms per view id)
        com.briretra.audiorecord.StartTest.touch(sure);
        assertEquals("interview", list.mAdapterList.get(0).getTitle());
    }

    /** Job 53, share: the row's share card, touched by a finger, takes a new user (not VIP) to the share's VIP gate. */
    @Test
    public void shareCardOpensTheVipGate() throws Exception {
        recording("memo");
        LocalListFragment list = localList(1);
        list.mRecylerView.requestLayout();
        com.briretra.audiorecord.StartTest.touch(list.mRecylerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_audio_share));
        Intent gate = shadowOf(app).getNextStartedActivity();   // not a VIP: the VIP screen, for the share (8)
        assertEquals(DialogActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals(8, gate.getIntExtra("act_content", 0));
    }

    /** Job 53, delete: the swipe menu's delete, confirmed, removes the row, the file and its record. */
    @Test
    public void deleteRemovesTheRowAndTheFile() throws Exception {
        AudioBean memo = recording("memo");
        recording("other");
        LocalListFragment list = localList(2);
        int row = list.mAdapterList.get(0).getFilePath().equals(memo.getFilePath()) ? 0 : 1;
        swipeMenu(list, row, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ask_sure).performClick();
        idle();
        assertEquals(1, list.mAdapterList.size());
        assertEquals("other", list.mAdapterList.get(0).getTitle());
        assertFalse(new File(memo.getFilePath()).exists());
        assertTrue(LitePal.where("filePath = ?", memo.getFilePath()).find(AudioBean.class).isEmpty());
    }

    /** Job 53, play: a tapped row opens and plays its recording. */
    @Test
    public void tappedRowPlaysTheRecording() throws Exception {
        AudioBean memo = recording("memo");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(memo.getFilePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        LocalListFragment list = localList(1);
        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MediaPlayer player = list.mAudioAdapter.audioPlayer.player;
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(memo.getFilePath()), shadowOf(player).getDataSource());
        list.mRecylerView.requestLayout();   // laid out in its window again
        com.briretra.audiorecord.StartTest.touch(list.mRecylerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_audio_stop));   // the open row's stop, by a finger
        assertFalse(player.isPlaying());
    }

    /** Job 53, the row's menu: its "more" button, then a tool in the menu's grid, each by a finger, open the tool's
     *  screen for the recording (volume, then denoise), and its private-folder entry that folder; the recording, exported,
     *  has a teleprompter file, so the grid holds a fifth row of tools under the header's tag line. */
    @Test
    public void rowMenuToolsOpenTheirScreens() throws Exception {
        AudioBean memo = recording("memo");
        File tips = new File(app.getCacheDir(), "memo.txt");
        Files.writeString(tips.toPath(), "Good evening");
        memo.setTipPath(tips.getPath());
        memo.save();
        LocalListFragment list = localList(1);
        list.mAdapterList.get(0).setCheckouted(true);   // exported, as the export's answer marks the row: the menu's header shows its tag
        for (Object[] tool : new Object[][] {{18, VolumeActivity.class}, {17, DenoiseActivity.class}, {0, PrivateDirActivity.class}}) {
            Thread.sleep(510);   // the click guard (500 ms per view id)
            list.mRecylerView.requestLayout();
            com.briretra.audiorecord.StartTest.touch(list.mRecylerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_other_more));
            View menu = shadowOf(app).getLatestPopupWindow().getContentView();
            RecyclerView tools = menu.findViewById(R.id.popu_tool_list);
            java.util.List<ToolInfo> infos = ((ToolAdapter) tools.getAdapter()).getData();
            assertEquals(17, infos.size());
            View target = menu.findViewById(R.id.popu_enter_private_dir);   // "tool 0": the entry under the grid
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i).getTagId() == (int) tool[0]) {
                    target = tools.findViewHolderForAdapterPosition(i).itemView;
                }
            }
            com.briretra.audiorecord.StartTest.touch(target);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) tool[1]).getName(), opened.getComponent().getClassName());
            if ((int) tool[0] != 0) assertEquals(memo.getFilePath(), ((AudioBean) opened.getSerializableExtra("audio_bean")).getFilePath());
        }
    }

    /** Job 53, search: the search box (shown from ten recordings), touched by a finger and typed into, filters the list to the titles holding the text. */
    @Test
    public void searchFiltersTheList() throws Exception {
        recording("memo");
        for (int i = 0; i < 9; i++) recording("other" + i);
        LocalListFragment list = localList(10);
        EditText search = list.requireView().findViewById(R.id.contacts_header_search);
        com.briretra.audiorecord.StartTest.touch(search);
        assertTrue(search.hasFocus());
        search.onCreateInputConnection(new EditorInfo()).commitText("mem", 1);   // the keyboard's typing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, list.mAdapterList.size());
        assertEquals("memo", list.mAdapterList.get(0).getTitle());
    }

    /** Job 53, search: a title with a Turkish dotted capital I before the typed text is listed, the typed text marked in it. */
    @Test
    public void searchMarksTheTextInATitleWithADottedCapitalI() throws Exception {
        recording("\u0130stanbul memo");
        for (int i = 0; i < 9; i++) recording("other" + i);
        LocalListFragment list = localList(10);
        EditText search = list.requireView().findViewById(R.id.contacts_header_search);
        com.briretra.audiorecord.StartTest.touch(search);
        search.onCreateInputConnection(new EditorInfo()).commitText("memo", 1);   // the keyboard's typing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, list.mAdapterList.size());
        CharSequence title = ((AudioAdapter.AudioViewHolder) laidOut(list.mRecylerView).findViewHolderForAdapterPosition(0)).nameView.getText();
        android.text.Spanned marked = (android.text.Spanned) title;
        android.text.style.ForegroundColorSpan[] marks = marked.getSpans(0, marked.length(), android.text.style.ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals("memo", title.subSequence(marked.getSpanStart(marks[0]), marked.getSpanEnd(marks[0])).toString());
    }

    /** Job 53, multi-select: the manage screen deletes the ticked recordings and keeps the rest. */
    @Test
    public void manageScreenDeletesTheTickedRecordings() throws Exception {
        for (String name : new String[] {"one", "two", "three"}) recording(name);
        AudioManageActivity screen = Robolectric.buildActivity(AudioManageActivity.class, new Intent().putExtra("act_type", 0)).setup().get();
        LocalListFragment list = screen.localFragment;
        await(() -> list.mAdapterList.size() == 3);
        row(list, 0).performClick();
        Thread.sleep(510);   // the rows' double-tap guard
        row(list, 2).performClick();
        String kept = list.mAdapterList.get(1).getFilePath();
        screen.findViewById(R.id.audio_manage_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ask_sure).performClick();
        await(() -> list.mAdapterList.size() == 1);
        assertEquals(kept, list.mAdapterList.get(0).getFilePath());
        assertEquals(1, LitePal.findAll(AudioBean.class).size());
        assertEquals(1, new File(AudioPathUtils.getAppFilesDir()).listFiles(File::isFile).length);
    }

    /** Job 56: a file picked by a finger in the import screen's file picker is copied in and listed as a recording. */
    @Test
    public void importedFileBecomesARecording() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File song = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.wav");
        tone(song);
        Intent open = new Intent(app, CheckinActivity.class).putExtra("audio_state", false).putExtra("video_path", "");
        CheckinActivity screen = Robolectric.buildActivity(CheckinActivity.class, open).setup().get();
        screen.findViewById(R.id.top_right_change).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        LFilePickerActivity picker = Robolectric.buildActivity(LFilePickerActivity.class, pick).setup().get();
        idle();
        com.briretra.audiorecord.StartTest.touch(((FileItemHolder) picker.recyclerView.findViewHolderForAdapterPosition(picker.files.indexOf(song))).itemRoot);   // a finger on the file's row
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        await(screen::isFinishing);
        AudioBean imported = localList(1).mAdapterList.get(0);
        assertEquals("song", imported.getTitle());
        assertEquals(song.getPath(), imported.getFromPath());
        assertEquals(song.length(), new File(imported.getFilePath()).length());
    }

    /** Job 43: the voice beautifier's chosen effect, saved after the coin gate's confirm (event 111), gives a new recording:
     *  "clear" lifts the presence band over the lows, the original voice keeps the sound as it is. */
    @Test
    public void beautifiedRecordingIsSaved() throws Exception {
        AudioBean memo = recording("memo");
        decodable(memo.getFilePath());
        File in = new File(memo.getFilePath());
        File original = beautified(memo, 0);   // "original"
        assertArrayEquals(Arrays.copyOfRange(Files.readAllBytes(in.toPath()), 44, (int) in.length()),
                Arrays.copyOfRange(Files.readAllBytes(original.toPath()), 44, (int) original.length()));
        File clear = beautified(memo, 3);   // "clear"
        assertEquals(in.length(), clear.length(), 8);   // as long, within a sample
        assertTrue(presence(clear) > 2 * presence(in));
    }

    /** Saves the recording through the voice beautifier screen with the effect of the list's item; the new file. */
    File beautified(AudioBean memo, int item) {
        Intent intent = new Intent(app, AudioClipActivity.class).putExtra("audio_bean", memo).putExtra("home_come_edit_type", 19);
        ActivityController<AudioClipActivity> opened = Robolectric.buildActivity(AudioClipActivity.class, intent).setup();
        AudioClipActivity screen = opened.get();
        await(() -> screen.voiceFragment != null && screen.voiceFragment.voiceProcessor != null);   // its PCM copy is made
        VoiceContentAdapter voices = (VoiceContentAdapter) ((FragmentVoiceBeautifierBinding) screen.voiceFragment.getBinding()).beautifierTypeList.getAdapter();
        voices.getOnItemClickListener().onItemClick(voices, null, item);
        for (int i = 0; i < 20; i++) AntiShake.check(new Object());   // the click guard forgets the last screen's tap
        screen.findViewById(R.id.top_right_view).performClick();
        assertEquals(19, shadowOf(app).getNextStartedActivity().getIntExtra("act_type", 0));
        EventBus.getDefault().post(new EventMessage(111));
        Intent[] result = new Intent[1];   // the saved recording opens
        await(() -> (result[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertTrue(screen.isFinishing());
        opened.pause().stop().destroy();   // off the event bus before the next screen's save
        return new File(((AudioBean) result[0].getSerializableExtra("audio_bean")).getFilePath());
    }

    /** Job 43 in the long-audio editor: its beautifier panel's done button saves the chosen effect as a new recording. */
    @Test
    public void editorBeautifierSavesANewRecording() throws Exception {
        AudioBean memo = recording("memo");
        Intent intent = new Intent(app, AudioEditActivity.class).putExtra("audio_bean", memo).putExtra("home_come_edit_type", 19);
        AudioEditActivity screen = Robolectric.buildActivity(AudioEditActivity.class, intent).setup().get();
        await(() -> screen.beautifierFragment != null && screen.beautifierFragment.player != null);   // its PCM copy is made
        VoiceContentAdapter voices = (VoiceContentAdapter) ((FragmentVoiceBeautifierBinding) screen.beautifierFragment.getBinding()).beautifierTypeList.getAdapter();
        voices.getOnItemClickListener().onItemClick(voices, null, 7);   // "receiver" scene
        screen.findViewById(R.id.top_right_view).performClick();
        await(() -> LitePal.findAll(AudioBean.class).size() == 2);
        File saved = new File(LitePal.where("filePath != ?", memo.getFilePath()).find(AudioBean.class).get(0).getFilePath());
        assertEquals(new File(memo.getFilePath()).length(), saved.length(), 8);   // within a sample
        assertTrue(presence(saved) > 4 * presence(new File(memo.getFilePath())));   // the earpiece's band drops the lows
        assertTrue(screen.isFinishing());
    }

    /** The main screen's local list, once it shows the recordings. */
    LocalListFragment localList(int rows) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocalListFragment list = LocalListFragment.newInstance(false, 0, -1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        await(() -> list.mAdapterList.size() == rows);
        return list;
    }

    /** An item of a row's swipe menu (0 rename, 1 delete). */
    static View swipeMenu(LocalListFragment list, int row, int item) {
        row(list, row);
        View menu = list.mRecylerView.getLayoutManager().findViewByPosition(row).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        return ((ViewGroup) menu).getChildAt(item);
    }

    /** A row of the list as laid out on a phone screen. */
    static View row(LocalListFragment list, int row) {
        return ((AudioAdapter.AudioViewHolder) laidOut(list.mRecylerView).findViewHolderForAdapterPosition(row)).rowView;
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A one-second recording saved as the recorder saves one. */
    static AudioBean recording(String name) throws Exception {
        File file = new File(AudioPathUtils.getAppFilesDir(), name + ".wav");
        tone(file);
        return RecordUtils.createRecordAudioBeanWithTitle(file.getPath(), file, true, "", "0", "");
    }

    /** A one-second 44.1 kHz stereo WAV (plain 44-byte header): a low tone (100 Hz) and a presence tone (3 kHz). */
    static void tone(File file) throws Exception {
        file.getParentFile().mkdirs();
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "aevalsrc=0.3*sin(2*PI*100*t)+0.3*sin(2*PI*3000*t):d=1", "-ac", "2", "-ar", "44100", "-fflags", "+bitexact", "-map_metadata", "-1", file.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
    }

    /** The phone's extractor and decoder reading the WAV (the test stands in for the device's codecs). */
    static void decodable(String wav) throws Exception {
        byte[] bytes = Files.readAllBytes(new File(wav).toPath());
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 44100, 2);
        format.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(wav), format, Arrays.copyOfRange(bytes, 44, bytes.length));
        ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
    }

    /** How strong the 3 kHz tone is against the 100 Hz one in a WAV's left channel (Goertzel's magnitudes). */
    static double presence(File wav) throws Exception {
        byte[] b = Files.readAllBytes(wav.toPath());
        double[] level = new double[2];
        for (int f = 0; f < 2; f++) {
            double k = 2 * Math.cos(2 * Math.PI * (f == 0 ? 3000 : 100) / 44100), s1 = 0, s2 = 0;
            for (int i = 44; i + 1 < b.length; i += 4) {
                double s0 = (short) ((b[i] & 0xFF) | (b[i + 1] << 8)) + k * s1 - s2;
                s2 = s1;
                s1 = s0;
            }
            level[f] = Math.sqrt(s1 * s1 + s2 * s2 - k * s1 * s2);
        }
        return level[0] / level[1];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock in step) until done, for at most 15 s. */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("not done in time");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Job 53, the list's rows: a recording of an hour and a half shows its length as 01:30:00, in any time zone. */
    @Test
    public void longRecordingShowsItsHoursInTheRow() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));   // a phone outside UTC+8
        try {
            AudioBean memo = recording("memo");
            memo.setTime_length("5400000");
            memo.save();
            LocalListFragment list = localList(1);
            android.widget.TextView length = ((AudioAdapter.AudioViewHolder) laidOut(list.mRecylerView).findViewHolderForAdapterPosition(0)).durationView;
            assertEquals(app.getString(R.string.other_audio_duration, "01:30:00"), length.getText().toString());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** Job 53, rename: a title another listed recording already has is refused with its message; the row keeps its own. */
    @Test
    public void renameToATakenTitleIsRefused() throws Exception {
        recording("memo");
        recording("other");
        LocalListFragment list = localList(2);
        int row = "other".equals(list.mAdapterList.get(0).getTitle()) ? 0 : 1;
        swipeMenu(list, row, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_input)).setText("memo");
        com.briretra.audiorecord.StartTest.touch(dialog.findViewById(R.id.dialog_edit_sure));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the toast queue shows after 200 ms
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(app.getString(R.string.toast_name_repeat)));
        assertEquals("other", list.mAdapterList.get(row).getTitle());
    }
}
