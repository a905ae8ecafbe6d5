package unnamed;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.briretra.audiorecord.databinding.FragmentPraiseCourseBinding;
import com.briretra.audiorecord.mvp.ui.fragment.CourseFragment;
import com.briretra.audiorecord.mvp.ui.fragment.PraiseCourseFragment;

/**
 * kind picks both the behaviour and the type target is cast to. 0 is CourseFragment, 1 is
 * PraiseCourseFragment, and other values are com.alipay.sdk.m.c0.e. A mismatched pair throws
 * ClassCastException.
 */
public final class ChromeClientAdapter extends WebChromeClient {
    public final int kind;
    public final Object target;

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView view, int newProgress) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                super.onProgressChanged(view, newProgress);
                CourseFragment fragment = (CourseFragment) target;
                // Progress is ignored while the fragment has no progress bar.
                if (fragment.progressBar != null) {
                    MiscUtils3.logIntMessage("newProgress", newProgress);
                    // 100 means loading finished; 8 is View.GONE and hides both the bar and the
                    // loading view, 0 is View.VISIBLE.
                    if (newProgress == 100) {
                        fragment.progressBar.setVisibility(8);
                        fragment.loadingView.setVisibility(8);
                        return;
                    }
                    fragment.progressBar.setVisibility(0);
                    fragment.progressBar.setProgress(newProgress);
                    return;
                }
                return;
            case 1:
                view.getClass();
                super.onProgressChanged(view, newProgress);
                ProgressBar progressBar = ((FragmentPraiseCourseBinding) ((PraiseCourseFragment) target).getBinding()).b;
                MiscUtils3.logIntMessage("newProgress==", newProgress);
                if (newProgress == 100) {
                    ((FragmentPraiseCourseBinding) ((PraiseCourseFragment) target).getBinding()).b.setVisibility(8);
                    ((FragmentPraiseCourseBinding) ((PraiseCourseFragment) target).getBinding()).c.setVisibility(8);
                    return;
                }
                ((FragmentPraiseCourseBinding) ((PraiseCourseFragment) target).getBinding()).b.setVisibility(0);
                ((FragmentPraiseCourseBinding) ((PraiseCourseFragment) target).getBinding()).b.setProgress(newProgress);
                return;
            default:
                com.alipay.sdk.m.c0.e page = (com.alipay.sdk.m.c0.e) target;
                // While page.g.b is false the bar stays GONE, whatever the progress.
                if (page.g.b) {
                    // Above 90 the bar turns INVISIBLE (4) and keeps its layout space. A later
                    // value of 90 or less makes it visible again.
                    if (newProgress > 90) {
                        page.e.setVisibility(4);
                        return;
                    }
                    if (page.e.getVisibility() == 4) {
                        page.e.setVisibility(0);
                    }
                    ProgressBar pageProgressBar = page.e;
                    pageProgressBar.setProgress(newProgress);
                    return;
                }
                ProgressBar hiddenProgressBar = page.e;
                hiddenProgressBar.setVisibility(8);
                return;
        }
    }

    public ChromeClientAdapter(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Only kind 2 consumes prompts. A message starting with "<head>" and containing
        // "sdk_result_code:" posts FinishTask to the UI thread. Every kind-2 prompt is cancelled
        // and reported handled, so no dialog appears.
        switch (this.kind) {
            case 2:
                com.alipay.sdk.m.c0.c container = (com.alipay.sdk.m.c0.d) ((com.alipay.sdk.m.c0.e) this.target).h;
                synchronized (container) {
                    if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
                        container.b.runOnUiThread(new FinishTask(container, 0));
                    }
                    result.cancel();
                }
                return true;
            default:
                return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView view, String title) {
        // Kind 1 falls to the default branch and only calls super.
        switch (this.kind) {
            case 0:
                super.onReceivedTitle(view, title);
                MiscUtils3.logMessage("title---", title);
                return;
            case 2:
                com.alipay.sdk.m.c0.e page = (com.alipay.sdk.m.c0.e) this.target;
                com.alipay.sdk.m.c0.d container = (com.alipay.sdk.m.c0.d) page.h;
                synchronized (container) {
                    // Titles starting with "http", or that the current URL ends with, are not
                    // shown in the title view.
                    if (!title.startsWith("http") && !page.getUrl().endsWith(title)) {
                        container.k.getTitle().setText(title);
                    }
                }
                return;
            default:
                super.onReceivedTitle(view, title);
                return;
        }
    }
}
