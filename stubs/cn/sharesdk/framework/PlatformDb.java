// Stand-in for the MobTech ShareSDK (not served): a device without the WeChat/QQ app, so every
// authorisation ends in onError, no network.
package cn.sharesdk.framework;

/** The account data a platform keeps after authorising: empty, since none ever is. */
public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserGender() {
        return null;
    }
}
