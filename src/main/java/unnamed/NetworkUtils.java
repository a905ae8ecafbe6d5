/*
 * Static helpers used across the app: mapping protocol names to OkHttp Protocol values, hex
 * encoding and decoding, sending analytics events through MobclickAgent, caching the current
 * process name and the app version name, and writing log lines under fixed tag prefixes. Both
 * caches fill on the first successful lookup and are then returned without asking the system
 * again.
 */
package unnamed;

import okhttp3.Protocol;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.briretra.audiorecord.base.app.BaseApp;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class NetworkUtils {
    public static String region;
    public static Context appContext;

    public static final MultiTaskCallback executor = new MultiTaskCallback(9, false);

    public static volatile String processName = "";
    public static final Object processLock = new Object();
    public static int pid = -1;
    public static String versionName = "";

    /**
     * Matches exact lowercase names only; any other string, including a differently cased one,
     * goes to ThrowHelper3.throwIoExceptionUnchecked, and null comes back only if that helper
     * returns. A null argument throws NullPointerException at the first equals.
     */
    public static Protocol parseProtocol(String protocol) {
        if (protocol.equals("http/1.0")) {
            return Protocol.HTTP_1_0;
        }
        if (protocol.equals("http/1.1")) {
            return Protocol.HTTP_1_1;
        }
        if (protocol.equals("h2_prior_knowledge")) {
            return Protocol.H2_PRIOR_KNOWLEDGE;
        }
        if (protocol.equals("h2")) {
            return Protocol.HTTP_2;
        }
        if (protocol.equals("spdy/3.1")) {
            return Protocol.SPDY_3;
        }
        if (protocol.equals("quic")) {
            return Protocol.QUIC;
        }
        ThrowHelper3.throwIoExceptionUnchecked("Unexpected protocol: ".concat(protocol));
        return null;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops sign extension, and one-digit results get a leading zero, so
            // each byte yields two lowercase digits: -1 gives ff and 10 gives 0a.
            String hexString = Integer.toHexString(bytes[i] & 0xFF);
            if (hexString.length() == 1) {
                sb.append('0');
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return new byte[0];
        }
        String upperCase;
        int i = 0;
        try {
            // The ENGLISH locale keeps upper-casing of the letters a to f independent of the
            // device locale.
            upperCase = hex.toUpperCase(Locale.ENGLISH);
        } catch (Throwable th) {
            logError("HexUtil", "hex string toUpperCase exception : " + th.getMessage());
            return new byte[0];
        }
        // The output holds half as many bytes as the input has characters, so an odd last
        // character is dropped.
        byte[] decoded = new byte[(upperCase.length() / 2)];
        try {
            byte[] bytes = upperCase.getBytes("UTF-8");
            while (i < decoded.length) {
                // Each character is decoded alone as a digit 0 to 15; the first is shifted into
                // the high nibble and joined by XOR, which equals OR because the bits do not
                // overlap. For FF: 15 << 4 is 240, stored as the byte -16, and -16 ^ 15 is -1, the
                // byte 0xFF. Any non-hex character makes Byte.decode throw, and the whole result
                // becomes an empty array.
                byte high = (byte) (Byte.decode("0x" + new String(new byte[]{bytes[i * 2]}, "UTF-8")).byteValue() << 4);
                decoded[i] = (byte) (high ^ Byte.decode("0x" + new String(new byte[]{bytes[(i * 2) + 1]}, "UTF-8")).byteValue());
                i++;
            }
            return decoded;
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            logError("HexUtil", "hex string 2 byte array exception : " + e.getMessage());
            return new byte[0];
        }
    }

    public static void sendEvent(String eventId) {
        Log.i("ClickEventHelper", "event=".concat(eventId));
        MobclickAgent.onEvent(BaseApp.getInstance(), eventId);
    }

    public static void sendEventWithType(Context context, String eventId, String type) {
        // Exceptions from building or sending the event are caught and printed rather than passed
        // to the caller.
        try {
            Log.i("ClickEventHelper", "eventId=" + eventId + ",type=" + type);
            HashMap<String, String> eventParams = new HashMap<>();
            eventParams.put("type", type);
            MobclickAgent.onEvent(context, eventId, eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String getCurrentProcessName(Context context) {
        // processName is volatile, so this unlocked check sees a name cached by another thread.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // The lock guards only a second read; the system lookup below runs outside it, so
        // concurrent first calls may each query ActivityManager.
        synchronized (processLock) {
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }
        // The name comes from the running-process entry whose pid matches this process. It is
        // null if none matches; that null is not cached, so the lookup runs again on the next call.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> processIterator;
        if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
            processIterator = runningAppProcesses.iterator();
        } else {
            processIterator = null;
        }
        String currentProcessName = null;
        if (processIterator != null) {
            while (processIterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = processIterator.next();
                if (runningAppProcessInfo != null && runningAppProcessInfo.pid == android.os.Process.myPid()) {
                    currentProcessName = runningAppProcessInfo.processName;
                    break;
                }
            }
        }
        if (currentProcessName != null) {
            processName = currentProcessName;
        }
        return currentProcessName;
    }

    public static String getVersionName(Context context) {
        // The lookup runs only while the cached name is empty and context is non-null; a failure
        // is ignored and the cached value, empty at first, is returned.
        if (TextUtils.isEmpty(versionName) && context != null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception unused) {
            }
        }
        return versionName;
    }

    /**
     * The Prefixed log helpers take their tag from here, and this prefix differs from the one
     * logError and logInfo put before the tag.
     */
    public static String buildTag(String suffix) {
        return MiscHelpers.concatTwo("SecurityComp10200303: ", suffix);
    }

    public static void logError(String tag, String message) {
        Log.e("SecurityComp10105308: ".concat(tag), message);
    }

    public static void logErrorPrefixed(String tag, String message) {
        Log.e(buildTag(tag), message);
    }

    public static void logInfo(String tag, String message) {
        Log.i("SecurityComp10105308: ".concat(tag), message);
    }

    public static void logInfoPrefixed(String tag, String message) {
        Log.i(buildTag(tag), message);
    }

}
