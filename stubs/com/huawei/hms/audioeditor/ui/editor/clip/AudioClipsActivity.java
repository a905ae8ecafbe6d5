// Replacement for the audio-editor UI kit's editor screen (not served): the timeline's play bar,
// the audio preview thumb and track head, the track preview (EditPreviewFragment), and the edit
// menu with the panels it opens (res/xml/nav_audio_editor.xml). "Add audio" picks an audio file,
// copies it into the app's cache and adds it to the timeline on a new lane; back with audio on the
// timeline asks before leaving.
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseActivity;
import com.huawei.hms.audioeditor.ui.common.utils.CustomToast;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.ConfirmDialog;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ArgDispatchRunnable;
import unnamed.AudioClipsListener;
import unnamed.AudioClipsObserver;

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
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.edit_preview_container, new EditPreviewFragment()).commit();
        }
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
        observeEditor();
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
        File target = new File(getCacheDir(), System.currentTimeMillis() + "_" + displayName(uri));
        // The copy runs off the main thread; the copied file is added on it (j0).
        new Thread(() -> {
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
            ArrayList<String> paths = new ArrayList<>();
            paths.add(target.getPath());
            runOnUiThread(new ArgDispatchRunnable(1, this, paths));
        }).start();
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

    /**
     * The screen follows the editor view model (its messages, the play time the play bar moves,
     * the lanes); back with audio on the timeline asks before leaving the edits.
     */
    private void observeEditor() {
        editorViewModel.getMessage().observe(this, new AudioClipsObserver(this, 0));
        editorViewModel.getPlayPosition().observe(this, new AudioClipsObserver(this, 2));
        editorViewModel.getLanes().observe(this, new AudioClipsObserver(this, 6));
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (editorViewModel.getAudioAssets().isEmpty()) {
                    finish();
                } else {
                    new ConfirmDialog(getString(R.string.dialog_content_sure_exit),
                            new AudioClipsListener(AudioClipsActivity.this))
                            .show(getSupportFragmentManager(), "confirmDialog");
                }
            }
        });
    }

    public static void V(AudioClipsActivity activity, String message) {
        if (!TextUtils.isEmpty(message)) {
            CustomToast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** The play bar moved the time: the editor seeks there. */
    public static void d0(AudioClipsActivity activity, Long time) {
        activity.editor.seekTimeLine(time, new AudioClipsListener(activity));
    }

    /** The seek is done: playing starts from the timeline's new time. */
    public static void f0(AudioClipsActivity activity) {
        activity.clipViewModel.setPosition(activity.editor.getTimeLine().getCurrentTime());
    }

    /** The lanes changed: the play bar's duration follows the timeline's end. */
    public static void a0(AudioClipsActivity activity, List lanes) {
        activity.clipViewModel.setDuration(activity.editor.getTimeLine().getEndTime());
    }

    /** The copied audio files go on new lanes. */
    public static void j0(AudioClipsActivity activity, ArrayList paths) {
        for (Object path : paths) {
            activity.editorViewModel.addAudio(new File((String) path).getName(), (String) path, true);
        }
    }

    /** The answer to "leave the edits?": OK closes the editor. */
    public static void h0(AudioClipsActivity activity, boolean confirmed) {
        if (confirmed) {
            activity.finish();
        }
    }

    // The kinds below have no stream on this screen (the play bar's own observers take the clip
    // view model's duration, time, playing and loop states), nor has the tree the kit dialog whose
    // click i0 gets: they do nothing.
    public static void X(AudioClipsActivity activity, Long value) {
    }

    public static void Y(AudioClipsActivity activity, Boolean value) {
    }

    public static void o0(AudioClipsActivity activity, Boolean value) {
    }

    public static void e0(AudioClipsActivity activity, Boolean value) {
    }

    public static void W(AudioClipsActivity activity, Integer value) {
    }

    public static void U(AudioClipsActivity activity, Integer value) {
    }

    public static void i0(AudioClipsActivity activity, View view) {
    }
}
