/*
 * Thin static wrappers around newer Android APIs: building and configuring StaticLayout text
 * layouts, creating and tuning PlaybackParams, setting print duplex mode, checking two runtime
 * permissions, fetching the media projection service and requesting permissions from a
 * ShadowActivity. Each method forwards its arguments to one platform call, so callers can reach
 * these APIs through one class.
 */
package unnamed;

import android.content.Context;
import android.media.PlaybackParams;
import android.media.projection.MediaProjectionManager;
import android.print.PrintAttributes;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import com.briretra.audiorecord.mvp.ui.activity.TransparentActivity;
import com.tbruyelle.rxpermissions.ShadowActivity;

public abstract class AndroidApiCompat {

    public static void buildStaticLayout(StaticLayout.Builder builder) {
        builder.build();
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for the
     * full-screen-intent permission; the next method does the same for media location.
     */
    public static int checkFullScreenIntentPermission(Context context) {
        return context.checkSelfPermission("android.permission.USE_FULL_SCREEN_INTENT");
    }

    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    /**
     * Looked up by class, so the system service is resolved from MediaProjectionManager.class
     * rather than a service-name string.
     */
    public static Object getMediaProjectionManager(TransparentActivity transparentActivity) {
        return transparentActivity.getSystemService(MediaProjectionManager.class);
    }

    public static PlaybackParams newPlaybackParams() {
        return new PlaybackParams();
    }

    public static void setAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void setAudioFallbackMode(PlaybackParams playbackParams, int i) {
        playbackParams.setAudioFallbackMode(i);
    }

    public static void setDuplexMode(PrintAttributes.Builder builder, int i) {
        builder.setDuplexMode(i);
    }

    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }

    public static void setIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void setMaxLines(StaticLayout.Builder builder, int i) {
        builder.setMaxLines(i);
    }

    public static void setPlaybackPitch(PlaybackParams playbackParams, float f) {
        playbackParams.setPitch(f);
    }

    public static void setPlaybackSpeed(PlaybackParams playbackParams, float f) {
        playbackParams.setSpeed(f);
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    /**
     * The text is laid out from index 0 to i, so i is the end of the range (for "hello" i = 5
     * covers all of it); the width of Integer.MAX_VALUE keeps lines from wrapping for lack of
     * room.
     */
    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence charSequence, TextPaint textPaint, int i) {
        return StaticLayout.Builder.obtain(charSequence, 0, i, textPaint, Integer.MAX_VALUE);
    }

    /**
     * Request code 42 comes back in the activity's permission-result callback, letting it match
     * the answer to this request.
     */
    public static void requestShadowPermissions(ShadowActivity shadowActivity, String[] permissions) {
        shadowActivity.requestPermissions(permissions, 42);
    }
}
