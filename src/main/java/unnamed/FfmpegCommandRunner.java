package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the editor's ffmpeg commands one after another on a worker thread and reports each to its
 * listener on the main thread. Times are in milliseconds. cancel (and its other names) ends the
 * running command and drops the queued ones.
 */
public final class FfmpegCommandRunner {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile int generation;

    private FfmpegCommandRunner() {
    }

    public static void execute(String[] command, RxFFmpegInvoke.IFFmpegListener listener) {
        final int queuedIn = generation;
        worker.execute(() -> {
            if (queuedIn == generation) {
                RxFFmpegInvoke.getInstance().runCommand(command, new MainThreadListener(listener));
            }
        });
    }

    public static void runFfmpeg(String[] command, RxFFmpegInvoke.IFFmpegListener listener) {
        execute(command, listener);
    }

    public static void runCommand(String[] command, RxFFmpegInvoke.IFFmpegListener listener) {
        execute(command, listener);
    }

    public static void convert(String[] command, RxFFmpegInvoke.IFFmpegListener listener) {
        execute(command, listener);
    }

    /** Re-encodes input to output's format (by its extension), 44.1 kHz stereo. */
    public static void convert(String input, String output, RxFFmpegInvoke.IFFmpegListener listener) {
        execute(new String[]{"ffmpeg", "-y", "-i", input, "-ar", "44100", "-ac", "2", output}, listener);
    }

    public static void transcode(String input, String output, RxFFmpegInvoke.IFFmpegListener listener) {
        convert(input, output, listener);
    }

    /** Writes length ms of input from start ms on to output. */
    public static void cutAudio(String input, long start, long length, String output, RxFFmpegInvoke.IFFmpegListener listener) {
        execute(new String[]{"ffmpeg", "-y", "-i", input, "-ss", seconds(start), "-t", seconds(length), output}, listener);
    }

    public static void clip(String input, long start, long length, String output, RxFFmpegInvoke.IFFmpegListener listener) {
        cutAudio(input, start, length, output, listener);
    }

    /** Joins the inputs end to end, in list order. */
    public static void concatFiles(List inputs, String output, RxFFmpegInvoke.IFFmpegListener listener) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-y");
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < inputs.size(); i++) {
            command.add("-i");
            command.add(String.valueOf(inputs.get(i)));
            filter.append('[').append(i).append(":a]aresample=44100,aformat=channel_layouts=stereo[a").append(i).append("];");
        }
        for (int i = 0; i < inputs.size(); i++) {
            filter.append("[a").append(i).append(']');
        }
        filter.append("concat=n=").append(inputs.size()).append(":v=0:a=1");
        command.add("-filter_complex");
        command.add(filter.toString());
        command.add(output);
        execute(command.toArray(new String[0]), listener);
    }

    public static void mergeAudio(List inputs, String output, RxFFmpegInvoke.IFFmpegListener listener) {
        concatFiles(inputs, output, listener);
    }

    /** Takes the sound track of a video. */
    public static void extractAudio(String video, String output, RxFFmpegInvoke.IFFmpegListener listener) {
        execute(new String[]{"ffmpeg", "-y", "-i", video, "-vn", output}, listener);
    }

    public static void cancel() {
        generation++;
        RxFFmpegInvoke.getInstance().exit();
    }

    public static void release() {
        cancel();
    }

    public static void stop() {
        cancel();
    }

    public static void reset() {
        cancel();
    }

    public static void releaseAll() {
        cancel();
    }

    public static void cancelConvert() {
        cancel();
    }

    public static void stopConversion() {
        cancel();
    }

    private static String seconds(long millis) {
        return String.format(Locale.US, "%.3f", millis / 1000.0);
    }

    /** Hands each event of a command to the listener on the main thread. */
    private static final class MainThreadListener implements RxFFmpegInvoke.IFFmpegListener {
        private final RxFFmpegInvoke.IFFmpegListener listener;

        MainThreadListener(RxFFmpegInvoke.IFFmpegListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFinish() {
            if (listener != null) {
                mainHandler.post(listener::onFinish);
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            if (listener != null) {
                mainHandler.post(() -> listener.onProgress(progress, progressTime));
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                mainHandler.post(listener::onCancel);
            }
        }

        @Override
        public void onError(String message) {
            if (listener != null) {
                mainHandler.post(() -> listener.onError(message));
            }
        }
    }
}
