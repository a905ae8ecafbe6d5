/*
 * Works out and caches the device's current network type code and a text label for the active
 * connection, and keeps both up to date. A single shared instance registers, on creation, a
 * connectivity callback or a broadcast receiver, depending on API level and granted permissions.
 * Each connectivity event calls refreshState, which re-queries both values under the instance
 * lock. The public getters fill either value lazily if no event has set it yet. The label comes
 * either from the active NetworkInfo plus TelephonyHelper or from a scan of per-transport
 * NetworkInfo states, depending on a permission check and an SdkSettings flag.
 */
package cn.peldevo.verify;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import unnamed.MiscHelpers;

public class NetworkMonitor {
    /**
     * Context from the first getInstance call; later calls never replace it because the instance
     * is built only once.
     */
    private Context context;
    /**
     * Set only when registerNetworkCallback falls back to the broadcast path; it stays null when a
     * NetworkCallback is used.
     */
    private BroadcastReceiver receiver;
    /**
     * Null means not yet queried; once set, even to -1, getNetworkType returns it until the next
     * refresh.
     */
    private Integer cachedNetworkType = null;
    /**
     * Holds the text label from queryNetworkName, not a numeric type; empty or null makes
     * getNetworkName query again.
     */
    private String networkType = null;

    /**
     * Volatile so the unlocked first null check in getInstance sees a fully built instance
     * published by another thread.
     */
    private static volatile NetworkMonitor instance = null;

