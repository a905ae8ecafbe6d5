// Replacement for the SoundTouch wrapper (not served; the original is native): tempo and pitch
// changes of a whole file, done by an ffmpeg process (atempo, asetrate) through RxFFmpegInvoke.
package com.hugh.sound;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.Locale;

public class SoundTouch {
    private static String errorString = "";
    private float speed = 1f;
    private float pitchSemiTones;

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setPitchSemiTones(float pitchSemiTones) {
        this.pitchSemiTones = pitchSemiTones;
    }

    /** Writes the changed audio of inputFile to outputFile; returns 0 on success, -1 on failure. */
    public int processFile(String inputFile, String outputFile) {
        StringBuilder filter = new StringBuilder("aresample=44100");
        double pitch = Math.pow(2, pitchSemiTones / 12.0);
        double tempo = speed;
        if (pitch != 1) {
            // raising the rate shifts the pitch and speeds up; atempo takes the speed back
            filter.append(String.format(Locale.US, ",asetrate=%.2f,aresample=44100", 44100 * pitch));
            tempo /= pitch;
        }
        for (; tempo < 0.5; tempo /= 0.5) {
            filter.append(",atempo=0.5");
        }
        for (; tempo > 2; tempo /= 2) {
            filter.append(",atempo=2.0");
        }
        filter.append(String.format(Locale.US, ",atempo=%.6f", tempo));
        String[] command = {"ffmpeg", "-y", "-i", inputFile, "-af", filter.toString(), outputFile};
        int code = RxFFmpegInvoke.getInstance().runCommand(command, null);
        errorString = code == 0 ? "" : "ffmpeg could not process " + inputFile + " (exit " + code + ")";
        return code == 0 ? 0 : -1;
    }

    public static String getErrorString() {
        return errorString;
    }
}
