// Stand-in for the MobTech ShareSDK (not served): a device without the WeChat/QQ app, so every
// authorisation ends in onError, no network.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
