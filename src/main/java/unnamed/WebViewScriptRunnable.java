/*
 * Runs a string against a WebView when executed. Mode 0 evaluates it as JavaScript with a callback
 * for the result; any other mode loads it as a URL. WebView calls belong on the thread that
 * created the view, so post the runnable there.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewScriptRunnable implements Runnable {
    public final int mode;
    public final WebView webView;
    public final String script;

    public WebViewScriptRunnable(WebView webView, String script, int mode) {
        this.mode = mode;
        this.webView = webView;
        this.script = script;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String script = this.script;
        WebView webView = this.webView;
        switch (mode) {
            case 0:
                webView.evaluateJavascript(script, new EmptyValueCallback());
                return;
            default:
                webView.loadUrl(script);
                return;
        }
    }
}
