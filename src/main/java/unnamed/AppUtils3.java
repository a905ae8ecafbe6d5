/*
 * Provides unrelated static helpers: it classifies the active network into a code string, clears a
 * file tree, keeps a request count in an AtomicLong, quotes a string with percent escapes, maps a
 * Java TLS protocol name to OkHttp's TlsVersion and loads a drawable through a chain of fallbacks.
 * addClamped and consumeRequested share one convention: Long.MAX_VALUE means an unbounded count
 * that neither method changes. The only shared mutable state is the useAppCompat flag, which
 * getCompatDrawable reads and can switch off.
 */
package unnamed;

import okhttp3.TlsVersion;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Static helpers for network type, request counting, TLS names and drawable loading. The bundled
 * SDKs' log upload, umid store and id-service probing moved to SdkStaticHelpers (left out).
 */
public abstract class AppUtils3 {

    /**
     * Starts true and is set false only when AppCompat classes are missing; it is volatile so
     * every thread sees the change and stops trying AppCompat.
     */
    public static volatile boolean useAppCompat = true;

    /**
     * Returns "0" for a null context, no active network or any other connection type, "1" for
     * mobile, "2" for Wi-Fi and "3" for Wi-Fi when a SIM is present, CHANGE_NETWORK_STATE is
     * granted and mobile data is enabled.
     */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "0";
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if(networkInfo == null) {
                return "0";
            } else {
                int type = networkInfo.getType();
                if(type == ConnectivityManager.TYPE_MOBILE) {
                    return "1";
                } else if(type == ConnectivityManager.TYPE_WIFI) {
                    // getMobileDataEnabled is looked up and made accessible by reflection; any
                    // Throwable from these checks is logged and the result falls back to "2".
                    try {
//                      是否插入了SIM卡
                        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                        boolean simInserted = TelephonyManager.SIM_STATE_ABSENT != telephonyManager.getSimState();
//                      是否有改变网络状态的权限
                        boolean designedPermission = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.CHANGE_NETWORK_STATE);
//                      是否允许使用移动资费流量
                        Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
                        method.setAccessible(true);
                        Boolean dataEnabled = (Boolean)method.invoke(connectivityManager);
                        // Unboxing dataEnabled throws if the reflective call returned null, which
                        // the catch turns into "2".
                        if(simInserted && designedPermission && dataEnabled) {
                            return "3";
                        }
                    } catch (Throwable e) {
                        ErrorLogger.logError(e);
                    }
                    return "2";
                }
            }
            // Reached for connection types other than mobile and Wi-Fi.
            return "0";
        }
    }

    /**
     * A plain file is deleted directly; for a directory, each child file is deleted and each child
     * directory is handled by recursion.
     */
    public static void deleteRecursively(File file) {
        if(!file.isDirectory()) {
            file.delete();
        } else {
            File[] children = file.listFiles();
            int count = children.length;
            int index = 0;

            while(index < count) {
                File child = children[index];
                if(child.isDirectory()) {
                    deleteRecursively(child);
                } else {
                    child.delete();
                }

                ++index;
            }

        }
    }

    /**
     * Adds amount to the count in a compare-and-set loop, retrying whenever another thread changed
     * the value between the read and the write.
     */
    public static void addClamped(AtomicLong requested, long amount) {
        long current;
        long updated;
        do {
            current = requested.get();
            updated = Long.MAX_VALUE;
            if(current == Long.MAX_VALUE) {
                return;
            }
            long sum = current + amount;
            // an overflowing sum stays at Long.MAX_VALUE
            if(sum >= 0L) {
                updated = sum;
            }
        } while(!requested.compareAndSet(current, updated));
    }

    /**
     * Wraps value in double quotes and percent-escapes newline, carriage return and double quote;
     * for example a"b becomes "a%22b". Other characters are copied as they are.
     */
    public static void appendQuoted(String value, StringBuilder builder) {
        builder.append('"');
        int length = value.length();

        for(int i = 0; i < length; ++i) {
            char c = value.charAt(i);
            if(c == '\n') {
                builder.append("%0A");
            } else if(c == '\r') {
                builder.append("%0D");
            } else if(c == '"') {
                builder.append("%22");
            } else {
                builder.append(c);
            }
        }

        builder.append('"');
    }

    public static TlsVersion parseTlsVersion(String javaName) {
        // Switching on hashCode narrows the choice cheaply, and each case still calls equals so a
        // different string with the same hash cannot match.
        switch(javaName.hashCode()) {
            case -503070503:
                if(javaName.equals("TLSv1.1")) {
                    return TlsVersion.TLS_1_1;
                }
                break;
            case -503070502:
                if(javaName.equals("TLSv1.2")) {
                    return TlsVersion.TLS_1_2;
                }
                break;
            case -503070501:
                if(javaName.equals("TLSv1.3")) {
                    return TlsVersion.TLS_1_3;
                }
                break;
            case 79201641:
                if(javaName.equals("SSLv3")) {
                    return TlsVersion.SSL_3_0;
                }
                break;
            case 79923350:
                if(javaName.equals("TLSv1")) {
                    return TlsVersion.TLS_1_0;
                }
        }

        // Any unmatched name reaches this call; the null below is returned only if the call comes
        // back normally.
        ThrowHelper3.throwIllegalArgument("Unexpected TLS version: ".concat(javaName));
        return null;
    }

    /**
     * First tries AppCompat, wrapping resourceContext in the given theme. If AppCompat throws
     * IllegalStateException for another package's context, it uses ContextCompat instead. Missing
     * AppCompat, a missing resource or a cleared flag all end in ResourcesCompat.
     */
    public static Drawable getCompatDrawable(Context context, Context resourceContext, int resId, Resources.Theme theme) {
        try {
            if(useAppCompat) {
                return AppCompatResources.getDrawable(theme != null ? new ContextThemeWrapper(resourceContext, theme)
                        : resourceContext, resId);
            }
        } catch (NoClassDefFoundError e) {
            useAppCompat = false;
        } catch (IllegalStateException e) {
            // The exception is rethrown when both contexts belong to the same package.
            if(context.getPackageName().equals(resourceContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(resourceContext, resId);
        } catch (Resources.NotFoundException e) {
            // falls back to ResourcesCompat below
        }

        // When no theme is passed, resourceContext's own theme is used.
        Resources.Theme resolvedTheme = theme == null ? resourceContext.getTheme() : theme;
        return ResourcesCompat.getDrawable(resourceContext.getResources(), resId, resolvedTheme);
    }

    /**
     * Subtracts produced from the count in a compare-and-set loop; an unbounded count is left as
     * it is.
     */
    public static void consumeRequested(AtomicLong requested, long produced) {
        long current;
        long updated;
        do {
            current = requested.get();
            if(current == Long.MAX_VALUE) {
                return;
            }

            updated = current - produced;
            // For example, current 3 and produced 5 give -2: the overdraft is reported through
            // CipherHelper.onError and 0 is stored.
            if(updated < 0L) {
                CipherHelper.onError(new IllegalStateException(CommonUtils2.appendLong("More produced than requested: ", updated)));
                updated = 0L;
            }
        } while(!requested.compareAndSet(current, updated));
    }
}
