package com.huawei.hms.audioeditor.ui.editor.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.StartTest;
import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.MenuItemBean;
import com.huawei.hms.audioeditor.ui.common.utils.AudioSeekBar;
import com.huawei.hms.audioeditor.ui.common.utils.AudioUtils2;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioEffectFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioVolumePanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseTrackView;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.ParentPanelViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

/** The edit menu's volume, copy, effect, balance, separation, sound-effect and text-to-speech items open their panels, which change the selected asset, copy it, separate it, add the chosen material or the spoken text; the play bar plays added audio from the time it steps to; the track preview above shows the lanes, selects a tapped track that a drag moves along its lane, and its lane heads' solo switch turns a lane solo and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioEditMenuFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void volumeItemOpensThePanelThatSetsTheSelectedVolume() throws IOException {
        AudioClipsActivity activity = Robolectric.buildActivity(AudioClipsActivity.class).setup().get();
        EditorViewModel editor = new ViewModelProvider(activity).get(EditorViewModel.class);
        HAEAudioAsset asset = editor.addAudio("tone", writeWav(folder.newFile("tone.wav")).getPath(), true);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_audio_editor);
        AudioEditMenuFragment menu = (AudioEditMenuFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        menu.onItemClick(new MenuItemBean(202, R.string.volume, "", 0), 0);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment panel = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(panel instanceof AudioVolumePanelFragment);
        ((AudioSeekBar) panel.requireView().findViewById(R.id.audio_volume_seek_bar_audio_volume)).setProgress(150);
        panel.requireView().findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(7.5f, asset.getVolume(), 0.001f);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof AudioEditMenuFragment);
    }

    @Test
    public void copyItemPutsACopyWithoutEffectsOnANewLane() throws IOException {
        AudioClipsActivity activity = Robolectric.buildActivity(AudioClipsActivity.class).setup().get();
        EditorViewModel editor = new ViewModelProvider(activity).get(EditorViewModel.class);
        HAEAudioAsset asset = editor.addAudio("tone", writeWav(folder.newFile("tone.wav")).getPath(), true);
        asset.setVolume(0.5f);
        int lanes = editor.getLaneList().size();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_audio_editor);
        AudioEditMenuFragment menu = (AudioEditMenuFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        menu.onItemClick(new MenuItemBean(206, R.string._duplicating, "", 0), 0);
        shadowOf(Looper.getMainLooper()).idle();
        host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(lanes + 1, editor.getLaneList().size());
        HAEAudioAsset copy = (HAEAudioAsset) editor.getSelectedAsset();
        assertTrue(copy != asset);
        assertEquals(asset.getStartTime(), copy.getStartTime());
        assertEquals(1f, copy.getVolume(), 0.001f);
        assertEquals(0.5f, asset.getVolume(), 0.001f);
    }

    @Test
    public void effectItemSetsTheChosenStyleOnTheSelectedAsset() throws IOException {
        AudioClipsActivity activity = Robolectric.buildActivity(AudioClipsActivity.class).setup().get();
        EditorViewModel editor = new ViewModelProvider(activity).get(EditorViewModel.class);
        HAEAudioAsset asset = editor.addAudio("tone", writeWav(folder.newFile("tone.wav")).getPath(), true);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_audio_editor);
        AudioEditMenuFragment menu = (AudioEditMenuFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        menu.onItemClick(new MenuItemBean(211, R.string.menu_name_effect, "", 0), 0);
        shadowOf(Looper.getMainLooper()).idle();
        AudioEffectFragment panel = (AudioEffectFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        ((TabLayout) panel.requireView().findViewById(R.id.tab_audio_effect)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The styles show side by side: a finger picks the third (rock) and then sure.
        RecyclerView styles = panel.requireView().findViewById(R.id.rv_audio_effect);
        StartTest.touch(styles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_icon));
        StartTest.touch(panel.requireView().findViewById(R.id.iv_panel_sure));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, asset.getRequestParas().getLbaModule());
        assertEquals(0, asset.getRequestParas().getSurroundModule());
    }

    @Test
    public void balanceItemSetsTheBandGainsOnTheSelectedAsset() throws IOException {
        AudioClipsActivity activity = Robolectric.buildActivity(AudioClipsActivity.class).setup().get();
        EditorViewModel editor = new ViewModelProvider(activity).get(EditorViewModel.class);
        HAEAudioAsset asset = editor.addAudio("tone", writeWav(folder.newFile("tone.wav")).getPath(), true);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_audio_editor);
        AudioEditMenuFragment menu = (AudioEditMenuFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        menu.onItemClick(new MenuItemBean(204, R.string.equilibrium, "", 0), 0);
        shadowOf(Looper.getMainLooper()).idle();
        View panel = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        ViewGroup bands = panel.findViewById(R.id.ll_balance_bands);
        ((SeekBar) ((ViewGroup) bands.getChildAt(9)).getChildAt(0)).setProgress(18);
        panel.findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, asset.getRequestParas().getEqModule());
        assertEquals(6, asset.getRequestParas().getsEQLGain()[9]);
        assertEquals(0, asset.getRequestParas().getsEQLGain()[0]);
    }

    @Test
    public void accompanimentItemStartsASeparationThatEndsFailed() throws IOException {
        AudioClipsActivity activity = Robolectric.buildActivity(AudioClipsActivity.class).setup().get();
        EditorViewModel editor = new ViewModelProvider(activity).get(EditorViewModel.class);
        File song = new File(folder.getRoot(), "song.wav");
        editor.addAudio("song", writeWav(song, 4).getPath(), true);
        int lanes = editor.getLaneList().size();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_audio_editor);
        AudioEditMenuFragment menu = (AudioEditMenuFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        menu.onItemClick(new MenuItemBean(210, R.string.accompaniment_separation, "", 0), 0);
        shadowOf(Looper.getMainLooper()).idle();
        View panel = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        RecyclerView rows = panel.findViewById(R.id.rcv_instrument);
        rows.getChildAt(0).findViewById(R.id.instrument_name_select).performClick();
        panel.findViewById(R.id.begin_extract).performClick();
        View failed = null;
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            failed = rows.getChildAt(0).findViewById(R.id.extracting_fail);
            if (failed.getVisibility() == View.VISIBLE) {
                break;
            }
        }

        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(lanes, editor.getLaneList().size());
    }

    @Test
    public void soundEffectItemAddsTheChosenMaterialOnANewLane() throws IOException {
        AudioClipsActivity activity = Robolectric.buildActivity(AudioClipsActivity.class).setup().get();
        EditorViewModel editor = new ViewModelProvider(activity).get(EditorViewModel.class);
        int lanes = editor.getLaneList().size();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_audio_editor);
        AudioEditMenuFragment menu = (AudioEditMenuFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        menu.onItemClick(new MenuItemBean(102, R.string.volume, "", 0), 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment panel = host.getChildFragmentManager().getPrimaryNavigationFragment();
        MaterialsCutContent bell = new MaterialsCutContent();
        bell.setContentName("bell");
        bell.setLocalPath(writeWav(folder.newFile("bell.wav")).getPath());
        new ViewModelProvider(panel).get(ParentPanelViewModel.class).applyMaterial(bell);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof AudioEditMenuFragment);
        assertEquals(lanes + 1, editor.getLaneList().size());
    }

    @Test
    public void textToSpeechItemAddsTheSpokenTextOnANewLane() throws InterruptedException {
        AudioClipsActivity activity = Robolectric.buildActivity(AudioClipsActivity.class).setup().get();
        EditorViewModel editor = new ViewModelProvider(activity).get(EditorViewModel.class);
        int lanes = editor.getLaneList().size();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_audio_editor);
        AudioEditMenuFragment menu = (AudioEditMenuFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        HAEApplication.getInstance().setAppContext(activity.getApplicationContext());
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        menu.onItemClick(new MenuItemBean(103, R.string.text_to_speech, "", 0), 0);
        shadowOf(Looper.getMainLooper()).idle();
        View panel = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        ((EditText) panel.findViewById(R.id.et_tts_text)).setText("hello world");
        panel.findViewById(R.id.tv_tts_audition).performClick();
        // Synthesis runs on the engine's own threads: wait (at most 60 s) for the lane it adds.
        for (long end = System.currentTimeMillis() + 60000;
                editor.getLaneList().size() == lanes && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        assertEquals(lanes + 1, editor.getLaneList().size());
        assertTrue(editor.getLaneList().get(lanes).getAssets().get(0).getDuration() > 0);
    }

    @Test
    public void playBarPlaysAddedAudioFromTheSteppedTime() throws IOException {
        AudioClipsActivity activity = Robolectric.buildActivity(AudioClipsActivity.class).setup().get();
        EditorViewModel editor = new ViewModelProvider(activity).get(EditorViewModel.class);
        editor.getTimeLine().setCurrentTime(0);
        editor.addAudio("tone", writeWav(folder.newFile("tone.wav"), 2).getPath(), true);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.iv_add_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_play).performClick();

        assertTrue(activity.findViewById(R.id.iv_play).isSelected());   // the playing look from the tap on
        assertEquals(100, editor.getTimeLine().getCurrentTime());
        // Paused by an opening panel, the next tap plays again.
        shadowOf(Looper.getMainLooper()).idle();
        activity.hideMenuPanel();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.iv_play).isSelected());
        activity.pauseTimeLine();
    }

    @Test
    public void trackPreviewShowsALaneRowForAddedAudioAndSelectsATappedTrack() throws IOException {
        AudioClipsActivity activity = Robolectric.buildActivity(AudioClipsActivity.class).setup().get();
        EditorViewModel editor = new ViewModelProvider(activity).get(EditorViewModel.class);
        editor.addAudio("first", writeWav(folder.newFile("first.wav")).getPath(), false);
        HAEAudioAsset asset = editor.addAudio("tone", writeWav(folder.newFile("tone.wav"), 3).getPath(), false);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = activity.findViewById(R.id.edit_preview_tracks);
        assertEquals(editor.getLaneList().size(), rows.getAdapter().getItemCount());
        ViewGroup waveRow = (ViewGroup) ((RecyclerView) activity.findViewById(R.id.edit_preview_wave)).getChildAt(0);
        View track = null;
        for (int i = 0; i < waveRow.getChildCount(); i++) {
            if (asset.getUuid().equals(((BaseTrackView) waveRow.getChildAt(i)).getViewId())) {
                track = waveRow.getChildAt(i);
            }
        }
        track.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(asset.getUuid(), editor.getSelectedUuid().getValue());
        assertTrue(track.isSelected());
        // The selected clip's track spans it at the ruler's pixels per unit, then half a screen as the ruler.
        track.measure(0, 0);
        assertEquals(asset.getDuration() / AudioUtils2.getStepMillis(editor.getZoomLevelData().getValue())
                * editor.getPixelsPerUnitData().getValue() + activity.getResources().getDisplayMetrics().widthPixels / 2,
                track.getMeasuredWidth(), 1);
        // Dragged along its row, the selected clip moves later on its own lane (not the first).
        int lane = asset.getLaneIndex();
        long start = asset.getStartTime();
        View row = rows.findViewHolderForAdapterPosition(lane).itemView;
        int y = row.getTop() + 20;
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getLeft() + 50, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, row.getLeft() + 90, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, row.getLeft() + 90, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(lane, asset.getLaneIndex());
        assertTrue(asset.getStartTime() > start);
    }

    @Test
    public void laneHeadSoloSwitchTurnsTheLaneSoloAndBack() throws IOException {
        AudioClipsActivity activity = Robolectric.buildActivity(AudioClipsActivity.class).setup().get();
        EditorViewModel editor = new ViewModelProvider(activity).get(EditorViewModel.class);
        int lane = editor.addAudio("tone", writeWav(folder.newFile("tone.wav")).getPath(), false).getLaneIndex();
        shadowOf(Looper.getMainLooper()).idle();
        View solo = ((RecyclerView) activity.findViewById(R.id.edit_preview_lane_heads))
                .findViewHolderForAdapterPosition(lane).itemView.findViewById(R.id.audio_sound_solo);

        solo.performClick();
        assertEquals(3, editor.getLaneList().get(lane).getMute()); // the other lanes are silent in play and export
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        solo.performClick();
        assertEquals(0, editor.getLaneList().get(lane).getMute());
    }

    @Test
    public void tapAfterADragLeavesTheNextSelectedTrackOnItsLane() throws IOException {
        AudioClipsActivity activity = Robolectric.buildActivity(AudioClipsActivity.class).setup().get();
        EditorViewModel editor = new ViewModelProvider(activity).get(EditorViewModel.class);
        HAEAudioAsset first = editor.addAudio("first", writeWav(folder.newFile("first.wav")).getPath(), false);
        HAEAudioAsset tone = editor.addAudio("tone", writeWav(folder.newFile("tone.wav"), 3).getPath(), false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(R.id.edit_preview_tracks);
        int firstLane = first.getLaneIndex();

        // The tone is selected and dragged along its own lane.
        editor.setSelectedUuid(tone.getUuid());
        shadowOf(Looper.getMainLooper()).idle();
        View row = rows.findViewHolderForAdapterPosition(tone.getLaneIndex()).itemView;
        int y = row.getTop() + 20;
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getLeft() + 50, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, row.getLeft() + 90, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, row.getLeft() + 90, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Then the first clip is selected and its row only tapped: it stays on its lane.
        editor.setSelectedUuid(first.getUuid());
        shadowOf(Looper.getMainLooper()).idle();
        row = rows.findViewHolderForAdapterPosition(firstLane).itemView;
        y = row.getTop() + 20;
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getLeft() + 50, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, row.getLeft() + 50, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(firstLane, first.getLaneIndex());
        assertEquals(first, editor.getLaneList().get(firstLane).getAssets().get(0));
    }

    @Test
    public void fadeItemKeepsFadeInAndFadeOutFromOverlappingOnAShortClip() throws IOException {
        AudioClipsActivity activity = Robolectric.buildActivity(AudioClipsActivity.class).setup().get();
        EditorViewModel editor = new ViewModelProvider(activity).get(EditorViewModel.class);
        HAEAudioAsset asset = editor.addAudio("tone", writeWav(folder.newFile("tone.wav"), 4).getPath(), true);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_audio_editor);
        AudioEditMenuFragment menu = (AudioEditMenuFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        menu.onItemClick(new MenuItemBean(205, R.string.fade_in_and_out, "", 0), 0);
        shadowOf(Looper.getMainLooper()).idle();
        View panel = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        SeekBar fadeIn = panel.findViewById(R.id.sb_fade_in);
        SeekBar fadeOut = panel.findViewById(R.id.sb_fade_out);
        fadeIn.setProgress(fadeIn.getMax());
        fadeOut.setProgress(fadeOut.getMax());
        panel.findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(asset.getFadeInTimeMs() > 0);
        assertTrue(asset.getFadeInTimeMs() + asset.getFadeOutTimeMs() <= asset.getDuration());
    }

    private static File writeWav(File file) throws IOException {
        return writeWav(file, 1);
    }

    private static File writeWav(File file, int seconds) throws IOException {
        int rate = 44100;
        int bytes = rate * 2 * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + bytes).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + bytes).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file;
    }
}
