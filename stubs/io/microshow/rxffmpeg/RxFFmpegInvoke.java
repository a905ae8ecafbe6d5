// Replacement for RxFFmpeg (not served; the original runs a bundled native ffmpeg): runs the same
// command lines in an ffmpeg process (the binary named by the system property "rxffmpeg.binary",
// else "ffmpeg" on the PATH) and reports progress, finish, cancel and errors to the listener.
package io.microshow.rxffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    private boolean debug;
    private Process process;
    private boolean cancelled;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public RxFFmpegInvoke setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Ends the running command; its listener gets onCancel. */
    public synchronized void exit() {
        if (process != null) {
            cancelled = true;
            process.destroy();
        }
    }

    /**
     * Runs the command ("ffmpeg" first, then its arguments) and waits for it; returns ffmpeg's exit
     * code (0 = done), or -1 when it could not start or was cancelled.
     */
    public int runCommand(String[] command, IFFmpegListener listener) {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        if (!args.isEmpty() && args.get(0).equals("ffmpeg")) {
            args.remove(0);
        }
        args.add(0, System.getProperty("rxffmpeg.binary", "ffmpeg"));
        args.add(1, "-nostdin");
        Process started;
        try {
            synchronized (this) {
                cancelled = false;
                process = started = new ProcessBuilder(args).redirectErrorStream(true).start();
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
            return -1;
        }
        long durationUs = 0;
        String lastLine = "";
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(started.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (debug) {
                    Log.d("RxFFmpeg", line);
                }
                lastLine = line;
                Matcher d = DURATION.matcher(line);
                if (durationUs == 0 && d.find()) {
                    durationUs = micros(d);
                }
                Matcher t = TIME.matcher(line);
                if (t.find() && listener != null) {
                    long timeUs = micros(t);
                    int percent = durationUs > 0 ? (int) Math.min(100, timeUs * 100 / durationUs) : 0;
                    listener.onProgress(percent, timeUs);
                }
            }
            int code = started.waitFor();
            boolean wasCancelled;
            synchronized (this) {
                process = null;
                wasCancelled = cancelled;
            }
            if (listener != null) {
                if (wasCancelled) {
                    listener.onCancel();
                } else if (code == 0) {
                    listener.onFinish();
                } else {
                    listener.onError(lastLine);
                }
            }
            return wasCancelled ? -1 : code;
        } catch (IOException | InterruptedException e) {
            started.destroy();
            if (listener != null) {
                listener.onError(String.valueOf(e.getMessage()));
            }
            return -1;
        }
    }

    private static long micros(Matcher m) {
        double seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3));
        return (long) (seconds * 1_000_000);
    }

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }
}
