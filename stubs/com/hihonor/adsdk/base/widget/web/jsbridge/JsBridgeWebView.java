// Stand-in for the Honor ad SDK (not served): JsBridgeWebView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.web.jsbridge;

public class JsBridgeWebView extends android.webkit.WebView {
    public JsBridgeWebView(android.content.Context p0) {
        super(p0);
    }
    public static void a(com.hihonor.adsdk.base.widget.web.jsbridge.JsBridgeWebView p0) {
    }
    public static void d(com.hihonor.adsdk.base.widget.web.jsbridge.JsBridgeWebView p0, java.lang.String p1) {
    }
    public static void b(com.hihonor.adsdk.base.widget.web.jsbridge.JsBridgeWebView p0, java.lang.String p1) {
    }
    public static void c(com.hihonor.adsdk.base.widget.web.jsbridge.JsBridgeWebView p0, java.lang.String p1, java.util.Map p2) {
    }
}
