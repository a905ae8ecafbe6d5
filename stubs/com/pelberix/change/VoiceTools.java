// Replacement for the voice changer's VoiceTools (not served; the original calls FMOD through JNI):
// the voice modes and speed changes are ffmpeg filter chains run through RxFFmpegInvoke; playing
// renders to a temporary WAV file and plays it with MediaPlayer, blocking until it ends or stops.
package com.pelberix.change;

import android.media.MediaPlayer;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public final class VoiceTools {
    private static final Object LOCK = new Object();
    private static MediaPlayer player;

    private VoiceTools() {
    }

    /** The filter chain of each voice mode (VoiceBean.CHANGE_MODE_*). */
    static String voiceFilter(int mode) {
        switch (mode) {
            case 1: return pitch(1.6);                                  // little girl
            case 2: return pitch(0.75);                                 // uncle
            case 3: return pitch(0.8) + ",tremolo=f=5:d=0.6,aecho=0.8:0.8:300:0.4"; // horror
            case 4: return "aresample=44100,asetrate=57330,aresample=44100"; // funny: faster and higher
            case 5: return "aecho=0.8:0.88:500:0.5";                    // ethereal
            case 6: return "aecho=0.8:0.9:1000|1800:0.3|0.25";          // valley
            case 7: return "aecho=0.8:0.88:60|120:0.4|0.3";             // auditorium
            case 8: return "aecho=0.8:0.7:40:0.3";                      // classroom
            case 9: return pitch(1.3) + ",vibrato=f=8:d=0.5";           // alien
            case 10: return "atempo=0.75";                              // slow
            case 11: return "chorus=0.5:0.9:50|60|40:0.4|0.32|0.3:0.25|0.4|0.3:2|2.3|1.3"; // chorus
            default: return "anull";
        }
    }

    private static String pitch(double ratio) {
        return String.format(Locale.US, "aresample=44100,asetrate=%.1f,aresample=44100,atempo=%.6f",
                44100 * ratio, 1 / ratio);
    }

    static String speedFilter(float speed) {
        StringBuilder filter = new StringBuilder();
        double tempo = speed;
        for (; tempo < 0.5; tempo /= 0.5) {
            filter.append("atempo=0.5,");
        }
        for (; tempo > 2; tempo /= 2) {
            filter.append("atempo=2.0,");
        }
        return filter.append(String.format(Locale.US, "atempo=%.6f", tempo)).toString();
    }

    private static boolean render(String src, String filter, String out) {
        return RxFFmpegInvoke.getInstance().runCommand(new String[]{"ffmpeg", "-y", "-i", src, "-af", filter, out}, null) == 0;
    }

    public static boolean saveVoice(String srcPath, int mode, String outPath) {
        return render(srcPath, voiceFilter(mode), outPath);
    }

    public static boolean saveSpeed(String srcPath, String outPath, float speed) {
        return render(srcPath, speedFilter(speed), outPath);
    }

    public static void changeVoice(String path, int mode) {
        play(path, voiceFilter(mode));
    }

    public static void changeSpeed(String path, float speed) {
        play(path, speedFilter(speed));
    }

    private static void play(String path, String filter) {
        File temp = null;
        try {
            temp = File.createTempFile("voice", ".wav");
            if (!render(path, filter, temp.getAbsolutePath())) {
                return;
            }
            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(temp.getAbsolutePath());
            mp.prepare();
            synchronized (LOCK) {
                stopPlay();
                player = mp;
                mp.setOnCompletionListener(done -> stopPlay());
                mp.start();
                while (player == mp) {
                    LOCK.wait();
                }
            }
        } catch (IOException | InterruptedException e) {
            stopPlay();
        } finally {
            if (temp != null) {
                temp.delete();
            }
        }
    }

    public static boolean isPlaying() {
        synchronized (LOCK) {
            return player != null;
        }
    }

    public static void stopPlay() {
        synchronized (LOCK) {
            if (player != null) {
                player.release();
                player = null;
            }
            LOCK.notifyAll();
        }
    }

    public static void seekTo(int positionMs) {
        synchronized (LOCK) {
            if (player != null) {
                player.seekTo(positionMs);
            }
        }
    }

    public static int getCurrentPosition() {
        synchronized (LOCK) {
            return player != null ? player.getCurrentPosition() : 0;
        }
    }
}
