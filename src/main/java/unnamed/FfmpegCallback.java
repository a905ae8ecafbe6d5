package unnamed;

import java.io.File;

/**
 * Hands the end of an ffmpeg command that writes path on to whoever started it. Mode 0: the
 * fade command's executor; 1: the compressing AudioConverter's listener; 3: the PCM loader's
 * callback; 5: the volume helper's (CallbackHandler) callback; any other mode: the target itself
 * when it listens for conversions. A finished command that left no output counts as a failure.
 */
public final class FfmpegCallback extends FfmpegLogListener {
    public final int mode;
    public final String path;
    public final Object target;

    public FfmpegCallback(int mode, String path, Object target) {
        this.mode = mode;
        this.path = path;
        this.target = target;
    }

    public FfmpegCallback(int mode, Object target, String path) {
        this(mode, path, target);
    }

    private ConvertProgressCallback listener() {
        switch (mode) {
            case 0:
                return ((FfmpegFadeCommand) target).executor;
            case 1:
                return ((AudioConverter) target).listener;
            case 5:
                return ((CallbackHandler) target).callback;
            default:
                return target instanceof ConvertProgressCallback ? (ConvertProgressCallback) target : null;
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        boolean written = new File(path).length() > 0;
        if (mode == 3) {
            PcmResampleListener callback = ((VoiceBeautifierLoader) target).callback;
            if (callback != null) {
                if (written) {
                    callback.onStart();
                } else {
                    callback.onFinish();
                }
            }
            return;
        }
        ConvertProgressCallback listener = listener();
        if (listener != null) {
            if (written) {
                listener.onMessage(path);
            } else {
                listener.onStart();
            }
        }
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        if (mode == 3) {
            PcmResampleListener callback = ((VoiceBeautifierLoader) target).callback;
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        ConvertProgressCallback listener = listener();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        super.onProgress(progress, progressTime);
        if (mode == 3) {
            PcmResampleListener callback = ((VoiceBeautifierLoader) target).callback;
            if (callback != null) {
                callback.onProgress(progress);
            }
            return;
        }
        ConvertProgressCallback listener = listener();
        if (listener != null) {
            listener.onProgress(progress);
        }
    }
}
