// Stand-in for the MobTech ShareSDK (not served): a device without the WeChat/QQ app, so every
// authorisation ends in onError, no network.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean clearCookies) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disableSso) {
    }

    /** Asks for the user's profile: the client app is absent, so authorising fails. */
    public void showUser(String account) {
        PlatformActionListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onError(this, ACTION_AUTHORIZING,
                    new IllegalStateException(name + " client is not installed")));
        }
    }
}
