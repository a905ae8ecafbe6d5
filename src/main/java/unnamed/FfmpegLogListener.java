/*
 * Abstract RxFFmpeg listener base that logs each callback (error, finish, progress and cancel) at
 * error level under the "ffmpeg" tag. Subclasses can override any of these callbacks.
 */
package unnamed;

import android.util.Log;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

public abstract class FfmpegLogListener implements RxFFmpegInvoke.IFFmpegListener {

    @Override
    public void onError(String message) {
        Log.e("ffmpeg", "onError:" + message);
    }

    @Override
    public void onFinish() {
        Log.e("ffmpeg", "onFinish");
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        Log.e("ffmpeg", "onProgress，progress=" + progress + ",progressTime=" + progressTime);
    }

    @Override
    public void onCancel() {
        Log.e("ffmpeg", "onCancel");
    }
}
