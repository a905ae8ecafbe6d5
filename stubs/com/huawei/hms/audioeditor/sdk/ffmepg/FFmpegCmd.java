// Replacement for the audio-editor SDK's bundled native FFmpeg (not served): runs the command lines
// in an ffmpeg process (system property "ffmpeg.binary", else "ffmpeg" on the PATH; a phone has
// none, so there the call fails with a message) and reports progress, cancel, success and failure.
package com.huawei.hms.audioeditor.sdk.ffmepg;

import com.huawei.hms.audioeditor.sdk.OnTransformCallBack;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FFmpegCmd {
    private static final String TAG = "FFmpegCmd";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern RATE = Pattern.compile("Audio: .*?, (\\d+) Hz, ([^,]+)");
    private static final AtomicBoolean CANCEL = new AtomicBoolean();

    /** Progress of a running command: media time done and total, both in ms. */
    public interface Progress {
        void onProgress(long timeMs, long durationMs);
    }

    private FFmpegCmd() {
    }

    /** Cancels the command that runs now (true) or clears the request (false). */
    public static void setCancel(boolean cancel) {
        CANCEL.set(cancel);
    }

    /**
     * Runs the command ("ffmpeg" first) and waits; the last argument is the output file. Progress
     * is in percent of the input's length; cancel (or setCancel(true)) ends it with onCancel.
     */
    public static void c(String[] command, AtomicBoolean cancel, OnTransformCallBack callBack) {
        String[] error = new String[1];
        int code = run(command, cancel, 0, (time, duration) -> {
            if (callBack != null && duration > 0) {
                callBack.onProgress((int) Math.min(100, time * 100 / duration));
            }
        }, error);
        if (callBack == null) {
            return;
        }
        if (code == 0) {
            callBack.onProgress(100);
            callBack.onSuccess(command[command.length - 1]);
        } else if (code == -2) {
            callBack.onCancel();
        } else {
            callBack.onFail(code, error[0]);
        }
    }

    /**
     * Runs the command and returns ffmpeg's exit code: 0 done, -1 not started, -2 cancelled.
     * durationMs (0 = read from ffmpeg's log) is the length progress is measured against; the last
     * log line goes to error[0].
     */
    public static int run(String[] command, AtomicBoolean cancel, long durationMs, Progress progress,
            String[] error) {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        if (!args.isEmpty() && "ffmpeg".equals(args.get(0))) {
            args.remove(0);
        }
        args.add(0, binary());
        args.add(1, "-nostdin");
        CANCEL.set(false);
        Process process;
        try {
            process = new ProcessBuilder(args).redirectErrorStream(true).start();
        } catch (IOException e) {
            SmartLog.e(TAG, "ffmpeg not started: " + e.getMessage());
            error[0] = String.valueOf(e.getMessage());
            return -1;
        }
        Thread watcher = new Thread(() -> {
            while (process.isAlive()) {
                if (CANCEL.get() || (cancel != null && cancel.get())) {
                    process.destroy();
                    return;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        watcher.setDaemon(true);
        watcher.start();
        long total = durationMs;
        String last = "";
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                last = line;
                Matcher d = DURATION.matcher(line);
                if (total <= 0 && d.find()) {
                    total = millis(d);
                }
                Matcher t = TIME.matcher(line);
                if (t.find() && progress != null) {
                    progress.onProgress(millis(t), total);
                }
            }
            int code = process.waitFor();
            watcher.interrupt();
            error[0] = last;
            if (code != 0 && (CANCEL.get() || (cancel != null && cancel.get()))) {
                return -2;
            }
            return code;
        } catch (IOException | InterruptedException e) {
            process.destroy();
            error[0] = String.valueOf(e.getMessage());
            return -1;
        }
    }

    /**
     * Length (ms), sample rate and channel count of a media file as ffmpeg reads them; zeros when
     * it can't be read.
     */
    public static long[] probe(String path) {
        long[] info = new long[3];
        try {
            Process process = new ProcessBuilder(binary(), "-hide_banner", "-nostdin", "-i", path)
                    .redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher d = DURATION.matcher(line);
                    if (d.find()) {
                        info[0] = millis(d);
                    }
                    Matcher r = RATE.matcher(line);
                    if (info[1] == 0 && r.find()) {
                        info[1] = Long.parseLong(r.group(1));
                        String layout = r.group(2).trim();
                        info[2] = layout.startsWith("mono") ? 1 : layout.startsWith("stereo") ? 2
                                : layout.matches("\\d+ channels") ? Long.parseLong(layout.split(" ")[0]) : 2;
                    }
                }
            }
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            SmartLog.w(TAG, "probe failed: " + e.getMessage());
        }
        return info;
    }

    private static String binary() {
        return System.getProperty("ffmpeg.binary", "ffmpeg");
    }

    private static long millis(Matcher m) {
        double seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3));
        return (long) (seconds * 1000);
    }
}
