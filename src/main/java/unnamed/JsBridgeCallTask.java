/*
 * Wraps a web view, a string and a mode as a Runnable whose run passes the view and string to
 * JsBridgeWebView's static method d when mode is 0, or to b otherwise.
 */
package unnamed;

import com.hihonor.adsdk.base.widget.web.jsbridge.JsBridgeWebView;

public final class JsBridgeCallTask implements Runnable {
    public final int mode;
    public final String args;
    public final JsBridgeWebView webView;

    public JsBridgeCallTask(JsBridgeWebView webView, String args, int mode) {
        this.mode = mode;
        this.webView = webView;
        this.args = args;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any mode other than 0 takes the default branch, so only 0 selects d.
        switch (this.mode) {
            case 0:
                JsBridgeWebView.d(this.webView, this.args);
                return;
            default:
                JsBridgeWebView.b(this.webView, this.args);
                return;
        }
    }
}
