package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;

/**
 * The speed screens' audio editor (Android 7 and up): one file on the editor's timeline, played at
 * the chosen speed for preview (events to playbackListener through MessageRouter kind 6: what 1
 * progress, what 2 started/stopped) and exported at that speed (ArgDispatchRunnable kind 17,
 * events to callback).
 */
public final class ExportDelegate implements HuaweiAudioEditor.PlayCallback {
    public final Context context;
    public final String path;
    public HuaweiAudioEditor editor;
    public HAEAudioAsset asset;
    public SpeedEditorListener playbackListener;
    public SpeedEditorListener callback;
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageRouter(this, 6));

    public ExportDelegate(Context context, String path) {
        this.context = context;
        this.path = path;
        editor = HuaweiAudioEditor.create(context);
        editor.initEnvironment();
        HAETimeLine timeLine = editor.getTimeLine();
        asset = timeLine.appendAudioLane().appendAudioAsset(path, timeLine.getCurrentTime());
        editor.setPlayCallback(this);
    }

    /** The speed of the file, for the preview and the export (1 keeps it). */
    public final void applySpeed(float speed) {
        if (asset != null) {
            asset.setSpeed(speed);
        }
    }

    /** Plays the file from its start at the chosen speed; listener hears progress, start and stop. */
    public final void execute(SpeedEditorListener listener) {
        playbackListener = listener;
        HAETimeLine timeLine = editor.getTimeLine();
        editor.playTimeLine(timeLine.getStartTime(), timeLine.getEndTime());
        post(2, 1);
    }

    public final void post(int what, int arg1) {
        Message message = Message.obtain(handler, what);
        message.arg1 = arg1;
        handler.sendMessage(message);
    }

    @Override
    public void onPlayProgress(long timeMs) {
        post(1, (int) timeMs);
    }

    @Override
    public void onPlayStopped() {
        post(2, 0);
    }

    @Override
    public void onPlayFinished() {
        post(2, 0);
    }

    @Override
    public void onPlayFailed() {
        post(2, 0);
    }
}
