package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

/**
 * Export of an ExportDelegate's file to path, reported on the main thread to the delegate's
 * callback (SpeedEditorListener's names as the speed screens implement them): onProgress the
 * percent (each value once; lastPercent keeps the last), onStart the file is written, onStop the
 * export failed.
 */
public final class ExportCallbackAdapter implements HuaweiAudioEditor.ExportAudioCallback {
    public final IntWrapper lastPercent;
    public final ExportDelegate delegate;
    public final String path;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ExportCallbackAdapter(IntWrapper lastPercent, ExportDelegate delegate, String path) {
        this.lastPercent = lastPercent;
        this.delegate = delegate;
        this.path = path;
        lastPercent.value = -1;
    }

    @Override
    public void onCompileProgress(long time, long duration) {
        int percent = duration > 0 ? (int) Math.min(100, time * 100 / duration) : 0;
        if (percent == lastPercent.value) {
            return;
        }
        lastPercent.value = percent;
        mainHandler.post(() -> {
            if (delegate.callback != null) {
                delegate.callback.onProgress(percent);
            }
        });
    }

    @Override
    public void onCompileFinished() {
        mainHandler.post(() -> {
            if (delegate.callback != null) {
                delegate.callback.onStart();
            }
        });
    }

    @Override
    public void onCompileFailed(int errCode, String errorMsg) {
        mainHandler.post(() -> {
            if (delegate.callback != null) {
                delegate.callback.onStop();
            }
        });
    }
}
