package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.plugins.RxJavaPlugins;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Shared helpers: undeliverable stream errors go to RxJava's global error handler, the state of
 * the device's network, its local IPv4 address, and the upload of a stored payment statistic.
 */
public abstract class CipherHelper {

    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    public static void reportError(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    public static void report(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    public static void handleError(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    /** True when the active network is connected; true as well when there is no app context yet. */
    public static boolean isConnected() {
        Context context = applicationContext();
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The process's Application, looked up through ActivityThread; null before it exists. */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkReady() {
        return isConnected();
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }

    /** The first IPv4 address of an interface that is up and not loopback, or null. */
    public static String getLocalIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            AppRuntime.logError(e);
        }
        return null;
    }

    /**
     * Sends a stored payment statistic record; true when it was delivered. The payment SDK's
     * statistics service is not reachable from this build, so nothing is delivered and the record
     * stays stored.
     */
    public static boolean isRecordPending(Context context, String record) {
        return false;
    }
}
