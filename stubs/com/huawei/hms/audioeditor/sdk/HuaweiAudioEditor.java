// Replacement for the audio-editor SDK's editor engine (not served; the original runs native
// decoders and renderers): holds the timeline, plays it with one MediaPlayer per sounding asset
// (volume, speed and fades applied as it plays) and exports it through an ffmpeg process
// (trim, speed, pitch, noise reduction, equalizer, styles and the sound fields ffmpeg has filters for,
// volume, fades, placement and mixing of all lanes, then the chosen encoder).
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.ffmepg.FFmpegCmd;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class HuaweiAudioEditor {
    private static final String TAG = "HuaweiAudioEditor";
    private static final long TICK_MS = 40;
    private static volatile HuaweiAudioEditor instance;

    private final Context context;
    private HAETimeLine timeLine;
    private final Map<String, MediaPlayer> players = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private final AtomicBoolean exportCancel = new AtomicBoolean();
    private PlayCallback playCallback;
    private ExportAudioCallback exportAudioCallback;
    private boolean playing;
    private long playEnd;
    private long playBase;
    private long startedAt;

    public interface PlayCallback {
        void onPlayProgress(long timeMs);

        void onPlayStopped();

        void onPlayFinished();

        void onPlayFailed();
    }

    public interface SeekCallback {
        void onSeekFinished();
    }

    public interface ExportAudioCallback {
        void onCompileProgress(long time, long duration);

        void onCompileFinished();

        void onCompileFailed(int errCode, String errorMsg);
    }

    private HuaweiAudioEditor(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        if (this.context != null) {
            HAEApplication.getInstance().setAppContext(this.context);
        }
    }

    /** A new editor, which becomes the shared instance. */
    public static HuaweiAudioEditor create(Context context) {
        HuaweiAudioEditor editor = new HuaweiAudioEditor(context);
        instance = editor;
        return editor;
    }

    public static HuaweiAudioEditor getInstance() {
        return instance;
    }

    /** Starts an empty timeline. */
    public void initEnvironment() {
        timeLine = new HAETimeLine();
    }

    public HAETimeLine getTimeLine() {
        return timeLine;
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    public void setExportAudioCallback(ExportAudioCallback exportAudioCallback) {
        this.exportAudioCallback = exportAudioCallback;
    }

    /** Plays the timeline from start to end (ms), reporting the position every 40 ms. */
    public void playTimeLine(long start, long end) {
        if (timeLine == null) {
            return;
        }
        handler.removeCallbacks(tick);
        releasePlayers();
        playEnd = end;
        playBase = start;
        startedAt = SystemClock.uptimeMillis();
        timeLine.setCurrentTime(start);
        playing = true;
        handler.post(tick);
    }

    public void pauseTimeLine() {
        boolean wasPlaying = playing;
        playing = false;
        handler.removeCallbacks(tick);
        for (MediaPlayer player : players.values()) {
            try {
                player.pause();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
        }
        if (wasPlaying && playCallback != null) {
            playCallback.onPlayStopped();
        }
    }

    public void seekTimeLine(long time) {
        seekTimeLine(time, null);
    }

    /** Moves the play position to time (ms); playing goes on from there. */
    public void seekTimeLine(long time, SeekCallback callback) {
        if (timeLine != null) {
            timeLine.setCurrentTime(time);
        }
        releasePlayers();
        playBase = time;
        startedAt = SystemClock.uptimeMillis();
        if (callback != null) {
            callback.onSeekFinished();
        }
    }

    /** Stops playing and a running export and frees the players. */
    public void stopEditor() {
        pauseTimeLine();
        exportCancel.set(true);
        releasePlayers();
    }

    private void onTick() {
        if (!playing || timeLine == null) {
            return;
        }
        long now = playBase + SystemClock.uptimeMillis() - startedAt;
        if (now >= playEnd) {
            playing = false;
            releasePlayers();
            timeLine.setCurrentTime(playEnd);
            if (playCallback != null) {
                playCallback.onPlayFinished();
            }
            return;
        }
        timeLine.setCurrentTime(now);
        if (!syncPlayers(now)) {
            playing = false;
            releasePlayers();
            if (playCallback != null) {
                playCallback.onPlayFailed();
            }
            return;
        }
        if (playCallback != null) {
            playCallback.onPlayProgress(now);
        }
        handler.postDelayed(tick, TICK_MS);
    }

    /** A muted lane (1) is silent, and so is every other lane while one lane is solo (3). */
    private boolean isSilent(HAEAudioLane lane) {
        if (lane.getMute() == 1 || lane.getMute() == 3) {
            return lane.getMute() == 1;
        }
        for (HAEAudioLane other : timeLine.getAllAudioLane()) {
            if (other.getMute() == 3) {
                return true;
            }
        }
        return false;
    }

    /** Starts, pauses and sets the volume of each asset's player for timeline time now. */
    private boolean syncPlayers(long now) {
        for (HAEAudioLane lane : timeLine.getAllAudioLane()) {
            for (HAEAsset item : lane.getAssets()) {
                if (!(item instanceof HAEAudioAsset)) {
                    continue;
                }
                HAEAudioAsset asset = (HAEAudioAsset) item;
                MediaPlayer player = players.get(asset.getUuid());
                boolean sounding = !isSilent(lane) && !asset.getMuteState()
                        && now >= asset.getStartTime() && now < asset.getEndTime();
                if (!sounding) {
                    if (player != null && player.isPlaying()) {
                        player.pause();
                    }
                    continue;
                }
                try {
                    if (player == null) {
                        player = new MediaPlayer();
                        player.setDataSource(asset.getPath());
                        player.prepare();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            player.setPlaybackParams(new PlaybackParams().setSpeed(asset.getSpeed())
                                    .setPitch(asset.getPitch()));
                        }
                        player.seekTo((int) (asset.getTrimIn() + (now - asset.getStartTime()) * asset.getSpeed()));
                        players.put(asset.getUuid(), player);
                    }
                    float volume = asset.getVolume() * fadeGain(asset, now);
                    player.setVolume(volume, volume);
                    if (!player.isPlaying()) {
                        player.start();
                    }
                } catch (Exception e) {
                    SmartLog.e(TAG, "play failed: " + e.getMessage());
                    return false;
                }
            }
        }
        return true;
    }

    private static float fadeGain(HAEAudioAsset asset, long now) {
        long in = now - asset.getStartTime();
        long out = asset.getEndTime() - now;
        float gain = 1f;
        if (asset.getFadeInTimeMs() > 0 && in < asset.getFadeInTimeMs()) {
            gain = Math.min(gain, in / (float) asset.getFadeInTimeMs());
        }
        if (asset.getFadeOutTimeMs() > 0 && out < asset.getFadeOutTimeMs()) {
            gain = Math.min(gain, out / (float) asset.getFadeOutTimeMs());
        }
        return gain;
    }

    private void releasePlayers() {
        for (MediaPlayer player : players.values()) {
            player.release();
        }
        players.clear();
    }

    /**
     * Renders the timeline into path on a worker thread: every sounding asset is cut, changed in
     * speed/pitch/volume, faded and placed at its start, all are mixed and encoded as the property
     * says. Progress, end and failure go to the export callback.
     */
    public void exportAudio(HAEAudioProperty property, String path) {
        ExportAudioCallback callback = exportAudioCallback;
        if (timeLine == null || property == null || path == null) {
            if (callback != null) {
                callback.onCompileFailed(-1, "editor not initialised or no output");
            }
            return;
        }
        List<String> command = exportCommand(property, path);
        if (command == null) {
            if (callback != null) {
                callback.onCompileFailed(-1, "nothing to export");
            }
            return;
        }
        long duration = timeLine.getEndTime();
        exportCancel.set(false);
        new Thread(() -> {
            File parent = new File(path).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            String[] error = new String[1];
            int code = FFmpegCmd.run(command.toArray(new String[0]), exportCancel, duration,
                    (time, total) -> {
                        if (callback != null) {
                            callback.onCompileProgress(Math.min(time, duration), duration);
                        }
                    }, error);
            if (callback == null) {
                return;
            }
            if (code == 0) {
                callback.onCompileProgress(duration, duration);
                callback.onCompileFinished();
            } else {
                callback.onCompileFailed(code, error[0]);
            }
        }, "HAEExport").start();
    }

    /** Stops a running export; its callback gets onCompileFailed. */
    public void interruptAudioExport() {
        exportCancel.set(true);
    }

    private static final int[] EQ_BANDS = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
    /** The effect panel's styles 1-4 (pop, rock, classical, jazz) as equalizer presets. */
    private static final int[][] STYLES = {AudioParameters.EQUALIZER_POP_VALUE, AudioParameters.EQUALIZER_ROCK_VALUE,
        AudioParameters.EQUALIZER_CLASSICAL_VALUE, AudioParameters.EQUALIZER_JAZZ_VALUE};
    /** Sound fields 0-3 (wide, front-back, stereo, ultra surround) that ffmpeg has a filter for; null passes through. */
    private static final String[] SOUND_FIELDS = {"stereowiden", null, "extrastereo", null};

    private List<String> exportCommand(HAEAudioProperty property, String path) {
        List<String> args = new ArrayList<>();
        args.add("ffmpeg");
        args.add("-y");
        StringBuilder graph = new StringBuilder();
        int rate = property.getSampleRate() > 0 ? property.getSampleRate() : 44100;
        int n = 0;
        for (HAEAudioLane lane : timeLine.getAllAudioLane()) {
            if (isSilent(lane)) {
                continue;
            }
            for (HAEAsset item : lane.getAssets()) {
                if (!(item instanceof HAEAudioAsset) || ((HAEAudioAsset) item).getMuteState()) {
                    continue;
                }
                HAEAudioAsset asset = (HAEAudioAsset) item;
                args.add("-i");
                args.add(asset.getPath());
                graph.append(assetFilter(asset, n, rate)).append(';');
                n++;
            }
        }
        if (n == 0) {
            return null;
        }
        for (int i = 0; i < n; i++) {
            graph.append("[a").append(i).append(']');
        }
        graph.append(n == 1 ? "anull[out]" : "amix=inputs=" + n + ":duration=longest:normalize=0[out]");
        args.add("-filter_complex");
        args.add(graph.toString());
        args.add("-map");
        args.add("[out]");
        args.add("-ar");
        args.add(String.valueOf(rate));
        args.add("-ac");
        args.add(String.valueOf(property.getChannels() > 0 ? property.getChannels() : 2));
        String codec = encoder(property.getEncodeFormat());
        if (codec != null) {
            args.add("-c:a");
            args.add(codec);
        }
        args.add(path);
        return args;
    }

    private static String assetFilter(HAEAudioAsset asset, int input, int rate) {
        double start = asset.getTrimIn() / 1000.0;
        double end = (asset.getOriginLength() - asset.getTrimOut()) / 1000.0;
        double length = asset.getDuration() / 1000.0;
        StringBuilder f = new StringBuilder();
        f.append('[').append(input).append(":a]");
        f.append(String.format(Locale.ROOT, "atrim=start=%.3f:end=%.3f,asetpts=PTS-STARTPTS,aresample=%d",
                start, end, rate));
        if (asset.getPitch() > 0 && asset.getPitch() != 1f) {
            f.append(String.format(Locale.ROOT, ",asetrate=%.0f,aresample=%d", rate * asset.getPitch(), rate));
            appendTempo(f, 1.0 / asset.getPitch());
        }
        if (asset.getSpeed() > 0 && asset.getSpeed() != 1f) {
            appendTempo(f, asset.getSpeed());
        }
        if (asset.isReduceNoise()) {
            f.append(",afftdn");
        }
        RequestParas paras = asset.getRequestParas();
        if (paras.getEqModule() == 1) {
            appendEqualizer(f, paras.getsEQLGain());
        }
        if (paras.getLbaModule() >= 1 && paras.getLbaModule() <= STYLES.length) {
            appendEqualizer(f, STYLES[paras.getLbaModule() - 1]);
        }
        int field = paras.getSurroundType();
        if (paras.getSurroundModule() == 1 && field >= 0 && field < SOUND_FIELDS.length && SOUND_FIELDS[field] != null) {
            f.append(',').append(SOUND_FIELDS[field]);
        }
        if (asset.getVolume() != 1f) {
            f.append(String.format(Locale.ROOT, ",volume=%.3f", asset.getVolume()));
        }
        if (asset.getFadeInTimeMs() > 0) {
            f.append(String.format(Locale.ROOT, ",afade=t=in:st=0:d=%.3f", asset.getFadeInTimeMs() / 1000.0));
        }
        if (asset.getFadeOutTimeMs() > 0) {
            double d = asset.getFadeOutTimeMs() / 1000.0;
            f.append(String.format(Locale.ROOT, ",afade=t=out:st=%.3f:d=%.3f", Math.max(0, length - d), d));
        }
        if (asset.getStartTime() > 0) {
            f.append(",adelay=delays=").append(asset.getStartTime()).append(":all=1");
        }
        f.append("[a").append(input).append(']');
        return f.toString();
    }

    /** One peaking filter per band that isn't flat (gains in dB, bands 31 Hz to 16 kHz). */
    private static void appendEqualizer(StringBuilder f, int[] gains) {
        for (int i = 0; gains != null && i < Math.min(gains.length, EQ_BANDS.length); i++) {
            if (gains[i] != 0) {
                f.append(String.format(Locale.ROOT, ",equalizer=f=%d:t=o:w=1:g=%d", EQ_BANDS[i], gains[i]));
            }
        }
    }

    /** atempo takes factors from 0.5 to 100: slower ones are chained. */
    private static void appendTempo(StringBuilder f, double factor) {
        while (factor < 0.5) {
            f.append(",atempo=0.5");
            factor /= 0.5;
        }
        f.append(String.format(Locale.ROOT, ",atempo=%.4f", factor));
    }

    private static String encoder(int encodeFormat) {
        switch (encodeFormat) {
            case 65536:
                return "pcm_s16le";
            case 86017:
                return "libmp3lame";
            case 86018:
                return "aac";
            case 86028:
                return "flac";
            default:
                return null;
        }
    }
}
