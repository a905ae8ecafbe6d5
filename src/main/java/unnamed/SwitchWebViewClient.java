package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briretra.audiorecord.databinding.FragmentPraiseCourseBinding;
import com.briretra.audiorecord.interfaces.SonicRuntimeImpl;
import com.briretra.audiorecord.mvp.ui.activity.H5PayDemoActivity;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.briretra.audiorecord.mvp.ui.fragment.CourseFragment;
import com.briretra.audiorecord.mvp.ui.fragment.PraiseCourseFragment;
import com.briretra.audiorecord.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared WebViewClient; the mode selects the host: 0 course fragment, 1 H5 pay demo,
 * 2 praise course fragment, 3 web view activity, 4 Alipay pay window.
 */
public final class SwitchWebViewClient extends WebViewClient {
    public final int mode;
    public final Object host;

    public SwitchWebViewClient(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }


    /**
     * Modes 2 and 3 cancel, so pages with certificate errors never load. Mode 4 passes the
     * decision to a runnable on the UI thread. Other modes keep the platform default, which
     * cancels.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        switch (this.mode) {
            case 2: {
                handler.cancel();
                return;
            }
            case 3: {
                handler.cancel();
                return;
            }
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
            default:
                super.onReceivedSslError(view, handler, error);
        }

    }


    /**
     * Mode 0 marks the session finished only when the finished url belongs to the current session,
     * so other urls finishing do not set the flag.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        switch (this.mode) {
            case 0: {
                super.onPageFinished(view, url);
                SonicSession session = ((CourseFragment) this.host).session;
                if (session != null) {
                    SonicSession current = (SonicSession) session.sessionClient.session;
                    if (current != null && current.matchesUrl(url)) {
                        CommonUtils2.appendAndLog(new StringBuilder("session(").append(current.id).append(") onClientPageFinished:url=")
                                .append(url), ".", "SonicSdk_SonicSession", 4);
                        current.pageFinished.set(true);
                    }
                }
                return;
            }
            case 2: {
                super.onPageFinished(view, url);
                return;
            }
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
            default:
                super.onPageFinished(view, url);
        }

    }


    /**
     * Returning true stops the WebView from loading the url itself. Mode 0 always reloads into the
     * same view, so every link stays in the app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.mode) {
            case 0: {
                view.loadUrl(url);
                return true;
            }
            case 1: {
                H5PayDemoActivity h5PayDemoActivity = (H5PayDemoActivity) this.host;
                // Only these three schemes leave the app; every other url loads in the WebView.
                if (!url.startsWith("alipays://") && !url.startsWith("mailto://") && !url.startsWith("tel://")) {
                    view.loadUrl(url);
                } else {
                    try {
                        h5PayDemoActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        // This is posted only if startActivity succeeded. If no app handles the
                        // url, the exception is printed and the page stays.
                        h5PayDemoActivity.webView.postDelayed(new MultiTaskRunnable(h5PayDemoActivity, 14), 2000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            case 2: {
                return super.shouldOverrideUrlLoading(view, url);
            }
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
                return super.shouldOverrideUrlLoading(view, url);
            }
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }

    }


    /**
     * Mode 0 serves the session's main page or a preloaded subresource, and mode 4 serves bundled
     * local files. A null return lets the WebView fetch the url normally.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        switch (this.mode) {
            case 0: {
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
            default:
                return super.shouldInterceptRequest(view, url);
        }

    }


    /**
     * Modes 0, 2 and 3 route to the string overload. Only mode 0 intercepts there; modes 2 and 3
     * reach its default branch.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        switch (this.mode) {
            case 0: {
                return shouldInterceptRequest(view, request.getUrl().toString());
            }
            case 2: {
                return shouldInterceptRequest(view, request.getUrl().toString());
            }
            case 3: {
                return shouldInterceptRequest(view, request.getUrl().toString());
            }
            default:
                return super.shouldInterceptRequest(view, request);
        }

    }


    /**
     * Modes 0 and 3 hide the web view and the loading view. ERR_INTERNET_DISCONNECTED then shows
     * the offline image and text, and any other error shows only the generic message.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (this.mode) {
            case 0: {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.e("error=" + errorCode + "描述=" + description);
                CourseFragment courseFragment = (CourseFragment) this.host;
                courseFragment.webView.setVisibility(View.GONE);
                courseFragment.loadingView.setVisibility(View.GONE);
                if (description.contains("ERR_INTERNET_DISCONNECTED")) {
                    courseFragment.errorImage.setVisibility(View.VISIBLE);
                    courseFragment.errorText.setVisibility(View.VISIBLE);
                    courseFragment.errorOtherText.setVisibility(View.GONE);
                    return;
                } else {
                    courseFragment.errorImage.setVisibility(View.GONE);
                    courseFragment.errorText.setVisibility(View.GONE);
                    courseFragment.errorOtherText.setVisibility(View.VISIBLE);
                    return;
                }
            }
            case 2: {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.e("error=" + errorCode + "描述=" + description);
                PraiseCourseFragment praiseCourseFragment = (PraiseCourseFragment) this.host;
                ((FragmentPraiseCourseBinding) praiseCourseFragment.getBinding()).webView.setVisibility(View.GONE);
                ((FragmentPraiseCourseBinding) praiseCourseFragment.getBinding()).errorLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 3: {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.e("error=" + errorCode + "描述=" + description);
                WebviewActivity webviewActivity = (WebviewActivity) this.host;
                webviewActivity.webView.setVisibility(View.GONE);
                webviewActivity.loadingView.setVisibility(View.GONE);
                if (description.contains("ERR_INTERNET_DISCONNECTED")) {
                    webviewActivity.errorImage.setVisibility(View.VISIBLE);
                    webviewActivity.errorTextView.setVisibility(View.VISIBLE);
                    webviewActivity.errorOtherView.setVisibility(View.GONE);
                    return;
                } else {
                    webviewActivity.errorImage.setVisibility(View.GONE);
                    webviewActivity.errorTextView.setVisibility(View.GONE);
                    webviewActivity.errorOtherView.setVisibility(View.VISIBLE);
                    return;
                }
            }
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
                super.onReceivedError(view, errorCode, description, failingUrl);
                return;
            }
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }


    /**
     * Only mode 4 overrides this. Urls that are empty or end in ".apk" are logged but skip
     * controller.k().
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        switch (this.mode) {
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
            default:
                super.onPageStarted(view, url, bitmap);
        }
    }
}
