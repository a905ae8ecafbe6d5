/*
 * One WebViewClient shared by several screens, where the mode picks which host it drives and which
 * branch of each callback runs. The host object is cast to the screen type of its mode, and errors
 * are shown by toggling that screen's web view, loading and error views. Mode 1 routes payment,
 * mail and phone links to other apps.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briretra.audiorecord.databinding.FragmentPraiseCourseBinding;
import com.briretra.audiorecord.mvp.ui.activity.H5PayDemoActivity;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.briretra.audiorecord.mvp.ui.fragment.CourseFragment;
import com.briretra.audiorecord.mvp.ui.fragment.PraiseCourseFragment;
import com.briretra.audiorecord.utils.LogUtil;


/**
 * Shared WebViewClient; the mode selects the host: 0 course fragment, 1 H5 pay demo,
 * 2 praise course fragment, 3 web view activity (mode 4, the Alipay pay window, is left out:
 * SwitchWebViewClientLibraryModes).
 */
public final class SwitchWebViewClient extends WebViewClient {
    /**
     * Fixed at construction; every callback switches on it.
     */
    public final int mode;
    /**
     * Must match the mode: mode 0 casts it to CourseFragment, 1 to H5PayDemoActivity, 2 to
     * PraiseCourseFragment, 3 to WebviewActivity, and a mismatch throws ClassCastException in that
     * branch.
     */
    public final Object host;

    public SwitchWebViewClient(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }


    /**
     * Modes 2 and 3 cancel, so pages with certificate errors never load. Other modes keep the
     * platform default, which cancels.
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
            default:
                super.onReceivedSslError(view, handler, error);
        }

    }


    @Override
    public void onPageFinished(WebView view, String url) {
        // Every branch calls the default, so page completion behaves the same in all modes.
        switch (this.mode) {
            case 0: {
                super.onPageFinished(view, url);
                return;
            }
            case 2: {
                super.onPageFinished(view, url);
                return;
            }
            default:
                super.onPageFinished(view, url);
        }

    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the app handled the url itself; the default branches
        // return the platform result and let the WebView load it.
        switch (this.mode) {
            // Every url is loaded again in the same view, so links never leave the page for a
            // browser.
            case 0: {
                view.loadUrl(url);
                return true;
            }
            case 1: {
                H5PayDemoActivity h5PayDemoActivity = (H5PayDemoActivity) this.host;
                if (!url.startsWith("alipays://") && !url.startsWith("mailto:") && !url.startsWith("tel:")) {
                    view.loadUrl(url);
                } else {
                    try {
                        h5PayDemoActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        // After a 2000 ms delay a MultiTaskRunnable posted on the activity's web
                        // view runs for the host.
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
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }

    }


    /**
     * Mode 0 intercepts nothing: a null return lets the WebView fetch the url normally.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        switch (this.mode) {
            case 0: {
                return null;
            }
            default:
                return super.shouldInterceptRequest(view, url);
        }

    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Modes 0, 2 and 3 route to the url-string overload, where mode 0 returns null and the
        // others take the default, so the WebView fetches each request itself.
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


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Each mode logs the code and description, then hides the page to show its error state.
        switch (this.mode) {
            case 0: {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.e("error=" + errorCode + "描述=" + description);
                CourseFragment courseFragment = (CourseFragment) this.host;
                courseFragment.webView.setVisibility(View.GONE);
                courseFragment.loadingView.setVisibility(View.GONE);
                // A description with ERR_INTERNET_DISCONNECTED shows the offline image and text;
                // any other error shows only the generic message.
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
                // This screen shows one error layout for every error and does not tell offline
                // apart from other failures.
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
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        // No mode changes page start, so every mode falls through to the default.
        switch (this.mode) {
            default:
                super.onPageStarted(view, url, bitmap);
        }
    }
}
