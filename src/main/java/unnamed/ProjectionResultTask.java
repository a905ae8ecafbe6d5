package unnamed;

import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import com.briretra.audiorecord.mvp.ui.activity.TransparentActivity;
import com.huawei.hms.audioeditor.sdk.audioeffect.AudioPcmPlayer;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

/**
 * A posted or queued job that carries two values for its target; kind says which:
 * 0 an export failure (code, message) shown by the export screen, 7 the screen-capture grant
 * (result code, data) kept for internal-sound recording, 12 a block of PCM (bytes, length)
 * written by the player.
 */
public final class ProjectionResultTask implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public ProjectionResultTask(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioExportActivity.notifyExportFailed((AudioExportActivity) this.target, (Integer) this.first, (String) this.second);
                return;
            case 7: {
                TransparentActivity activity = (TransparentActivity) this.target;
                MediaProjectionManager manager = activity.projectionManager;
                if (manager != null) {
                    AppConfigHolder.defaultConfig.mediaProjection = manager.getMediaProjection((Integer) this.first, (Intent) this.second);
                }
                activity.finish();
                return;
            }
            case 12:
                AudioPcmPlayer.dispatchWrite((AudioPcmPlayer) this.target, (byte[]) this.first, (Integer) this.second);
                return;
            default:
                return;
        }
    }
}
