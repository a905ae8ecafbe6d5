/*
 * Runs microphone capture for a waveform display. toggleRecording(true) opens a mono 16-bit
 * AudioRecord at the configured sample rate, starts a RecordLoop thread with this object, and runs
 * a WaveDrawTask that draws onto the given SurfaceView. toggleRecording(false) or stopRecording
 * cancel the task and release the recorder. Paints are built on the first toggle and kept for
 * later ones. The recorder, buffer size, paints and flags are public fields that the loop and task
 * receive through this object.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.view.SurfaceView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.LogUtil;

import java.util.ArrayList;

import unnamed.AppConfigHolder;
import unnamed.RecordLoop;
import unnamed.WaveDrawTask;

public class AudioWaveCanvas {

    public final Context context;
    public boolean recording = false;
    public Thread recordThread;
    public final ArrayList amplitudesA = new ArrayList();
    public final ArrayList amplitudesB = new ArrayList();
    public AudioRecord recorder;
    public int bufferSize;

    public int frameCount;
    public WaveDrawTask recordTask;
    public Paint redPaint;
    public Paint greenPaint;
    public Paint textPaint;
    public Paint linePaint;
    public final int maxPoints = 275;
    public int sampleRate;
    public boolean initialized = false;

    public  boolean hasData = false;
    public  boolean hasError = false;
    public String outputPath = null;
    public boolean clear; // 开始时清空已画的波形
    public int lineOffset; // 上下留给标记线的高度
    public int sampleStep = 100; // 每隔多少个采样取一个点画

    public AudioWaveCanvas(Context context) {
        AppConfig config = AppConfigHolder.defaultConfig;
        // The sample rate is read once here, so a later change to the configured rate only affects
        // new instances.
        this.sampleRate = AppConfig.getCustomHz();
        this.context = context;
    }

    public final void toggleRecording(SurfaceView surfaceView, boolean event) {
        // Paints are built once; initialized keeps later toggles from rebuilding them.
        if(!initialized){
            redPaint = new Paint();
            redPaint.setColor(Color.rgb(246, 131, 126));

            greenPaint = new Paint();
            greenPaint.setColor(context.getResources().getColor(R.color.color_bg_3ADBBA));
            greenPaint.setStrokeWidth(1.0F);
            greenPaint.setAntiAlias(true);
            greenPaint.setFilterBitmap(true);
            greenPaint.setStyle(Paint.Style.FILL);

            Paint grayPaint = new Paint();
            grayPaint.setColor(Color.rgb(221, 221, 221));

            textPaint = new Paint();
            textPaint.setColor(Color.rgb(255, 255, 255));
            textPaint.setStrokeWidth(3.0F);
            textPaint.setTextSize(22.0F);

            Paint darkGrayPaint = new Paint();
            darkGrayPaint.setColor(Color.rgb(39, 199, 175));

            linePaint = new Paint();
            linePaint.setColor(context.getResources().getColor(R.color.color_bg_3ADBBA));
            linePaint.setStrokeWidth(1.5F);
            linePaint.setAntiAlias(true);
            linePaint.setFilterBitmap(true);
            linePaint.setStyle(Paint.Style.FILL);
            initialized = true;
        }


        if (event) {
            this.bufferSize = AudioRecord.getMinBufferSize(this.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // round the buffer up to a whole number of 160-sample frames
            int frameSize=this.bufferSize/2;
            // For example 3528 bytes is 1764 samples, 4 past a multiple of 160, so it grows to
            // 1920 samples or 3840 bytes; a size that is already aligned is kept.
            if(frameSize%160!=0){
                frameSize=frameSize+(160-frameSize%160);
                this.bufferSize=frameSize*2;
            }
            // The recorder gets the rounded size, which is also handed to WaveDrawTask below.
            this.recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, this.sampleRate,  AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, this.bufferSize);
            this.recording = true;
            this.recordThread = new Thread((new RecordLoop(this)));
            this.recordThread.start();
            this.recordTask = new WaveDrawTask(this, this.recorder, this.bufferSize, surfaceView, event);
            this.recordTask.execute();
        } else {
            // The task's own recording flag is cleared as well as calling cancel(true), and the
            // field is nulled so the next start creates a new task.
            if (this.recordTask != null) {
                this.recordTask.recording = false;
                this.recordTask.cancel(true);
                this.recordTask = null;
            }

            try {
                if (this.recorder != null) {
                    // AudioRecord.stop throws IllegalStateException on an instance that did not
                    // initialize, so it is called only in STATE_INITIALIZED; release runs either
                    // way.
                    if (this.recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                        this.recorder.stop();
                    }

                    this.recorder.release();
                    this.recorder = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The field is cleared even when stop or release throws, so it is null after any
                // stop attempt.
                this.recorder = null;
            }
        }

    }

    public final void stopRecording() {
        // Unlike toggleRecording(false), the task is cancelled only while its status is RUNNING; a
        // pending or finished task keeps its reference.
        if ( this.recordTask != null && this.recordTask.getStatus() == AsyncTask.Status.RUNNING ) {
            this.recordTask.recording = false;
            this.recordTask.cancel(true);
            LogUtil.e("QRT:AudioWaveCanvas  is canceled!");
            this.recordTask = null;
        }
        try {
            if (this.recorder != null) {
                if ( this.recorder.getState() == AudioRecord.STATE_INITIALIZED ) {
                    this.recorder.stop();
                }

                this.recorder.release();
                this.recorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
