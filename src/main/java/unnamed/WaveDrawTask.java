/*
 * Reads audio from an AudioRecord on the AsyncTask background thread and draws a scrolling
 * waveform on a SurfaceView from the UI thread. Each read appends every sampleStep-th sample to
 * amplitudesA for display. The whole chunk also goes to amplitudesB as little-endian PCM bytes.
 * Both lists are guarded by synchronizing on themselves. publishProgress after each read drives
 * onProgressUpdate, which trims and copies amplitudesA under its lock and then draws from the
 * copy. The loop runs while recording is true, and the canvas object's recording flag is cleared
 * on exit or on any Throwable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioRecord;
import android.os.AsyncTask;
import android.util.Log;
import android.view.SurfaceView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.AudioWaveCanvas;
import com.briretra.audiorecord.widget.WaveSurfaceView;

import java.util.ArrayList;
import java.util.Date;

public final class WaveDrawTask extends AsyncTask {
    public boolean recording;
    public int samplesRead;
    public final int bufferSize;
    public final AudioRecord audioRecord;
    public final SurfaceView surfaceView;
    public final int refreshIntervalMs;
    public final int paddingRight;
    public final int paddingLeft;
    public long lastUpdateTime;
    public int amplitudeScale;
    /**
     * Pixels per displayed sample. It starts at 0.2 and is recomputed on each redraw, but only
     * after that redraw's trim has used the old value.
     */
    public float horizontalScale;
    public final AudioWaveCanvas waveCanvas;

    public WaveDrawTask(AudioWaveCanvas audioWaveCanvas, AudioRecord audioRecord, int bufferSize, SurfaceView surfaceView, boolean recording) {
        refreshIntervalMs = 2;
        horizontalScale = 0.2f;
        paddingLeft = 30;
        paddingRight = 20;
        amplitudeScale = 1;

        this.waveCanvas = audioWaveCanvas;
        this.recording = recording;
        this.audioRecord = audioRecord;
        this.surfaceView = surfaceView;
        this.bufferSize = bufferSize;
        // The surface must be a WaveSurfaceView for this cast. amplitudesA is cleared so the task
        // starts with an empty waveform.
        audioWaveCanvas.lineOffset = ((WaveSurfaceView) surfaceView).getLine_off();
        audioWaveCanvas.amplitudesA.clear();
    }

    @Override
    public final Object doInBackground(Object... params) {
        try {
            short[] samples = new short[this.bufferSize];
            this.audioRecord.startRecording();
            while (this.recording) {
                this.samplesRead = this.audioRecord.read(samples, 0, this.bufferSize);
                synchronized (this.waveCanvas.amplitudesA) {
                    // Keeps one sample in sampleStep, e.g. 1024 samples with step 4 keep indices
                    // 0, 4, ..., 1020, which is 256 values. A negative read count adds nothing,
                    // and sampleStep must be positive for the loop to advance.
                    for (int i = 0; i < this.samplesRead; i += this.waveCanvas.sampleStep) {
                        this.waveCanvas.amplitudesA.add(Short.valueOf(samples[i]));
                    }
                }
                publishProgress();
                // A negative read count is an AudioRecord error code, and no PCM chunk is queued
                // for it.
                if (this.samplesRead >= 0) {
                    synchronized (this.waveCanvas.amplitudesB) {
                        byte[] pcm = new byte[this.samplesRead * 2];
                        for (int i = 0; i < this.samplesRead; i++) {
                            int sample = samples[i];
                            byte[] pair = new byte[2];
                            // Low byte first, then high byte, so -2 (0xFFFE) becomes FE then FF.
                            for (int j = 0; j < 2; j++) {
                                pair[j] = (byte) (sample & 255);
                                sample >>= 8;
                            }
                            pcm[i * 2] = pair[0];
                            pcm[(i * 2) + 1] = pair[1];
                        }
                        this.waveCanvas.amplitudesB.add(pcm);
                    }
                }
            }
            this.waveCanvas.recording = false;
            Log.d("AudioWaveCanvas", "isWriting" + this.waveCanvas.recording);
            return null;
        } catch (Throwable e) {
            this.waveCanvas.recording = false;
            Log.e("AudioWaveCanvas", "recording failed", e);
            return null;
        }
    }

    @Override
    public final void onProgressUpdate(Object... values) {
        // Redraws at most once per refreshIntervalMs, measured against the time of the last
        // completed pass.
        if (new Date().getTime() - this.lastUpdateTime >= this.refreshIntervalMs) {
            ArrayList visibleSamples = new ArrayList();
            synchronized (this.waveCanvas.amplitudesA) {
                // Returning here skips both the lastUpdateTime update and super.onProgressUpdate.
                if (this.waveCanvas.amplitudesA.size() == 0) {
                    return;
                }
                // drop the oldest samples that no longer fit on the surface
                while (this.waveCanvas.amplitudesA.size() > (this.surfaceView.getWidth() - this.paddingLeft) / this.horizontalScale) {
                    this.waveCanvas.amplitudesA.remove(0);
                }
                visibleSamples = (ArrayList) this.waveCanvas.amplitudesA.clone();
            }
            int centerY = this.surfaceView.getHeight() / 2;
            // 16000 / sampleStep is integer division done before multiplying by 20.0. For example,
            // width 1050 and step 4 give 1000 / 80000 = 0.0125.
            this.horizontalScale = (float) ((this.surfaceView.getWidth() - this.paddingLeft - this.paddingRight) / (16000 / this.waveCanvas.sampleStep * 20.0));
            if (this.recording) {
                // Integer division: height 330 with lineOffset 30 gives 32767 / 300 = 109. A
                // height equal to lineOffset throws ArithmeticException.
                this.amplitudeScale = 32767 / (this.surfaceView.getHeight() - this.waveCanvas.lineOffset);
                for (int i = 0; i < visibleSamples.size(); i++) {
                    int sample = ((Short) visibleSamples.get(i)).shortValue();
                    byte[] bytes = new byte[2];
                    for (int j = 0; j < 2; j++) {
                        bytes[j] = (byte) (sample & 255);
                        sample >>= 8;
                    }
                    // Rebuilds each sample from its low and high bytes as a signed 16-bit value,
                    // e.g. -2 becomes FE, FF and then -2 again.
                    visibleSamples.set(i, Short.valueOf((short) ((bytes[1] << 8) | (bytes[0] & 255))));
                }
                Canvas canvas = this.surfaceView.getHolder().lockCanvas(new Rect(0, 0, this.surfaceView.getWidth(), this.surfaceView.getHeight()));
                // A null canvas skips the frame, but lastUpdateTime still advances.
                if (canvas != null) {
                    AudioWaveCanvas audioWaveCanvas = this.waveCanvas;
                    if (audioWaveCanvas.context != null) {
                        canvas.drawColor(audioWaveCanvas.context.getResources().getColor(R.color.color_app_root));
                    }
                    int size = (int) (visibleSamples.size() * this.horizontalScale);
                    int markerX = size;
                    // The red marker sits at size * horizontalScale, just past the last sample. It
                    // is pinned to width - paddingLeft once it comes within paddingLeft of the
                    // right edge.
                    if (this.surfaceView.getWidth() - markerX <= this.paddingLeft) {
                        markerX = this.surfaceView.getWidth() - this.paddingLeft;
                    }
                    float lineX = markerX;
                    canvas.drawCircle(lineX, this.waveCanvas.lineOffset / 2, this.waveCanvas.lineOffset / 10, this.waveCanvas.redPaint);
                    canvas.drawCircle(lineX, (this.surfaceView.getHeight() - (this.waveCanvas.lineOffset / 2)) - 1, this.waveCanvas.lineOffset / 10, this.waveCanvas.redPaint);
                    canvas.drawLine(lineX, this.waveCanvas.lineOffset / 2, lineX, this.surfaceView.getHeight() - (this.waveCanvas.lineOffset / 2), this.waveCanvas.redPaint);
                    float centerLineY = (this.surfaceView.getHeight() - this.waveCanvas.lineOffset) * 0.5f;
                    canvas.drawLine(0.0f, centerLineY + (this.waveCanvas.lineOffset / 2), this.surfaceView.getWidth(), centerLineY + (this.waveCanvas.lineOffset / 2), this.waveCanvas.linePaint);
                    int sampleIndex = 0;
                    while (sampleIndex < visibleSamples.size()) {
                        // top is centerY plus the sample divided by amplitudeScale in integer
                        // math, and bottom mirrors it as height - top. Both are clamped to
                        // lineOffset/2 .. height - lineOffset/2 - 1. With height 330, offset 30,
                        // scale 109 and sample 10900, top is 265 and bottom 65, inside 15..314.
                        float top = (((Short) visibleSamples.get(sampleIndex)).shortValue() / this.amplitudeScale) + centerY;
                        float index = sampleIndex;
                        float x = this.horizontalScale * index;
                        if (this.surfaceView.getWidth() - ((index - 1.0f) * this.horizontalScale) <= this.paddingLeft) {
                            x = this.surfaceView.getWidth() - this.paddingLeft;
                        }
                        float bottom = this.surfaceView.getHeight() - top;
                        if (top < ((float) (this.waveCanvas.lineOffset / 2))) {
                            top = this.waveCanvas.lineOffset / 2;
                        }
                        if (top > ((float) ((this.surfaceView.getHeight() - (this.waveCanvas.lineOffset / 2)) - 1))) {
                            top = (this.surfaceView.getHeight() - (this.waveCanvas.lineOffset / 2)) - 1;
                        }
                        if (bottom < ((float) (this.waveCanvas.lineOffset / 2))) {
                            bottom = this.waveCanvas.lineOffset / 2;
                        }
                        if (bottom > ((float) ((this.surfaceView.getHeight() - (this.waveCanvas.lineOffset / 2)) - 1))) {
                            bottom = (this.surfaceView.getHeight() - (this.waveCanvas.lineOffset / 2)) - 1;
                        }
                        canvas.drawLine(x, top, x, bottom, this.waveCanvas.greenPaint);
                        sampleIndex++;
                    }
                    this.surfaceView.getHolder().unlockCanvasAndPost(canvas);
                    if (!this.waveCanvas.hasError) {
                        this.waveCanvas.hasError = true;
                    }
                }
            }
            this.lastUpdateTime = new Date().getTime();
        }
        super.onProgressUpdate(values);
    }
}