    /**
     * Double-checked locking keeps creation, and the callback registration it triggers, to a
     * single run per process.
     */
    public static NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(context);
                }
            }
        }
        return instance;
    }

    private NetworkMonitor(Context context) {
        this.context = context;
        registerNetworkCallback();
    }

    /**
     * Returns true only when the permission check passes and an info object, reached by
     * reflection, reports 20 from its second reflective method, where a failed call yields the
     * default 0.
     */
    private boolean isNrConnected(Object telephonyManager) {
        if (telephonyManager != null) {
            if (DeviceHelper.instance.checkPermission(StringDecoder.decode("035dePdcdjdkdidcdlRjf:djdfdififididk5eVdlgjgifdfldhglfkgheggidhelfcfdfcgi"))) {
                Object info = null;
                // With direct query enabled, the object is read from the telephony manager only
                // when the device info string contains one of three encoded markers and the API
                // level is 29 or higher; otherwise info stays null and the method returns false.
                if (SdkSettings.getInstance().isDirectQueryEnabled()) {
                    String deviceInfo = DeviceHelper.instance.getDeviceInfo();
                    if (!TextUtils.isEmpty(deviceInfo) && (deviceInfo.contains(StringDecoder.decode("006h'dg;d<fgVfOdi")) || deviceInfo.contains(StringDecoder.decode("006(fkdgId4fg.f[di"))
                            || deviceInfo.contains(StringDecoder.decode("006Ffkekfdgfgiee")))) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            info = ReflectHelper.invokeInstanceMethod(telephonyManager, StringDecoder.decode("015<ej,fi+elQfVdjdddi(cfFelWidif"), null, new Object[0]);
                        }
                    }
                } else {
                    // Without direct query, a cached object from SdkSettings is used instead, with
                    // no device or API-level gate.
                    info = SdkSettings.getInstance().getCachedTelephonyInfo();
                }
                if (info != null && ReflectHelper.invokeInstanceMethod(info, StringDecoder.decode("016!ejIfi)fkfgeg6fiXfgdkdjehfcecBjf"), Integer.valueOf(0), new Object[0])
                        .intValue() == 20) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same shape as isNrConnected, but gated on API 26 or higher, with no device-info filter, and
     * it tests for 3 from a different reflective method.
     */
    private boolean isCellularAvailable(Object telephonyManager) {
        if (telephonyManager != null) {
            if (DeviceHelper.instance.checkPermission(StringDecoder.decode("035de?dcdjdkdidcdlWjf*djdfdififididk>eVdlgjgifdfldhglfkgheggidhelfcfdfcgi"))) {
                //系统不低于安卓8.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Object info = null;
                    if (SdkSettings.getInstance().isDirectQueryEnabled()) {
                        info = ReflectHelper.invokeInstanceMethod(telephonyManager, StringDecoder.decode("015GejJfi.elFf'djdddi cfBel*idif"), null, new Object[0]);
                    } else {
                        info = SdkSettings.getInstance().getCachedTelephonyInfo();
                    }
                    if (info != null && ReflectHelper.invokeInstanceMethod(info, StringDecoder.decode("010;ejEfi4egdjelVidif"), Integer.valueOf(0), new Object[0])
                            .intValue() == 3) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Chooses one of three registration paths in order, so only one listener is active; any
     * exception is logged and swallowed, so the constructor never fails here.
     */
    @SuppressLint("MissingPermission")
    private void registerNetworkCallback() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) DeviceHelper.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && DeviceHelper.instance.checkPermission(StringDecoder.decode("039de6dcdjdkdidcdlOjfQdjdfdififididk7e2dlfdededgieleldheggifcgfghgjiddhelfcfdfcgi"))) {
                // On API 26 or higher with the permission, the default-network callback fires only
                // for the network the system treats as default.
                connectivityManager.registerDefaultNetworkCallback(createNetworkCallback());
            } else if (DeviceHelper.instance.checkPermission(StringDecoder.decode("039deBdcdjdkdidcdl]jfNdjdfdififididk,ePdlfdededgieleldheggifcgfghgjiddhelfcfdfcgi"))) {
                // Below API 26, or when the first check fails, an empty NetworkRequest matches
                // networks in general, so events can fire for more than the default network.
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), createNetworkCallback());
            } else {
                // With neither permission, connectivity broadcasts are the only source of refresh
                // events.
                registerConnectivityReceiver();
            }
        } catch (Throwable t) {
            VerifyLog.getInstance().error(t);
        }
    }

    @TargetApi(21)
    private ConnectivityManager.NetworkCallback createNetworkCallback() {
        // onAvailable and onLost trigger a refresh; the remaining overrides only call the
        // superclass, so capability or link changes alone leave the cached values as they are.
        return new ConnectivityManager.NetworkCallback() {

            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                refreshState(NetworkMonitor.this);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
            }

            @Override
            public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                super.onLinkPropertiesChanged(network, linkProperties);
            }

            @Override
            public void onLosing(Network network, int maxMsToLive) {
                super.onLosing(network, maxMsToLive);
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                refreshState(NetworkMonitor.this);
            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
            }
        };
    }

    /**
     * Synchronized with both getters, so a reader never sees a new name paired with an old type
     * mid-refresh.
     */
    private synchronized void refreshNetworkInfo() {
        networkType = queryNetworkName();
        cachedNetworkType = queryNetworkType();
    }

    /**
     * Returns -1 when there is no telephony service or the permission check fails; otherwise the
     * data network type on API 24 and up, or the older network type below it.
     */
    private int queryNetworkType() {
        int networkType = -1;
        if (DeviceHelper.instance.getSystemService(Context.TELEPHONY_SERVICE) != null) {
            if (DeviceHelper.instance.checkPermission(StringDecoder.decode("035de!dcdjdkdidcdl0jfZdjdfdififididk!eRdlgjgifdfldhglfkgheggidhelfcfdfcgi"))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    networkType = TelephonyHelper.getInstance(context).getDataNetworkType();
                } else {
                    networkType = TelephonyHelper.getInstance(context).getNetworkType();
                }
            }
        }
        return networkType;
    }

    /**
     * The receiver refreshes only for the one decoded action it registers for; a null action
     * throws inside onReceive and is caught and logged.
     */
    private void registerConnectivityReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (intent.getAction().equalsIgnoreCase(StringDecoder.decode("036de2dcdjdkdidcdl<efiUdl=cAdkUeeOdledghegeggiedfceegkeefchidhedfkfdegiegi"))) {
                        refreshState(NetworkMonitor.this);
                    }
                } catch (Throwable t) {
                    VerifyLog.getInstance().error(t);
                }
            }
        };
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(StringDecoder.decode("036de>dcdjdkdidcdlMefi)dl:c?dk.eeJdledghegeggiedfceegkeefchidhedfkfdegiegi"));
        ReceiverHelper.register(receiver, localIntentFilter);
    }

    /**
     * Uses getActiveNetworkName only when both the permission check passes and direct query is
     * enabled; every other case falls back to the per-transport scan in getNetworkSubtype.
     */
    private String queryNetworkName() {
        String name = null;
        if (DeviceHelper.instance.checkPermission(StringDecoder.decode("035deDdcdjdkdidcdl@jf6djdfdififididk@eTdlgjgifdfldhglfkgheggidhelfcfdfcgi"))) {
            if (SdkSettings.getInstance().isDirectQueryEnabled()) {
                name = getActiveNetworkName();
            } else {
                name = getNetworkSubtype();
            }
        } else {
            name = getNetworkSubtype();
        }
        return name;
    }

    /**
     * Starts from a default label, which is returned unchanged if the permission is missing, the
     * service is null, or no available active network exists; an exception is logged as a warning
     * and the label assigned so far is returned.
     */
    private String getActiveNetworkName() {
        String networkName = StringDecoder.decode("004eFdkBef");
        try {
            if (DeviceHelper.instance.checkPermission(StringDecoder.decode("039de[dcdjdkdidcdlCjf+djdfdififididk:e_dlfdededgieleldheggifcgfghgjiddhelfcfdfcgi"))) {
                Object connectivityServiceObject = DeviceHelper.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityServiceObject != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) connectivityServiceObject;
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        int activeNetworkType = networkInfo.getType();
                        switch (activeNetworkType) {
                            case ConnectivityManager.TYPE_WIFI:
                                networkName = StringDecoder.decode("004Ifgdiefdi");
                                break;
                            case ConnectivityManager.TYPE_MOBILE:
                                //蜂窝数据
                                int networkType = TelephonyHelper.getInstance(context).getNetworkType();
                                // isNrNetwork can return true through its reflective checks even
                                // when this network type code is not NR.
                                if (isNrNetwork(networkType)) {
                                    networkName = StringDecoder.decode("002Shkie");
                                } else if (isLteType(networkType)) {
                                    networkName = StringDecoder.decode("002Bicie");
                                } else if (isThreeGOrAbove(networkType)) {
                                    networkName = StringDecoder.decode("002Tjfie");
                                } else {
                                    networkName = StringDecoder.decode("002_heie");
                                }
                                break;
                            case ConnectivityManager.TYPE_BLUETOOTH: //蓝牙
                                networkName = StringDecoder.decode("009!ffEg%dgQfiGdkdkXih");
                                break;
                            case ConnectivityManager.TYPE_ETHERNET:
                                networkName = StringDecoder.decode("008fihfKdj=efi");
                                break;
                            case ConnectivityManager.TYPE_WIMAX:
                                networkName = StringDecoder.decode("0055fgdidf+dMei");
                                break;
                            case ConnectivityManager.TYPE_DUMMY:
                                networkName = StringDecoder.decode("005>dcdgdfdfec");
                                break;
                            default:
                                // Unlisted transport types return their numeric constant as text,
                                // for example type 17 gives "17".
                                networkName = String.valueOf(activeNetworkType);
                                break;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            VerifyLog.getInstance().warn(t);
        }
        return networkName;
    }

    private boolean isNrType(int networkType) {
        return networkType == TelephonyManager.NETWORK_TYPE_NR;
    }

    /**
     * Checks transports in a fixed order, Wi-Fi, mobile, Bluetooth, dummy, Ethernet, WiMAX, and
     * returns the label of the first one in the CONNECTED state; if none is connected, the
     * permission is missing, or the service is null, the default label is returned.
     */
    @SuppressLint("MissingPermission")
    public String getNetworkSubtype() {
        String networkType = StringDecoder.decode("004eLdkDef");
        NetworkInfo networkInfo = null;
        try {
            if (!DeviceHelper.instance.checkPermission(StringDecoder.decode("039deVdcdjdkdidcdlRjfAdjdfdififididk.e<dlfdededgieleldheggifcgfghgjiddhelfcfdfcgi"))) {
                return networkType;
            }
            ConnectivityManager mConnectivity = (ConnectivityManager) DeviceHelper.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivity == null) {
                return networkType;
            }
            networkInfo = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                networkType = StringDecoder.decode("004Hfgdiefdi");
                return networkType;
            }
            networkInfo = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                String subType = networkInfo.getSubtypeName();
                // Subtype names are compared case-insensitively against encoded names; a null
                // subtype matches none of them and falls through to the raw value.
                if (StringDecoder.decode("002Eeggj").equalsIgnoreCase(subType)) {
                    networkType = StringDecoder.decode("0022hkie");
                } else if (StringDecoder.decode("0039fefcgi").equalsIgnoreCase(subType)) {
                    networkType = StringDecoder.decode("002_icie");
                } else if (isMobileSubtypeName(subType)) {
                    networkType = StringDecoder.decode("002%jfie");
                } else if (isWifiSubtypeName(subType)) {
                    networkType = StringDecoder.decode("002=heie");
                } else {
                    // An unrecognised subtype name is returned as is, so callers can get strings
                    // outside the fixed label set.
                    networkType = subType;
                }
                return networkType;
            }
            networkInfo = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                networkType = StringDecoder.decode("009]ff>gLdgQfiRdkdk4ih");
                return networkType;
            }
            networkInfo = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_DUMMY);
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                networkType = StringDecoder.decode("0058dcdgdfdfec");
                return networkType;
            }
            networkInfo = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                networkType = StringDecoder.decode("008fihfXdjXefi");
                return networkType;
            }
            networkInfo = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                networkType = StringDecoder.decode("005@fgdidfFdYei");
                return networkType;
            }
        } catch (Throwable t) {
            VerifyLog.getInstance().debug(t);
        } finally {
            // Runs on every exit path and logs the last NetworkInfo looked up, which is null when
            // the method returns before any lookup.
            VerifyLog.getInstance().info(MiscHelpers.appendNetworkInfo("networkInfo: ", networkInfo), new Object[0]);
        }
        return networkType;
    }

    private boolean isWifiSubtypeName(String subType) {
        // Non-short-circuit | evaluates every comparison; the result is true when the subtype
        // equals any of the four encoded names, ignoring case.
        boolean ret = StringDecoder.decode("0048edflhcfd").equalsIgnoreCase(subType)
                | StringDecoder.decode("004^gifliegi").equalsIgnoreCase(subType)
                | StringDecoder.decode("0042ieglgjel").equalsIgnoreCase(subType);
        ret |= StringDecoder.decode("004Keeflgieg").equalsIgnoreCase(subType);
        return ret;
    }

    private boolean isMobileSubtypeName(String subType) {
        // True when the subtype matches any of nine encoded names, ignoring case; every comparison
        // runs because | does not short-circuit.
        boolean ret = StringDecoder.decode("0063gigkflghdhfh").equalsIgnoreCase(subType)
                | StringDecoder.decode("0062gigkflghdhfd").equalsIgnoreCase(subType)
                | StringDecoder.decode("0050fkelflglfd").equalsIgnoreCase(subType)
                | StringDecoder.decode("0046fkelglfd").equalsIgnoreCase(subType)
                | StringDecoder.decode("005.fkelekglfd").equalsIgnoreCase(subType)
                | StringDecoder.decode("0049ekhcfcel").equalsIgnoreCase(subType)
                | StringDecoder.decode("005!gifkgjglfl").equalsIgnoreCase(subType)
                | StringDecoder.decode("006Igigkflghdhfj").equalsIgnoreCase(subType);
        ret |= StringDecoder.decode("005=fkelglfdgl").equalsIgnoreCase(subType);
        return ret;
    }

    private boolean isLteType(int networkType) {
        return networkType == TelephonyManager.NETWORK_TYPE_LTE;
    }

    /**
     * Returns true for the listed UMTS, HSPA, EVDO, EHRPD and LTE codes; every other code,
     * including -1, gives false.
     */
    private boolean isThreeGOrAbove(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns false at once when no telephony service exists, without looking at networkType;
     * otherwise either reflective check can return true before the plain NR comparison is tried.
     */
    private boolean isNrNetwork(int networkType) {
        String serviceName = Context.TELEPHONY_SERVICE;
        Object telephonyManager = DeviceHelper.instance.getSystemService(serviceName);
        if (telephonyManager == null) {
            return false;
        }
        if (isNrConnected(telephonyManager)) {
            return true;
        }
        if (isCellularAvailable(telephonyManager)) {
            return true;
        }
        return isNrType(networkType);
    }

    /**
     * Caches the first result, including -1, so a failed early query sticks until a connectivity
     * event calls refreshState.
     */
    public synchronized int getNetworkType() {
        if (cachedNetworkType == null) {
            cachedNetworkType = queryNetworkType();
        }
        return cachedNetworkType;
    }

    /**
     * Re-queries on every call while the stored label is null or empty, so an empty label is never
     * cached.
     */
    public synchronized String getNetworkName() {
        if (TextUtils.isEmpty(networkType)) {
            networkType = queryNetworkName();
        }
        return networkType;
    }

    /**
     * Static entry used by the callback and the receiver; it refreshes the monitor passed in, not
     * necessarily the shared instance.
     */
    public static void refreshState(NetworkMonitor monitor) {
        monitor.refreshNetworkInfo();
    }
}
