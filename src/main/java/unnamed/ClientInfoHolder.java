package unnamed;

import android.os.Build;

/**
 * The upload client's description that each upload response carries: client version, Android
 * release and device model.
 */
public final class ClientInfoHolder {
    public static final ClientInfoHolder instance = new ClientInfoHolder();

    public final String clientInfo = "UploadClient/7.5.0 (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
}
