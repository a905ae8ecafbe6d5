/*
 * Runs one of several background jobs on its own thread, picked by the mode fixed at construction:
 * a crash toast on its own Looper, clearing a MainActivity loading flag after two seconds, two
 * audio capture loops, running an lk_sdk.d task, or a timed redraw loop over an lk_view.l. The
 * capture loops read PCM from AudioRecord while the owner's recording flag is true and pass
 * buffers to onPcmData. When a loop ends they stop and release the recorders, tear down Speex
 * noise cancellation and release the effect processor. The target is cast per mode, so it must
 * match the kind passed in, and any mode outside 0 to 4 runs the default loop.
 */
package unnamed;

import android.media.AudioRecord;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import com.cyril.speexnoisecancel.Speex;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;

public final class WorkerThread extends Thread {

    /**
     * Selects the branch of run(); the task constructor fixes it to 4, while the other constructor
     * accepts any int, and unknown values reach the default loop.
     */
    public final int mode;
    /**
     * Owner of the job, cast in run() to a type that depends on mode; a mismatched pair fails with
     * ClassCastException once the thread runs.
     */
    public final Object target;

    /**
     * Wraps an ad-engine task in a thread named "load_view" whose run() simply calls the task's
     * run() through mode 4.
     */
    public WorkerThread(com.zk.adengine.lk_sdk.d task) {
        super("load_view");
        this.mode = 4;
        this.target = task;
    }

