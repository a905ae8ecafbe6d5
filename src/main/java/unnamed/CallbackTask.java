/*
 * Routes the events of an ffmpeg run (progress, finish, error, cancel) to one of four callers
 * chosen by mode, casting target to that caller's type. Modes 0 and 2 also pass every event to the
 * FfmpegLogListener base methods. Mode 1 does so only for cancel, and mode 3 only for cancel and
 * progress. Finish decides success by checking that the output file has a nonzero length. Mode 3
 * runs a staged mix chain: a finish at index 1 moves index to 2 and starts another conversion, and
 * a finish at index 2 starts the mix service.
 */
package unnamed;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.bean.audio.WaveMixInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioMixActivity;
import com.briretra.audiorecord.service.AudioTaskService;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.LogUtil;

import java.io.File;

/**
 * One listener for four targets, chosen by mode: 0 MultiTaskCallback, 1 FormatConverter, 2
 * AudioSplitter, anything else AudioMixParams. target must match the mode, or the cast fails.
 */
public final class CallbackTask extends FfmpegLogListener {
    /**
     * Selects both the target type and the branch in every callback; all values above 2 take the
     * mix path.
     */
    public final int mode;
    /**
     * In mode 0 its first field holds the ConvertProgressCallback and its second the output file
     * path; in mode 3 its index field says which stage has just finished.
     */
    public final Object target;

