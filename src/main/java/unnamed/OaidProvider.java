/*
 * Bundles small, independent callbacks behind one object. They cover JSON log formatting, mapping
 * java.util.logging levels to Android, a two-element equality mapper, a ByteBuffer media source,
 * DNS lookup through InetAddress, and ad event handlers that only write to logcat. mode is stored,
 * but lookup's switch has only a default branch, so every instance resolves names the same way.
 * SHARED is a ready instance built with mode 1.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.hihonor.adsdk.base.init.HnRewardListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many unrelated interfaces. Only lookup depends on mode. The device-id SDK's shared
 * worker thread, handler and database stand in OaidProviderSdkModes, left out of the build.
 */
public final class OaidProvider implements LogSink, ResourceLookup, HnRewardListener, MapperFunction, NativeADEventListener, EndpointResolver, MediaInitializer {
    public static final OaidProvider SHARED = new OaidProvider(1);
    public final int mode;

    /**
     * The argument is ignored; an instance built this way always gets mode 7.
     */
    public OaidProvider(OaidProvider other) {
        this.mode = 7;
    }

    public OaidProvider(int i) {
        this.mode = i;
    }

    /**
     * Builds one JSON string with keys m (message), t (tag), l (level as int), p (process name)
     * and pid. A JSONException returns a plain error string instead of throwing.
     */
    public static String buildLogJson(byte level, String tag, String message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("m", message);
            jSONObject.put("t", tag);
            jSONObject.put("l", (int) level);
            jSONObject.put("p", NetworkUtils.getCurrentProcessName(NetworkUtils.appContext));
            jSONObject.put("pid", android.os.Process.myPid());
            return jSONObject.toString();
        } catch (JSONException e) {
            return "format exception:" + e.toString();
        }
    }

    /**
     * Maps java.util.logging levels to android.util.Log priorities by threshold: below 500 gives
     * VERBOSE (2), below 800 DEBUG (3), below 900 INFO (4), below 1000 WARN (5), and anything
     * higher ERROR (6). For example, WARNING (900) gives 5 and FINE (500) gives 3.
     */
    public static int toLogPriority(Level level) {
        int intValue = level.intValue();
        if (intValue < 800) {
            if (intValue < 500) {
                return 2;
            }
            return 3;
        }
        if (intValue < 900) {
            return 4;
        }
        if (intValue < 1000) {
            return 5;
        }
        return 6;
    }

    @Override
    public Object apply(Object input) {
        Object[] args = (Object[]) input;
        if (args.length == 2) {
            Object first = args[0];
            return Boolean.valueOf(args[1].equals(first));
        }
        CommonUtils3.appendInt("Array of size 2 expected but got ", args.length);
        return null;
    }

    @Override
    public void initialize(MediaMetadataRetriever mediaMetadataRetriever, Object data) {
        // data must be a ByteBuffer.
        mediaMetadataRetriever.setDataSource(new ByteBufferMediaSource((ByteBuffer) data));
    }

    @Override
    public void log(Level level, String msg) {
        // Messages at Level.OFF are dropped; every other level goes to logcat under the EventBus
        // tag.
        if (level != Level.OFF) {
            Log.println(toLogPriority(level), "EventBus", msg);
        }
    }

    @Override
    public Logger2 getLogger(String hostAndServiceName) {
        return NopLogger.INSTANCE;
    }

    @Override
    public void logWithThrowable(Level level, String msg, Throwable th) {
        if (level != Level.OFF) {
            Log.println(toLogPriority(level), "EventBus", CommonUtils3.builderOf(msg, "\n").append(Log.getStackTraceString(th)).toString());
        }
    }

    @Override
    public List lookup(String hostname) {
        List obj;
        switch (this.mode) {
            default:
                // A NullPointerException from getAllByName becomes an UnknownHostException
                // carrying it as cause, so callers see a single failure type.
                try {
                    return ArraysKt.toList(InetAddress.getAllByName(hostname));
                } catch (NullPointerException e) {
                    UnknownHostException unknownHost = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                    unknownHost.initCause(e);
                    // sneakyThrow always throws; the outer throw only lets the compiler see that
                    // this path ends, and the checked exception leaves without a throws clause.
                    throw sneakyThrow(unknownHost);
                } catch (UnknownHostException e) {
                    throw sneakyThrow(e);
                }
        }
    }

    @Override
    public void onADClicked() {
        Log.d("AD_DEMO", "广告被点击");
    }

    @Override
    public void onADError(AdError adError) {
        Log.d("AD_DEMO", "错误回调 error code :" + adError.getErrorCode() + "  error msg: " + adError.getErrorMsg());
    }

    @Override
    public void onADExposed() {
        Log.d("AD_DEMO", "广告曝光");
    }

    @Override
    public void onADStatusChanged() {
        Log.d("AD_DEMO", "广告状态变化");
    }

    @Override
    public void onReward(Bundle bundle) {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // exception object is thrown as is.
        throw (T) thrown;
    }
}
