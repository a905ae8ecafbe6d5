/*
 * Holds a token plus optional settings read from JSON. parse returns null without a token;
 * otherwise isBeta defaults to false, the two durations to 0, and backupIps stays null when the
 * array is absent. getDnsMode returns the fixed mode "honorDns".
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RemoteConfig implements ConfigSource {

    // 是否为预览版本。
    public boolean isBeta;

    // Token。
    public final String token;

    // 备用服务ip列表。
    public ArrayList backupIps;

    // 缓存时长。
    public long serverCacheDuration;

    // 请求超时时间。
    public long requestTimeoutMillis;

    public RemoteConfig(String token) {
        this.isBeta = false;
        this.token = token;
    }

    public static RemoteConfig parse(JSONObject object) {
        String token = object.optString("token");
        // A missing or empty token makes parse return null, so callers must check the result.
        if (TextUtils.isEmpty(token)) {
            return null;
        }

        RemoteConfig config = new RemoteConfig(token);
        config.isBeta = object.optBoolean("isBeta", false);
        config.requestTimeoutMillis = object.optLong("requestTimeoutMillis", 0L);
        config.serverCacheDuration = object.optLong("serverCacheDuration", 0L);
        JSONArray array = object.optJSONArray("backupRequestServerIps");
        if (array != null) {
            ArrayList ips = new ArrayList(array.length());

            for (int i = 0; i < array.length(); ++i) {
                // Each entry is read with optString, so non-string entries come back as their text
                // form.
                ips.add(array.optString(i));
            }

            config.backupIps = ips;
        }

        return config;
    }

    // -------------------------------------------- 实现方法  --------------------------------------------
    @Override
    public final String getDnsMode() {
        return "honorDns";
    }
}