    public CallbackTask(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /**
     * Every mode runs the base handler, but only mode 0 forwards cancel to a caller, through
     * onConvertCanceled.
     */
    @Override
    public void onCancel() {
        int i = this.mode;
        if (i == 0) {
            super.onCancel();
            ConvertProgressCallback convertProgressCallback = (ConvertProgressCallback) ((MultiTaskCallback) this.target).first;
            if (convertProgressCallback != null) {
                convertProgressCallback.onConvertCanceled();
                return;
            }
            return;
        }
        super.onCancel();
    }

    /**
     * Failure is reported differently per mode: mode 0 through onStart, mode 1 through onFinish,
     * mode 2 through onFail, and mode 3 by dismissing the mix screen's progress dialog. A null
     * callback or track means nothing is reported.
     */
    @Override
    public final void onError(String message) {
        int i = this.mode;
        if (i == 0) {
            super.onError(message);
            ConvertProgressCallback convertProgressCallback = (ConvertProgressCallback) ((MultiTaskCallback) this.target).first;
            if (convertProgressCallback != null) {
                convertProgressCallback.onStart();
            }
        } else if (i == 1) {
            TaskCallback taskCallback = ((FormatConverter) this.target).callback;
            if (taskCallback != null) {
                taskCallback.onFinish();
            }
        } else if (i == 2) {
            super.onError(message);
            AudioSplitListener splitListener = ((AudioSplitter) this.target).listener;
            if (splitListener != null) {
                splitListener.onFail();
            }
        } else {
            AudioTaskHolder audioTaskHolder = ((AudioMixParams) this.target).track;
            if (audioTaskHolder != null) {
                ((AudioMixHandler) audioTaskHolder.holder).activity.dismissProgressDialog();
            }
        }
    }

    /**
     * Modes 0 and 1 treat an output file of length zero as failure and call the same method their
     * onError uses. File.length also returns 0 for a missing file. A nonempty file sends its path
     * to onMessage instead.
     */
    @Override
    public final void onFinish() {
        int i = this.mode;
        if (i == 0) {
            super.onFinish();
            MultiTaskCallback callback = (MultiTaskCallback) this.target;
            long length = new File((String) callback.second).length();
            ConvertProgressCallback convertProgressCallback = (ConvertProgressCallback) callback.first;
            if (length > 0) {
                if (convertProgressCallback != null) {
                    convertProgressCallback.onMessage((String) callback.second);
                }
            } else if (convertProgressCallback != null) {
                convertProgressCallback.onStart();
            }
        } else if (i == 1) {
            FormatConverter converter = (FormatConverter) this.target;
            long length = new File(converter.targetPath).length();
            TaskCallback taskCallback = converter.callback;
            if (length > 0) {
                if (taskCallback != null) {
                    taskCallback.onMessage(converter.targetPath);
                }
            } else if (taskCallback != null) {
                taskCallback.onFinish();
            }
        } else if (i == 2) {
            // Mode 2 runs the base handler first, then hands completion to the splitter's
            // onSplitDone with 0 and null.
            super.onFinish();
            ((AudioSplitter) this.target).onSplitDone(0, null);
        } else {
            AudioMixParams audioMixParams = (AudioMixParams) this.target;
            int step = audioMixParams.index;
            // Mode 3 walks a chain through index. Step 1 converts outputPath into path and starts
            // another mode 3 task.
            if (step == 1) {
                String outputPath = audioMixParams.outputPath;
                String path = audioMixParams.path;
                // index is set before convert starts because the new CallbackTask shares this same
                // object, so the chained task's finish lands in the step 2 branch.
                audioMixParams.index = 2;
                LogUtil.e("转换." + path);
                FfmpegCommandRunner.convert(outputPath, path, new CallbackTask(audioMixParams, 3));
            } else if (step == 2) {
                // name is the source track and path the converted mix track. Both must be nonempty
                // files before the mix service starts; otherwise the progress dialog is dismissed.
                File sourceFile = new File(audioMixParams.name);
                File mixFile = new File(audioMixParams.path);
                if (sourceFile.length() <= 0) {
                    AudioTaskHolder audioTaskHolder = audioMixParams.track;
                    if (audioTaskHolder != null) {
                        ((AudioMixHandler) audioTaskHolder.holder).activity.dismissProgressDialog();
                    }
                } else {
                    long mixLength = mixFile.length();
                    AudioTaskHolder audioTaskHolder = audioMixParams.track;
                    if (mixLength <= 0) {
                        if (audioTaskHolder != null) {
                            ((AudioMixHandler) audioTaskHolder.holder).activity.dismissProgressDialog();
                        }
                    } else if (audioTaskHolder != null) {
                        // progress must hold at least two floats, one per track. A failure to
                        // start the service dismisses the progress dialog.
                        audioMixParams.sourceInfo.setPath(audioMixParams.name);
                        // The two WaveMixInfo objects are updated in place with the final file
                        // paths, then sent as the path_1 and path_2 extras.
                        audioMixParams.mixInfo.setPath(audioMixParams.path);
                        AudioTaskHolder track = audioMixParams.track;
                        WaveMixInfo sourceInfo = audioMixParams.sourceInfo;
                        WaveMixInfo mixInfo = audioMixParams.mixInfo;
                        AudioMixActivity activity = ((AudioMixHandler) track.holder).activity;
                        float[] progress = (float[]) track.payload;
                        float progress1 = progress[0];
                        float progress2 = progress[1];
                        try {
                            // ContextCompat.startForegroundService uses startForegroundService on
                            // Android 8.0 and later and startService on older versions, so on
                            // newer systems AudioTaskService has to call startForeground soon
                            // after it starts.
                            Intent intent = new Intent(activity, AudioTaskService.class);
                            intent.setAction("audio_action_mix");
                            intent.putExtra("path_1", sourceInfo);
                            intent.putExtra("path_2", mixInfo);
                            intent.putExtra("progress_audio_1", progress1);
                            intent.putExtra("progress_audio_2", progress2);
                            ContextCompat.startForegroundService(activity, intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.dismissProgressDialog();
                        }
                    }
                }
            } else if (step == 3) {
                long length = new File((String) null).length();
                AudioTaskHolder audioTaskHolder = audioMixParams.track;
                if (length < 0 && audioTaskHolder != null) {
                    ((AudioMixHandler) audioTaskHolder.holder).activity.dismissProgressDialog();
                }
            }
        }
    }

    /**
     * Modes 0 and 1 forward progress unchanged. Mode 2 ignores it and derives its own percentage
     * from progressTime, and mode 3 only runs the base handler.
     */
    @Override
    public void onProgress(int progress, long progressTime) {
        int taskMode = this.mode;
        if (taskMode == 0) {
            super.onProgress(progress, progressTime);
            ConvertProgressCallback convertProgressCallback = (ConvertProgressCallback) ((MultiTaskCallback) this.target).first;
            if (convertProgressCallback != null) {
                convertProgressCallback.onProgress(progress);
            }
        } else if (taskMode == 1) {
            TaskCallback taskCallback = ((FormatConverter) this.target).callback;
            if (taskCallback != null) {
                taskCallback.onProgress(progress);
            }
        } else if (taskMode == 2) {
            super.onProgress(progress, progressTime);
            // progressTime is divided by 1000 in long arithmetic before widening. For example, with
            // progressTime = 45999 and totalTime 90, 45 / 90 = 0.5, reported as 50.
            double elapsedSeconds = (double) (progressTime / 1000);
            AudioSplitter audioSplitter = (AudioSplitter) this.target;
            double div = Arith.div(elapsedSeconds, audioSplitter.processedDuration, 2);
            // The cast to int drops any fraction of the product.
            int mul = (int) Arith.mul(div, 100.0d);
            LogUtil.e("进度：divTime=" + div + ",pro=" + mul + ",mTotalTime=" + audioSplitter.processedDuration);
            AudioSplitListener splitListener = audioSplitter.listener;
            if (splitListener != null) {
                // Progress goes out through onProgress as a whole percentage.
                splitListener.onProgress(mul, "音频拼接中");
            }
        } else {
            super.onProgress(progress, progressTime);
        }
    }
}
