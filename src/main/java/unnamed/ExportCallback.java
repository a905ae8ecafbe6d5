/*
 * Turns the finish or error reported to this listener into a result for whoever waits on it. In
 * modes 0 to 2 the base listener runs first, and then the WaveImageListener in holder.payload gets
 * onWaveImageReady or onWaveImageFailed. In mode 3 the presenter's ResultView gets onResult
 * instead, before the base listener runs. Modes 1 and 2 also log each progress value.
 */
package unnamed;

import com.briretra.audiorecord.utils.LogUtil;

import java.io.File;

/**
 * Forwards export results to the WaveImageListener in holder.payload after the base callback runs;
 * mode only changes progress logging.
 */
public final class ExportCallback extends FfmpegLogListener {

    /**
     * Values 0, 1 and 2 come from the holder constructor and all take the same result path; 3 is
     * set by the presenter constructor and makes toScreen take over.
     */
    public final int mode;
    public final AudioTaskHolder holder;

    public ExportCallback(AudioTaskHolder holder, int i) {
        super();
        this.mode = i;
        this.holder = holder;
        // With presenter null, results go to holder.payload, which toScreen allows only while mode
        // is not 3.
        this.presenter = null;
    }

    /** Mode 3: the editor's export to the public folder (ConvertTask mode 0); its screen gets the result. */
    public final AudioExportPresenter presenter;

    public ExportCallback(AudioExportPresenter presenter, android.app.Activity activity) {
        this.mode = 3;
        // holder stays null; mode 3 never reads it, because toScreen returns true before any
        // holder access. The activity argument is not stored.
        this.holder = null;
        this.presenter = presenter;
    }

    /**
     * Returns true exactly when mode is 3, meaning the result has been handled; a null view still
     * counts as handled, so the listener path is skipped and nothing is shown.
     */
    private boolean toScreen(boolean success) {
        if (mode != 3) {
            return false;
        }
        // The view is cast to ResultView, so the presenter's view must implement it.
        if (presenter.getView() != null) {
            ((ResultView) presenter.getView()).onResult(success);
        }
        return true;
    }

    /**
     * Every mode behaves the same: the base handler runs first, then a non-null listener gets
     * onWaveImageFailed, never onWaveImageReady, and the message is not passed on.
     */
    @Override
    public final void onError(String msg) {
        // In mode 3 the screen hears the failure before the base handler runs, the reverse of the
        // order in the other modes.
        if (toScreen(false)) {
            super.onError(msg);
            return;
        }
        switch (this.mode){
            case 0:
                ExportCallback exportCallback = this;
                super.onError(msg);
                // holder.payload must be a WaveImageListener or null; any other type throws
                // ClassCastException here.
                WaveImageListener listener = (WaveImageListener) exportCallback.holder.payload;
                if (listener != null){
                    listener.onWaveImageFailed();
                    return;
                }
                return;
            case 1:
                super.onError(msg);
                WaveImageListener sourceWaveListener = (WaveImageListener) this.holder.payload;
                if (sourceWaveListener != null){
                    sourceWaveListener.onWaveImageFailed();
                    return;
                }
                return;
            default:
                ExportCallback altCallback = this;
                super.onError(msg);
                WaveImageListener altWaveListener = (WaveImageListener) altCallback.holder.payload;
                if (altWaveListener != null){
                    altWaveListener.onWaveImageFailed();
                    return;
                }
                return;
        }
    }


    /**
     * The base handler runs first in every mode. The outcome follows the file at holder.holder: a
     * length above zero calls onWaveImageReady with the path, while an empty or missing file (File.length()
     * returns 0) calls onWaveImageFailed.
     */
    @Override
    public final void onFinish() {
        // In mode 3 success is reported to the screen as true without looking at any output file;
        // only modes 0 to 2 check the file length.
        if (toScreen(true)) {
            super.onFinish();
            return;
        }
        switch (this.mode){
            case 0:
                ExportCallback exportCallback = this;
                super.onFinish();
                // holder.holder (the picture path) must be a String, or the cast throws ClassCastException.
                long length = new File((String) exportCallback.holder.holder).length();
                WaveImageListener listener = (WaveImageListener) exportCallback.holder.payload;
                if (length > 0){
                    if (listener != null){
                        listener.onWaveImageReady((String) exportCallback.holder.holder);
                        return;
                    }
                    return;
                }
                if (listener != null){
                    listener.onWaveImageFailed();
                    return;
                }
                return;
            case 1:
                ExportCallback sourceCallback = this;
                super.onFinish();
                long sourceWaveLength = new File((String) sourceCallback.holder.holder).length();
                WaveImageListener sourceWaveListener = (WaveImageListener) sourceCallback.holder.payload;
                if (sourceWaveLength > 0){
                    if (sourceWaveListener != null){
                        sourceWaveListener.onWaveImageReady((String) sourceCallback.holder.holder);
                        return;
                    }
                    return;
                }
                if (sourceWaveListener != null){
                    sourceWaveListener.onWaveImageFailed();
                    return;
                }
                return;
            default:
                ExportCallback altCallback = this;
                super.onFinish();
                long altWaveLength = new File((String) altCallback.holder.holder).length();
                WaveImageListener altWaveListener = (WaveImageListener) altCallback.holder.payload;
                if (altWaveLength > 0){
                    if (altWaveListener != null){
                        altWaveListener.onWaveImageReady((String) altCallback.holder.holder);
                        return;
                    }
                    return;
                }
                if (altWaveListener != null){
                    altWaveListener.onWaveImageFailed();
                    return;
                }
                return;
        }
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        // Only modes 1 and 2 write each progress value to the error log; every mode forwards it to
        // the base handler first.
        switch (this.mode){
            case 1:
                super.onProgress(progress, progressTime);
                LogUtil.e("波形图，progress=" + progress + ",progressTime=" + progressTime);
                return;
            case 2:
                super.onProgress(progress, progressTime);
                LogUtil.e("波形图，progress=" + progress + ",progressTime=" + progressTime);
                return;
            default:
                super.onProgress(progress, progressTime);
                return;
        }
    }
}
