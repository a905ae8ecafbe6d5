/*
 * Static helpers that cache one SharedPreferences instance, derive a root key with PBKDF2 from
 * three hex key parts and a salt, format millisecond durations as clock text, walk context wrapper
 * chains to find the hosting activity, and rethrow fatal JVM errors. The only state shared between
 * calls is the cached preferences instance.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class AppPrefsHelper {
    public static boolean isForeground;
    public static boolean isBackground;
    public static boolean isSdkReady;
    public static boolean isDebug;
    public static SharedPreferences sharedPreferences;
    public static Context appContext;
    public static boolean hasInitialized;
    public static final Symbol nullMarker = new Symbol("NULL");

    public abstract String getDescription();

    /**
     * Synchronized so that concurrent first calls create the instance only once. Later calls
     * return the cached instance whatever context is passed. From API 24 (N) the file lives in
     * device-protected storage, which can be read before the user unlocks the device.
     */
    public static synchronized SharedPreferences getSharedPreferences(Context context) {
        if (sharedPreferences == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sharedPreferences = context.createDeviceProtectedStorageContext().getSharedPreferences("aegis", Context.MODE_PRIVATE);
            } else {
                sharedPreferences = context.getApplicationContext().getSharedPreferences("aegis", Context.MODE_PRIVATE);
            }
        }

        return sharedPreferences;
    }

    /**
     * Each hex part is decoded to bytes, and the key material is their byte-wise XOR, cut to the
     * shortest part. For example, parts of 20, 16 and 32 bytes give 16 chars. Both that length and
     * the salt must be at least 16 bytes, or ThrowHelper3.throwIllegalArgument is called. The flag
     * picks the SHA-1 or SHA-256 variant passed to CoreUtils.pbkdf2.
     */
    public static byte[] deriveRootKey(String part1, String part2, String part3, byte[] salt, boolean useSha256) {
        byte[] bytes1 = NetworkUtils.hexToBytes(part1);
        byte[] bytes2 = NetworkUtils.hexToBytes(part2);
        byte[] bytes3 = NetworkUtils.hexToBytes(part3);
        int length = bytes1.length;
        int length2 = bytes2.length;
        int length3 = bytes3.length;
        if (length2 < length) {
            length = length2;
        }

        if (length3 < length) {
            length = length3;
        }

        boolean keyLongEnough = length >= 16;
        boolean saltLongEnough = salt.length >= 16;
        if (keyLongEnough & saltLongEnough) {
            // combine the three key parts byte by byte
            char[] chars = new char[length];
            for (int i = 0; i < length; ++i) {
                // byte ^ byte is a sign-extended int, so a negative result keeps its high bits
                // when cast. For example, -1 becomes char 0xFFFF, not 0x00FF.
                chars[i] = (char) (bytes1[i] ^ bytes2[i] ^ bytes3[i]);
            }

            if (!useSha256) {
                NetworkUtils.logInfo("BaseKeyUtil", "exportRootKey: sha1");
                return CoreUtils.pbkdf2(chars, salt, 128, false);
            } else {
                NetworkUtils.logInfo("BaseKeyUtil", "exportRootKey: sha256");
                byte[] empty = new byte[0];
                // The SHA-256 path runs only on API 26 (O) and up. Below that, a zero-length array
                // is returned instead of a key, so callers must check the length.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    NetworkUtils.logError("PBKDF2", "system version not high than 26");
                    return empty;
                } else {
                    return CoreUtils.pbkdf2(chars, salt, 128, true);
                }
            }
        } else {
            ThrowHelper3.throwIllegalArgument("key length must be more than 128bit.");
            return null;
        }
    }

    /**
     * Durations of zero or less, or of a full day or more, give "00:00". Inside that range the
     * milliseconds are truncated to whole seconds. For example, 3,725,000 ms becomes 3725 s, which
     * is 1 h 2 min 5 s, giving "1:02:05". 65,000 ms has no hour part and gives "01:05". Digits
     * follow the default locale.
     */
    public static String formatDuration(long duration) {
        if (duration <= 0L || duration >= 86400000L) {
            return "00:00";
        }

        duration /= 1000L;

        long second = duration % 60L;
        long minute = (duration / 60L) % 60L;
        long hour = duration / 3600L;
        final StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());

        if (hour > 0L) {
            return formatter.format("%d:%02d:%02d", hour, minute, second).toString();
        } else {
            return formatter.format("%02d:%02d", minute, second).toString();
        }
    }

    /**
     * Recurses only through the appcompat ContextThemeWrapper. Any other wrapper type, or a chain
     * with no AppCompatActivity, yields null.
     */
    public static AppCompatActivity unwrapAppCompatActivity(Context context) {
        if(context == null) return  null;
        if(context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if(context instanceof ContextThemeWrapper) {
            return unwrapAppCompatActivity(((ContextThemeWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

    /**
     * Unwraps any ContextWrapper until an Activity is found. An application context ends in a
     * non-wrapper base, so it returns null.
     */
    public static Activity unwrapActivity(Context context) {
        if(context == null) return  null;
        if(context instanceof Activity) {
            return (Activity) context;
        } else if(context instanceof ContextWrapper) {
            return unwrapActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

    /**
     * Rethrows only these fatal error types. Any other throwable makes the method return normally,
     * so the caller can go on to handle it as an ordinary failure.
     */
    public static void rethrowFatal(Throwable th) {
        if (th instanceof StackOverflowError) {
            throw ((StackOverflowError)th);
        }
        if (th instanceof VirtualMachineError) {
            throw ((VirtualMachineError)th);
        }
        if (th instanceof ThreadDeath) {
            throw ((ThreadDeath)th);
        }
        if (th instanceof LinkageError) {
            throw ((LinkageError)th);
        }
    }
}
