/*
 * Static helpers that each wrap one Android platform call. One turns off status bar contrast
 * enforcement on a window. The others create an audio playback capture configuration builder from
 * a media projection and add one matching audio usage to it: unknown, media, alarm or game.
 * Callers create the builder first, then apply any of the add methods.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;
import android.view.Window;

public abstract class CaptureUtils {

    public static void doNothing() {
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static AudioPlaybackCaptureConfiguration.Builder createCaptureBuilder(MediaProjection mediaProjection) {
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }

    public static void addUnknownUsage(AudioPlaybackCaptureConfiguration.Builder builder) {
        // Each add call adds one usage to the same builder, so calling several of these widens the
        // set of usages that are matched.
        builder.addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
    }

    public static void addMediaUsage(AudioPlaybackCaptureConfiguration.Builder builder) {
        builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
    }

    public static void addAlarmUsage(AudioPlaybackCaptureConfiguration.Builder builder) {
        builder.addMatchingUsage(AudioAttributes.USAGE_ALARM);
    }

    public static void addGameUsage(AudioPlaybackCaptureConfiguration.Builder builder) {
        builder.addMatchingUsage(AudioAttributes.USAGE_GAME);
    }
}
