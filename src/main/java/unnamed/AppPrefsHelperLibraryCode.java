package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Members moved out of AppPrefsHelper that are bundled SDKs' own code: the device-id SDK's id query
 * (its thread pool, id keys and service singleton; only the left-out KitHelperSdkStatics calls it)
 * and the Alipay SDK's trade-token store (parsed from a pay result into its encrypted preferences,
 * errors to its statistics; nothing calls it). Left out of the build.
 */
final class AppPrefsHelperLibraryCode {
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
            if(!AppPrefsHelper.isSdkReady) {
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
            if(!AppPrefsHelper.isForeground && !AppPrefsHelper.isBackground) {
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
                return Singletons.instance.queryIds(AppPrefsHelper.appContext, ids);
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
                MiscUtils2LibraryCode.putEncryptedPref(request, context, "pref_trade_token", tradeToken);
            }
        } catch (Throwable e) {
            ArrayBase.recordError(request, "biz", "SaveTradeTokenError", e);
            AppRuntime.logException(e);
        }

    }
}
