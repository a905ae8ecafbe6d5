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
     * Returns null for null or empty input and when no trade_token entry exists. Input is
     * ";"-separated, and only a segment shaped exactly result={...} is searched, as "&"-separated
     * pairs.
     */
    public static String parseTradeToken(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        } else {
            String trade_token = null;
            String[] key_values = s.split(";");
            for (int i = 0; i < key_values.length; i ++) {
                if (key_values[i].startsWith("result={") && key_values[i].endsWith("}")) {
                    String[] result_key_values = key_values[i].substring("result={".length(), key_values[i].length() - "}".length()).split("&");
                    for (int j = 0; j < result_key_values.length; j ++) {
                        if (result_key_values[j].startsWith("trade_token=\"") && result_key_values[j].endsWith("\"")) {
                            // 13 is the length of the prefix trade_token=" and 1 the closing
                            // quote, so only the quoted value is kept.
                            trade_token = CommonUtils2.substringDropEnd(1, 13, result_key_values[j]);
                            // This leaves only the inner loop, so a later result={...} segment
                            // with its own token overwrites this one.
                            break;
                        } else if (result_key_values[j].startsWith("trade_token=")) {
                            trade_token = result_key_values[j].substring("trade_token=".length());
                            break;
                        }
                    }
                }
            }
            return trade_token;
        }
    }

    /**
     * Accepts 1..DEFAULT_SIZE ids; anything else, including 0, throws with the status code as its
     * message.
     */
    public static HashMap collectIds(int number) {
        ThreadPoolExecutor executor = ThreadPools.executor;
        int status;
        if(number > 0 && number <= ConstantsHolder.DEFAULT_SIZE) {
            status = 10000;
        } else {
            status = 10001;
        }
        if(status != 10000) {
            ThrowHelper.throwRuntime(CommonUtils3.concatIntString(status, ""));
            return null;
        } else {
            String tag = "IDHelper";
            ArrayList ids = ThreadPools.listIdKeys(number);
            // Each fallback map below carries every requested id as a key, so callers see the same
            // key set as a real query. The log codes 1001/1002/1003 tell the reasons apart.
            if(!isSdkReady) {
                Log.e(tag, "1001");
                HashMap map = new HashMap();
                Iterator iterator = ids.iterator();
                while(iterator.hasNext()) {
                    String id = (String)iterator.next();
                    String value;
                    if(id == "OUID_STATUS") {
                        value = "FALSE";
                    } else {
                        value = "";
                    }

                    map.put(id, value);
                }

                return map;
            }
            if(!isForeground && !isBackground) {
                Log.e(tag, "1002");
                HashMap map = new HashMap();
                Iterator iterator = ids.iterator();
                while(iterator.hasNext()) {
                    String id = (String)iterator.next();
                    String value;
                    if(id == "OUID_STATUS") {
                        value = "FALSE";
                    } else {
                        value = "";
                    }

                    map.put(id, value);
                }

                return map;
            } else if(Looper.myLooper() == Looper.getMainLooper()) {
                Log.e(tag, "1003");
                HashMap map = new HashMap();
                Iterator iterator = ids.iterator();
                while(iterator.hasNext()) {
                    String id = (String)iterator.next();
                    String value;
                    if(id == "OUID_STATUS") {
                        value = "FALSE";
                    } else {
                        value = "";
                    }

                    map.put(id, value);
                }

                return map;
            } else {
                return Singletons.instance.queryIds(appContext, ids);
            }
        }
    }

    /**
     * Every Throwable is recorded and swallowed. Only whether a token exists is logged, never the
     * token. An empty result leaves any stored token unchanged.
     */
    public static void saveTradeToken(PayTaskRequest request, Context context, String result) {
        try {
            String tradeToken = parseTradeToken(result);
            AppRuntime.info("mspl", "trade token present: " + !TextUtils.isEmpty(tradeToken));
            if (!TextUtils.isEmpty(tradeToken)) {
                MiscUtils2.putEncryptedPref(request, context, "pref_trade_token", tradeToken);
            }
        } catch (Throwable e) {
            ArrayBase.recordError(request, "biz", "SaveTradeTokenError", e);
            AppRuntime.logException(e);
        }

    }

    /**
     * The instance is cached statically, so the context only matters on the first call.
     * Synchronized so two threads cannot each create it.
     */
    public static synchronized SharedPreferences getSharedPreferences2(Context context) {
        if (sharedPreferences == null) {
            // From API 24 the file sits in device-protected storage, which is readable before the
            // user unlocks the device.
            if (Build.VERSION.SDK_INT >= 24) {
                sharedPreferences = context.createDeviceProtectedStorageContext().getSharedPreferences("aegis", 0);
            } else {
                sharedPreferences = context.getApplicationContext().getSharedPreferences("aegis", 0);
            }
        }

        return sharedPreferences;
    }

    /**
     * Each hex part must decode to at least 16 bytes, as must the salt. Only the shortest part's
     * length is used, e.g. 32, 40 and 34 hex digits give 16, 20 and 17 bytes, so 16.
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
                // The XOR is done on ints, so a negative result sign-extends: 0x80 becomes char
                // 0xFF80. Changing this cast changes every derived key.
                chars[i] = (char) (bytes1[i] ^ bytes2[i] ^ bytes3[i]);
            }

            if (!useSha256) {
                NetworkUtils.logInfo("BaseKeyUtil", "exportRootKey: sha1");
                return CoreUtils.pbkdf2(chars, salt, 128, false);
            } else {
                NetworkUtils.logInfo("BaseKeyUtil", "exportRootKey: sha256");
                byte[] empty = new byte[0];
                // Below API 26 the SHA-256 path returns an empty array rather than throwing, so
                // callers must check the length.
                if (Build.VERSION.SDK_INT < 26) {
                    NetworkUtils.logError("PBKDF2", "system version not high than 26");
                    return empty;
                } else {
                    byte[] result = CoreUtils.pbkdf2(chars, salt, 128, true);
                    return result;
                }
            }
        } else {
            ThrowHelper3.throwIllegalArgument("key length must be more than 128bit.");
            return null;
        }
    }

    /**
     * Takes milliseconds; zero, negative and values of 24 hours or more give "00:00". E.g.
     * 3,725,000 gives "1:02:05" and 65,000 gives "01:05"; hours are not padded.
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
     * Follows only ContextThemeWrapper base contexts; any other wrapper ends the search with null.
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
     * Unlike the method above, this walks through any ContextWrapper.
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
     * Returns normally for every other throwable. StackOverflowError is also a
     * VirtualMachineError, so its own check changes nothing.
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
