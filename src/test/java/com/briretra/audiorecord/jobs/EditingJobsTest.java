package com.briretra.audiorecord.jobs;

import static com.briretra.audiorecord.jobs.EditJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Looper;
import android.provider.MediaStore;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.EditChooseActivity;
import com.briretra.audiorecord.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The editing jobs of the home tool grid, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class EditingJobsTest {

    /** Jobs 26 and 27: the trim tool's chooser lists the phone's audio; the one chosen after a search opens in the audio editor (job 49: and its text screen's answer marks that one). */
    @Test
    public void chooserOpensTheChosenAudioInTheEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).initSdks();
        unnamed.AppConfigHolder.defaultConfig.recentAudios = null;   // no recordings left by other tests
        unnamed.AppConfigHolder.defaultConfig.localList = null;
        SPUtils.put("is_agree_privacy", Boolean.TRUE);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        MatrixCursor media = new MatrixCursor(new String[] {"_data", "_display_name", "album", "artist", "_size", "duration", "album_id", "date_modified"});
        for (String name : new String[] {"memo.wav", "note.wav"}) {
            File wav = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(wav)) {
                out.write(new byte[44 + 88200]);
            }
            media.addRow(new Object[] {wav.getPath(), name, "", "", wav.length(), 1000, 0, wav.lastModified() / 1000});
        }
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY).get().cursor = media;
        Intent open = new Intent(app, EditChooseActivity.class).putExtra("home_come_type", 7);
        EditChooseActivity chooser = Robolectric.buildActivity(EditChooseActivity.class, open).setup().get();
        await(() -> chooser.filteredMusic.size() == 2);
        String wav = chooser.filteredMusic.get(1).getPath();   // the list's second row, searched for by its name
        chooser.searchView.setText(chooser.filteredMusic.get(1).getName());
        await(() -> chooser.filteredMusic.size() == 1);
        androidx.recyclerview.widget.RecyclerView rows = chooser.findViewById(R.id.audio_list);
        com.briretra.audiorecord.StartTest.touch(rows.getChildAt(0).findViewById(R.id.item_choose_layout));   // a finger on the row's choose box
        chooser.findViewById(R.id.audio_next).performClick();
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioClipActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(7, editor.getIntExtra("home_come_edit_type", 0));
        assertEquals(wav, ((AudioBean) editor.getSerializableExtra("audio_bean")).getFilePath());
        AudioClipActivity clip = Robolectric.buildActivity(AudioClipActivity.class, editor).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(androidx.lifecycle.Lifecycle.State.RESUMED, clip.getLifecycle().getCurrentState());

        // Job 49 from the recordings' chooser (entry 0): the text screen's answer for the recording chosen after a search
        // (the server has no text for it) marks that recording, which the chooser then offers to transcribe again
        server.ApiServer server = new server.ApiServer();
        System.setProperty("api.base", "http://localhost:" + server.start(0) + "/api/");
        unnamed.RetrofitProvider.serviceA = null;
        try {
            java.util.List<AudioBean> recordings = new java.util.ArrayList<>();
            for (String name : new String[] {"memo.aac", "note.aac"}) {
                AudioBean bean = EditJobsTest.bean(new File(app.getCacheDir(), name).getPath());
                bean.setTranslate("4");   // sent to be transcribed
                bean.setAudio_id(name);
                bean.setTime_length("1000");
                recordings.add(bean);
            }
            unnamed.AppConfigHolder.defaultConfig.recentAudios = recordings;
            EditChooseActivity audios = Robolectric.buildActivity(EditChooseActivity.class, new Intent(app, EditChooseActivity.class).putExtra("home_come_type", 0)).setup().get();
            audios.searchView.setText("note");
            await(() -> audios.filteredMusic.size() == 1);
            android.view.View tick = new android.view.View(app);   // the row's choose box
            tick.setId(R.id.item_choose_layout);
            audios.localAudioAdapter.getOnItemChildClickListener().onItemChildClick(audios.localAudioAdapter, tick, 0);
            Thread.sleep(600);   // a user's taps on "next" lie beyond its 500 ms double-tap guard
            audios.findViewById(R.id.audio_next).performClick();
            android.os.Parcel sent = android.os.Parcel.obtain();   // the text screen gets a copy of the recording, as across the system
            shadowOf(app).getNextStartedActivity().writeToParcel(sent, 0);
            sent.setDataPosition(0);
            Intent text = Intent.CREATOR.createFromParcel(sent);
            com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity screen = Robolectric.buildActivity(com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity.class, text).setup().get();
            await(() -> !screen.isConverting);
            Thread.sleep(600);
            audios.findViewById(R.id.audio_next).performClick();
            assertEquals(null, shadowOf(app).getNextStartedActivity());
            org.junit.Assert.assertTrue(audios.translateDialog.isShowing());
        } finally {
            server.stop();
            unnamed.AppConfigHolder.defaultConfig.recentAudios = null;
            System.clearProperty("api.base");
            unnamed.RetrofitProvider.serviceA = null;
        }
    }

    /** The recordings' chooser (entry 0) lists each recording once after a permission screen over it reports a grant (event 62). */
    @Test
    public void chooserListsEachRecordingOnceAfterAPermissionGrant() {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).initSdks();
        SPUtils.put("is_agree_privacy", Boolean.TRUE);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        java.util.List<AudioBean> recordings = new java.util.ArrayList<>();
        for (String name : new String[] {"memo.aac", "note.aac"}) {
            AudioBean bean = EditJobsTest.bean(new File(app.getCacheDir(), name).getPath());
            bean.setTime_length("1000");
            recordings.add(bean);
        }
        unnamed.AppConfigHolder.defaultConfig.recentAudios = recordings;
        try {
            EditChooseActivity audios = Robolectric.buildActivity(EditChooseActivity.class, new Intent(app, EditChooseActivity.class).putExtra("home_come_type", 0)).setup().get();
            Robolectric.buildActivity(com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity.class,
                    new Intent(app, com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity.class).putExtra("act_type", 3)).setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, audios.filteredMusic.size());
            assertEquals(2, audios.allAudio.size());
        } finally {
            unnamed.AppConfigHolder.defaultConfig.recentAudios = null;
        }
    }

    /** The phone's media store holding the test's audio. */
    public static class Media extends android.content.ContentProvider {
        android.database.Cursor cursor;
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) { return cursor; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }
}
