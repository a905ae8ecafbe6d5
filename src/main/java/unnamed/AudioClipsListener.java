/*
 * Routes two dialog callbacks and the audio editor's seek-finished callback to one
 * AudioClipsActivity. Each event is forwarded to a static method of that activity, with the
 * activity passed as the first argument, plus the view or boolean the callback received.
 */
package unnamed;

import android.view.View;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.ConfirmDialog;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

public final class AudioClipsListener implements com.huawei.hms.audioeditor.ui.common.widget.dialog.a_2.a_3, ConfirmDialog.a_2,
        HuaweiAudioEditor.SeekCallback {
    public final AudioClipsActivity activity;

    public AudioClipsListener(AudioClipsActivity audioClipsActivity) {
        this.activity = audioClipsActivity;
    }

    @Override
    public void a(View view) {
        AudioClipsActivity.i0(this.activity, view);
    }

    @Override
    public void onSeekFinished() {
        AudioClipsActivity.f0(this.activity);
    }

    @Override
    public void a(boolean z) {
        AudioClipsActivity.h0(this.activity, z);
    }
}
