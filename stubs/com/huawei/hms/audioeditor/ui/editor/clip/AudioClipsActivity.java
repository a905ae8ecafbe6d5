// Replacement for the audio-editor UI kit's editor screen (not served): the timeline's play bar,
// the audio preview thumb and track head, and the edit menu with the panels it opens
// (res/xml/nav_audio_editor.xml). "Add audio" picks an audio file, copies it into the app's cache
// and adds it to the timeline on a new lane.
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseActivity;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AudioClipsActivity extends BaseActivity {
    private static final String TAG = "AudioClipsActivity";

    private ImageView audioThumbView;
    private View trackHeadView;
    private LoadingIndicatorView loadingView;
    private HuaweiAudioEditor editor;
    private ClipEditorViewModel clipViewModel;
    private EditorViewModel editorViewModel;
    private AudioClipsPlayController playController;
    private final ActivityResultLauncher<String> audioPicker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::addPickedAudio);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editor = HuaweiAudioEditor.getInstance();
        if (editor == null) {
            editor = HuaweiAudioEditor.create(getApplicationContext());
        }
        if (editor.getTimeLine() == null) {
            editor.initEnvironment();
        }
        setContentView(R.layout.activity_audio_clips);
        audioThumbView = findViewById(R.id.iv_audio_thumb);
        trackHeadView = findViewById(R.id.v_track_head);
        loadingView = findViewById(R.id.loading_audio_clips);
        audioThumbView.setOnClickListener(v -> v.setSelected(!v.isSelected()));
        trackHeadView.setOnClickListener(v -> v.setSelected(!v.isSelected()));
        audioThumbView.setAccessibilityDelegate(
                new PreviewThumbAccessibilityDelegate(this, getString(R.string.accessibility_clickable)));
        trackHeadView.setAccessibilityDelegate(
                new PreviewTrackAccessibilityDelegate(this, getString(R.string.accessibility_clickable)));
        ViewModelProvider provider = new ViewModelProvider(this);
        clipViewModel = provider.get(ClipEditorViewModel.class);
        editorViewModel = provider.get(EditorViewModel.class);
        playController = new AudioClipsPlayController(this, findViewById(R.id.play_control_view));
        clipViewModel.setEditor(editor);
        clipViewModel.setDuration(editor.getTimeLine().getEndTime());
    }

    @Override
    protected void onPause() {
        super.onPause();
        playController.pauseIfPlaying();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playController.release();
    }

    public void pauseTimeLine() {
        editor.pauseTimeLine();
        clipViewModel.setPlayingState(false);
    }

    /** Stops what the loading indicator waits for; no background render runs here. */
    public void cancelTask() {
        hideLoading();
    }

    public void hideLoading() {
        loadingView.hide();
    }

    /** Before a menu item opens its panel, the preview stops. */
    public void hideMenuPanel() {
        playController.pauseIfPlaying();
    }

    /** "Add audio": lets the user pick an audio file. */
    public void startAction() {
        audioPicker.launch("audio/*");
    }

    private void addPickedAudio(Uri uri) {
        if (uri == null) {
            return;
        }
        String name = displayName(uri);
        File target = new File(getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            SmartLog.e(TAG, "copy failed: " + e.getMessage());
            return;
        }
        editorViewModel.addAudio(name, target.getPath(), true);
        clipViewModel.setDuration(editor.getTimeLine().getEndTime());
    }

    private String displayName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0).replace(File.separatorChar, '_');
            }
        }
        return "audio";
    }

    public static ImageView getAudioThumbView(AudioClipsActivity activity) {
        return activity.audioThumbView;
    }

    public static View getTrackHeadView(AudioClipsActivity activity) {
        return activity.trackHeadView;
    }
}