    /**
     * Kind 0 expects a CrashHandler, 1 a MainActivity, 2 a BaseRecorder, 3 an AudioRecordBase, 4
     * an lk_sdk.d, and any other value an lk_view.l.
     */
    public WorkerThread(Object target, int kind) {
        super();
        this.mode = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                CrashHandler crashHandler = (CrashHandler)target;
                try {
                    // A Looper is prepared so the Toast can be shown on this thread. Any exception
                    // here is only printed.
                    Looper.prepare();
                    Toast.makeText(crashHandler.application, "很抱歉，程序出现异常，即将退出。", Toast.LENGTH_LONG).show();
                    // Looper.loop() blocks this thread until the looper quits, so the break below
                    // is reached only after that.
                    Looper.loop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    // Waits two seconds and then clears the activity's loading flag from this
                    // background thread; an interrupt only cuts the wait short.
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                ((MainActivity) target).loading = false;

                break;
            case 2:
                BaseRecorder baseRecorder = (BaseRecorder)target;
                String tag = baseRecorder.tag;
                // Urgent-audio priority is set before the loop so the reads are scheduled ahead of
                // ordinary work.
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

                // Each pass reads up to bufferSize bytes from the microphone into recordBuffer and
                // from playback capture into tempBuffer.
                while (baseRecorder.recording) {
                    AudioRecord audioRecord = baseRecorder.audioRecord;

                    // Both error paths below leave the loop and reach the stop-and-release block.
                    int micSize = audioRecord.read(baseRecorder.recordBuffer, 0, baseRecorder.bufferSize);
                    if ((micSize == AudioRecord.ERROR_INVALID_OPERATION) || (micSize == AudioRecord.ERROR_BAD_VALUE)) {
                        Log.e(tag, "麦克风数据转换失败！readSize=" + micSize);
                        baseRecorder.notifyStop();

                        break;
                    }

                    int appSize = baseRecorder.playbackRecord.read(baseRecorder.tempBuffer, 0, baseRecorder.bufferSize);
                    if ((appSize == AudioRecord.ERROR_INVALID_OPERATION) || (appSize == AudioRecord.ERROR_BAD_VALUE)) {
                        Log.e(tag, "内录数据转换失败！readSize=" + appSize);

                        baseRecorder.notifyStop();

                        break;
                    }

                    // Continues when either read returned data; if neither did, the code below
                    // logs, calls notifyStop and re-checks recording.
                    if ((micSize > 0) || (appSize > 0)) {
                        // 预处理
                        if (!baseRecorder.paused) {
                            // While paused, buffers are still read but dropped, so nothing reaches
                            // onPcmData.
                            if (baseRecorder.useSpeex) {
                                // Noise suppression touches only the microphone buffer, before
                                // mixing.
                                Speex.CancelNoisePreprocess(baseRecorder.recordBuffer);
                            }

                            // Mix both tracks into the microphone buffer, each 16-bit little-endian sample weighted per track
                            DispatchCallback mixer = baseRecorder.audioFilter;
                            byte[][] sources = new byte[][]{baseRecorder.recordBuffer, baseRecorder.tempBuffer};
                            // Per-track gains come from the mixer's target, which must be a
                            // float[]; with any length other than two, onPcmData receives null.
                            float[] weights = (float[]) mixer.target;
                            byte[] dstBuffer;
                            if (weights.length == 2) {
                                dstBuffer = sources[0];
                                for (int track = 0; track < 2; track++) {
                                    // Each source must match the destination length; a mismatch
                                    // logs and leaves dstBuffer null, and that null is still
                                    // passed on.
                                    if (sources[track].length != dstBuffer.length) {
                                        Log.e("app", "column of the road of audio + " + track + " is diffrent.");
                                        dstBuffer = null;
                                        break;
                                    }
                                }
                                if (dstBuffer != null) {
                                    // Example: a 4096-byte buffer holds 2048 samples; an odd
                                    // trailing byte would be ignored.
                                    int sampleCount = dstBuffer.length / 2;
                                    short[][] samples = new short[2][sampleCount];
                                    for (int track = 0; track < 2; track++) {
                                        byte[] source = sources[track];
                                        for (int index = 0; index < sampleCount; index++) {
                                            int offset = index * 2;
                                            // Little-endian decode: bytes 0x34 then 0x12 give
                                            // 0x1234, and the short cast restores the sign, so
                                            // 0xFF, 0xFF gives -1.
                                            samples[track][index] = (short) (source[offset] & 0xff | (source[offset + 1] & 0xff) << 8);
                                        }
                                    }
                                    short[] mixed = new short[sampleCount];
                                    for (int index = 0; index < sampleCount; index++) {
                                        int sum = 0;
                                        for (int track = 0; track < 2; track++) {
                                            // The weighted sum is truncated to int at each step;
                                            // weights 0.5 and 0.5 with samples 1000 and 3001 give
                                            // 500, then (int)(1500.5 + 500) = 2000.
                                            sum = (int) (samples[track][index] * weights[track] + sum);
                                        }
                                        // The cast keeps only the low 16 bits, so a sum beyond the
                                        // short range wraps rather than clipping: 40000 becomes
                                        // -25536.
                                        mixed[index] = (short) sum;
                                    }
                                    for (int index = 0; index < sampleCount; index++) {
                                        int offset = index * 2;
                                        short sample = mixed[index];
                                        // Writes the mix back little-endian over the microphone
                                        // buffer, so that buffer now holds the mixed track.
                                        dstBuffer[offset] = (byte) (sample & 0xff);
                                        dstBuffer[offset + 1] = (byte) ((sample & 0xff00) >> 8);
                                    }
                                }
                            } else {
                                dstBuffer = null;
                            }

                            // Receives the mixed microphone buffer, or null when the weights or
                            // lengths do not fit.
                            baseRecorder.onPcmData(dstBuffer);
                        }
                        // Skips the empty-read error handling below.
                        continue;
                    }

                    Log.e(tag, "数据写入失败！" + micSize);

                    baseRecorder.notifyStop();
                }

                // Reached when recording is false or after a break; a failing stop() is only
                // logged, and the finally block still releases both recorders.
                try {
                    baseRecorder.audioRecord.stop();
                    baseRecorder.playbackRecord.stop();

                    Log.e(tag, "录音停止成功！");
                } catch (Exception e) {
                    Log.e(tag, "录音停止失败！");

                    e.printStackTrace();
                } finally {
                    Log.e(tag, "无论失败与否mMicRecorder属性：" + baseRecorder.audioRecord + ",mAppRecorder=" + baseRecorder.playbackRecord);

                    // Each recorder is released and its field nulled, so later code sees it as
                    // gone.
                    if (baseRecorder.audioRecord != null) {
                        baseRecorder.audioRecord.release();

                        Log.e(tag, "麦克风释放录音资源！");

                        baseRecorder.audioRecord = null;
                    }

                    if (baseRecorder.playbackRecord != null) {
                        baseRecorder.playbackRecord.release();
                        Log.e(tag, "内录释放录音资源！");

                        baseRecorder.playbackRecord = null;
                    }

                    // Speex state is destroyed only when it was used, matching the preprocessing
                    // in the loop.
                    if (baseRecorder.useSpeex) {
                        Speex.CancelNoiseDestroy();
                    }

                    // The encoder is released last, after capture has stopped, when it is present.
                    VoiceEffectProcessor effectProcessor = baseRecorder.encoder;
                    if (effectProcessor != null) {
                        effectProcessor.release();
                    }
                }

                break;
            case 3:
                // Single-recorder variant of mode 2: the same loop and teardown with one
                // AudioRecord, no mixing, and reportError in place of leaving the loop.
                AudioRecordBase audioRecordBase = (AudioRecordBase)this.target;
                String recordLogTag = audioRecordBase.tag;
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

                while (audioRecordBase.recording) {
                    AudioRecord audioRecord = audioRecordBase.audioRecord;

                    int readSize = audioRecord.read(audioRecordBase.buffer, 0, audioRecordBase.bufferSize);
                    // Unlike mode 2, a read error does not break out; it reports and keeps reading
                    // while recording stays true.
                    if ((readSize == AudioRecord.ERROR_INVALID_OPERATION) || (readSize == AudioRecord.ERROR_BAD_VALUE)) {
                        Log.e(recordLogTag, "MP3数据转换失败！readSize=" + readSize);

                        audioRecordBase.reportError();
                    } else {
                        // Only positive reads are forwarded; zero or any other negative code
                        // reports an error.
                        if (readSize > 0) {
                            if (!audioRecordBase.paused) {
                                if (audioRecordBase.noiseCancel) {
                                    Speex.CancelNoisePreprocess(audioRecordBase.buffer);
                                }

                                // The same buffer is handed over each pass, and the next read
                                // overwrites it.
                                audioRecordBase.onPcmData(audioRecordBase.buffer);
                            }
                        } else {
                            Log.e(recordLogTag, "数据写入失败！" + readSize);

                            audioRecordBase.reportError();
                        }
                    }
                }

                // Teardown mirrors mode 2 for the single recorder: stop, then release and null in
                // finally, then the Speex and processor cleanup.
                try {
                    audioRecordBase.audioRecord.stop();

                    Log.e(recordLogTag, "录音停止成功！");
                } catch (Exception e) {
                    Log.e(recordLogTag, "录音停止失败！");

                    e.printStackTrace();
                } finally {
                    Log.e(recordLogTag, "无论失败与否mAudioRecord属性：" + audioRecordBase.audioRecord);

                    if (audioRecordBase.audioRecord != null) {
                        audioRecordBase.audioRecord.release();

                        Log.e(recordLogTag, "释放录音资源！");

                        audioRecordBase.audioRecord = null;
                    }

                    if (audioRecordBase.noiseCancel) {
                        Speex.CancelNoiseDestroy();
                    }

                    VoiceEffectProcessor audioProcessor = audioRecordBase.audioProcessor;
                    if (audioProcessor != null) {
                        audioProcessor.release();
                    }
                }

                break;
            case 4:
                com.zk.adengine.lk_sdk.d task = (com.zk.adengine.lk_sdk.d)target;
                // Runs the task synchronously on this thread.
                task.run();
                break;
            default:
                // super.run() does nothing, since no Runnable was passed to the Thread
                // constructor, and then the loop begins.
                super.run();
                // Each pass returns once d is false; otherwise it calls m.g(b, view) under b's
                // lock, clears d and may detach the view when b is empty, requests a redraw and
                // sleeps.
                do {
                    com.zk.adengine.lk_view.l animationView = (com.zk.adengine.lk_view.l)target;
                    if (!animationView.d) {
                        return;
                    }
                    // Locking b keeps the g call and the empty check atomic for other code that
                    // locks the same b.
                    synchronized (animationView.b) {
                        com.zk.adengine.lk_view.l animationView1 = (com.zk.adengine.lk_view.l)target;
                        animationView1.m.g(animationView1.b, animationView1);
                        if (((com.zk.adengine.lk_view.l)target).b.size() == 0) {
                            com.zk.adengine.lk_view.l animationView2 = (com.zk.adengine.lk_view.l)target;
                            animationView2.d = false;
                            if (animationView2.r) {
                                com.zk.adengine.lk_view.d controller = animationView2.n.d;
                                try {
                                    controller.r.remove(animationView2);
                                    Thread thread = Thread.currentThread();
                                    com.zk.adengine.lk_sdk.h adContext = controller.b;
                                    // removeView runs directly when this is the context's s
                                    // thread; otherwise an o task is posted through u.
                                    if (thread == adContext.s) {
                                        controller.removeView(animationView2);
                                    } else {
                                        adContext.u.post(new com.zk.adengine.lk_view.o(controller, animationView2, 1));
                                    }
                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                }
                                ((com.zk.adengine.lk_view.l)target).r = false;
                            }
                        }
                    }

                    ((com.zk.adengine.lk_view.l)target).postInvalidate();
                    // postInvalidate may be called from this non-UI thread; the 50 ms sleep paces
                    // the loop at no more than about 20 passes per second, and an interrupt only
                    // shortens one pause.
                    try {
                        Thread.sleep(50L);
                    } catch (InterruptedException e) {
                        // pass
                    }
                } while (true);
        }
    }
}
