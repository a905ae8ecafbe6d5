// Stand-in for the MobTech ShareSDK (not served): a device without the WeChat/QQ app, so every
// authorisation ends in onError, no network.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
