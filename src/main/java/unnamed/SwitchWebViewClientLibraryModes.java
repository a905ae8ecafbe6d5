package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import com.briretra.audiorecord.interfaces.SonicRuntimeImpl;
import com.briretra.audiorecord.mvp.ui.fragment.CourseFragment;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Pieces moved out of SwitchWebViewClient: its mode 4, the Alipay SDK's own pay-window
 * WebViewClient on the SDK's minified classes (com.alipay.sdk.m.c0), which nothing in the app
 * creates, and mode 0's VasSonic session hooks (page finished, sub-resource lookup), which work on
 * the web-page cache SDK's session internals; the app creates no Sonic session (the SDK is a
 * stand-in), so the course page loads without them. Left out of the build; each block keeps the
 * method it came from.
 */
final class SwitchWebViewClientLibraryModes {
    Object host;
    int mode;

    // onReceivedSslError, mode 4
    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        switch (mode) {
            case 4: {
                com.alipay.sdk.m.c0.d controller = (com.alipay.sdk.m.c0.d) ((com.alipay.sdk.m.c0.e) this.host).i;
                synchronized (controller) {
                    Activity activity = controller.b;
                    // With no activity, the handler is neither proceeded nor cancelled here.
                    if (activity != null) {
                        ArrayBase.addError(controller.h, "net", "SSLError", "2-".concat(String.valueOf(error)));
                        activity.runOnUiThread(new UploadRunnable(6, controller, activity, handler));
                    }
                }
                return;
            }
        }
    }

    // onPageFinished, mode 0 (the Sonic session's page-finished hook)
    void onPageFinishedSession(WebView view, String url) {
                SonicSession session = ((CourseFragment) this.host).session;
                if (session != null) {
                    SonicSession current = (SonicSession) session.sessionClient.session;
                    if (current != null && current.matchesUrl(url)) {
                        CommonUtils2.appendAndLog(new StringBuilder("session(").append(current.id).append(") onClientPageFinished:url=")
                                .append(url), ".", "SonicSdk_SonicSession", 4);
                        current.pageFinished.set(true);
                    }
                }
    }

    // onPageFinished, mode 4
    void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 4: {
                com.alipay.sdk.m.c0.e payWindow = (com.alipay.sdk.m.c0.e) this.host;
                com.alipay.sdk.m.c0.d controller = (com.alipay.sdk.m.c0.d) payWindow.i;
                synchronized (controller) {
                    // The event value is the elapsed realtime and the formatted url, joined by
                    // "|".
                    ArrayBase.addEvent(controller.h, "biz", "h5ldd", SystemClock.elapsedRealtime() + "|" + BaseItemActionListener.formatUrl(url));
                    controller.k();
                    payWindow.getRefreshButton().setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    // shouldOverrideUrlLoading, mode 4
    boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 4: {
                com.alipay.sdk.m.c0.d controller = (com.alipay.sdk.m.c0.d) ((com.alipay.sdk.m.c0.e) this.host).i;
                synchronized (controller) {
                    // An empty url falls through to the default handling below.
                    if (!TextUtils.isEmpty(url)) {
                        Activity activity = controller.b;
                        // Without an activity the url is swallowed. When tryHandleUrl returns
                        // true, it has already dealt with the url.
                        if (activity == null || BaseItemActionListener.tryHandleUrl(activity, url, controller.h)) {
                            return true;
                        }
                        if (url.startsWith("alipayjsbridge://")) {
                            controller.g(url.substring(17));
                        } else if (TextUtils.equals(url, "sdklite://h5quit")) {
                            controller.d(false);
                        } else if (url.startsWith("http://") || url.startsWith("https://")) {
                            controller.k.b(url);
                        } else {
                            // Any other scheme goes to an external app. A failure is recorded, not
                            // thrown, and the url is still reported as handled.
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(url));
                                activity.startActivity(intent);
                            } catch (Throwable error) {
                                PayTaskRequest payTaskRequest = controller.h;
                                if (payTaskRequest != null) {
                                    payTaskRequest.statistics.recordError("biz", error.getClass().getSimpleName(), RequestTask.stackTraceOf(error));
                                }
                            }
                        }
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    // shouldInterceptRequest, mode 0 (the Sonic session's resource lookup)
    WebResourceResponse shouldInterceptSession(WebView view, String url) {
        WebResourceResponse response = null;
                Object resource = null;
                SonicSession session = ((CourseFragment) this.host).session;
                if (session != null) {
                    SonicSession current = (SonicSession) session.sessionClient.session;
                    if (current != null) {
                        // The state records which thread is intercepting: 1 for Chrome_FileThread,
                        // 2 for any other. It is reset to 0 once the lookup ends.
                        String name = Thread.currentThread().getName();
                        AtomicInteger state = current.resourceInterceptState;
                        if ("Chrome_FileThread".equals(name)) {
                            state.set(1);
                        } else {
                            state.set(2);
                            SonicLogger.shouldLog();
                            SonicLogger.log(3, "SonicSdk_SonicSession", "onClientRequestResource called in " + name + ".");
                        }
                        if (current.matchesUrl(url)) {
                            resource = current.requestResource(url);
                        } else if (current.resourceLoader != null) {
                            SonicResourceLoader sonicResourceLoader = current.resourceLoader;
                            SonicLogger.shouldLog();
                            SonicLogger.log(4, "SonicSdk_SonicDownloadEngine",
                                    "session onRequestSubResource: resource url(" + url + ").");
                            if (sonicResourceLoader.tasks.containsKey(url)) {
                                ResponseHolder responseHolder = (ResponseHolder) sonicResourceLoader.tasks.get(url);
                                // Marks the preload task as claimed before checking for its
                                // stream.
                                responseHolder.cancelled.set(true);
                                // For a retryCount of 0 or 1 no preloaded stream is used, and the
                                // WebView fetches the resource itself.
                                if (responseHolder.retryCount.get() != 0 && responseHolder.retryCount.get() != 1) {
                                    if (responseHolder.stream == null) {
                                        AtomicBoolean atomicBoolean = responseHolder.cancelled;
                                        // Waits at most 3000 ms on the cancelled monitor for the
                                        // stream. If the stream is still null afterwards, null is
                                        // returned.
                                        synchronized (atomicBoolean) {
                                            try {
                                                responseHolder.cancelled.wait(3000L);
                                            } catch (InterruptedException e) {
                                                SonicLogger.log(6, "SonicSdk_SonicDownloadEngine",
                                                        "session onRequestSubResource error: " + e.getMessage());
                                            }
                                        }
                                    }
                                    InputStream inputStream = responseHolder.stream;
                                    if (inputStream != null) {
                                        Map headers = responseHolder.headers;
                                        // A destroyed session gets no response even when the
                                        // stream has arrived.
                                        if (!current.isDestroyed()) {
                                            String mime = SonicLogger.getMime(url);
                                            HashMap map = SonicLogger.toHeaderMap(headers);
                                            resource = ((SonicRuntimeImpl) CacheConfig.getInstance().runtime)
                                                    .createWebResourceResponse(mime, SonicSession.getEncoding(map), inputStream, map);
                                        } else {
                                            SonicLogger.log(6, "SonicSdk_SonicDownloadEngine",
                                                    "session onRequestSubResource error: session is destroyed!");
                                        }
                                    }
                                }
                            }
                        }
                        current.resourceInterceptState.set(0);
                    }
                    response = (WebResourceResponse) resource;
                }
        return response;
    }

    // shouldInterceptRequest, mode 4
    WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        switch (mode) {
            case 4: {
                ((com.alipay.sdk.m.c0.d) ((com.alipay.sdk.m.c0.e) this.host).i).getClass();
                WebResourceResponse response = null;
                LocalWebPayManager manager = LocalWebPay.manager;
                if (manager.isReady()) {
                    // Look up a locally bundled copy of the requested page
                    String localPath = "";
                    if (manager.isReady()) {
                        int indexOf;
                        String pageUrl;
                        if (!TextUtils.isEmpty(url) && (indexOf = url.indexOf('?')) != -1) {
                            pageUrl = url.substring(0, indexOf);
                        } else {
                            pageUrl = url;
                        }
                        // An empty mapping leaves localPath empty, which skips the file read
                        // below.
                        if (TextUtils.isEmpty((String) manager.localFiles.get(pageUrl))) {
                            PayLog.info("LocalWebPayManager", "getLocalFilePath get null, url\uff1a" + url);
                        } else {
                            localPath = manager.rootPath + "/" + (String) manager.localFiles.get(pageUrl);
                        }
                    }
                    PayLog.info("LocalWebPayManager", "getLocalFilePath result:".concat(localPath));
                    if (!TextUtils.isEmpty(localPath)) {
                        File file = new File(localPath);
                        if (file.exists()) {
                            try {
                                FileInputStream stream = new FileInputStream(file);
                                // The mime type comes from the text after the last dot, so
                                // "pay/main.js" gives "js".
                                String mimeType = MimeTypeMap.getSingleton()
                                        .getMimeTypeFromExtension(localPath.substring(localPath.lastIndexOf(".") + 1));
                                HashMap<String, String> responseHeaders = new HashMap<>();
                                // Any origin may read the bundled file.
                                responseHeaders.put("Access-Control-Allow-Origin", "*");
                                response = new WebResourceResponse(mimeType, "UTF-8", stream);
                                response.setResponseHeaders(responseHeaders);
                            } catch (Throwable e) {
                                PayLog.error(e);
                            }
                        }
                    }
                    if (response != null) {
                        PayLog.info("mspl", "shouldInterceptRequest return not null, url=" + url);
                    }
                }
                return response;
            }
        }
        return null;
    }

    // onReceivedError, mode 4
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (mode) {
            case 4: {
                com.alipay.sdk.m.c0.e payWindow = (com.alipay.sdk.m.c0.e) this.host;
                com.alipay.sdk.m.c0.d controller = (com.alipay.sdk.m.c0.d) payWindow.i;
                synchronized (controller) {
                    // Flags the controller as having had a load error before the refresh button is
                    // shown.
                    controller.i = true;
                    ArrayBase.addError(controller.h, "net", "webError", "onReceivedError:" + errorCode + "|" + failingUrl);
                    payWindow.getRefreshButton().setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    // onPageStarted, mode 4
    void onPageStarted(WebView view, String url, Bitmap bitmap) {
        switch (mode) {
            case 4: {
                com.alipay.sdk.m.c0.d controller = (com.alipay.sdk.m.c0.d) ((com.alipay.sdk.m.c0.e) this.host).i;
                synchronized (controller) {
                    ArrayBase.addEvent(controller.h, "biz", "h5ld", SystemClock.elapsedRealtime() + "|" + BaseItemActionListener.formatUrl(url));
                    if (!TextUtils.isEmpty(url) && !url.endsWith(".apk")) {
                        controller.k();
                    }
                }
                super.onPageFinished(view, url);
                return;
            }
        }
    }

}
