/*
 * Reports WebView page-load progress to a fragment's progress bar, with kind choosing which
 * fragment layout is updated. While loading, the bar is shown and set to the current value; at 100
 * it is hidden. Kind 0 reads the bar and loading view from the fragment's fields and does nothing
 * when the bar is null. Kind 1 reaches the bar and error text through the fragment's binding on
 * every step. Any other kind ignores progress entirely and passes titles and prompts to the base
 * client.
 */
package unnamed;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.briretra.audiorecord.databinding.FragmentPraiseCourseBinding;
import com.briretra.audiorecord.mvp.ui.fragment.CourseFragment;
import com.briretra.audiorecord.mvp.ui.fragment.PraiseCourseFragment;

/**
 * kind picks both the behaviour and the type target is cast to. 0 is CourseFragment, 1 is
 * PraiseCourseFragment. Other values were the pay SDK's (Alipay) own web page client, on its
 * minified page classes; that part is in the left-out ChromeClientAdapterLibraryRoles.
 */
public final class ChromeClientAdapter extends WebChromeClient {
    public final int kind;
    /**
     * Cast on every callback, so its type must match kind or a ClassCastException follows.
     */
    public final Object target;

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView view, int newProgress) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                super.onProgressChanged(view, newProgress);
                CourseFragment fragment = (CourseFragment) target;
                // A null bar skips the log and all visibility changes.
                if (fragment.progressBar != null) {
                    MiscUtils3.logIntMessage("newProgress", newProgress);
                    // 100 means loading finished; GONE hides both the bar and the loading view.
                    if (newProgress == 100) {
                        fragment.progressBar.setVisibility(View.GONE);
                        fragment.loadingView.setVisibility(View.GONE);
                        return;
                    }
                    // Any value below 100 makes the bar visible again, e.g. 30 shows it filled to
                    // 30; the loading view is left as it was.
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    fragment.progressBar.setProgress(newProgress);
                    return;
                }
                return;
            case 1:
                // Throws a NullPointerException right away when view is null.
                view.getClass();
                super.onProgressChanged(view, newProgress);
                ProgressBar progressBar = ((FragmentPraiseCourseBinding) ((PraiseCourseFragment) target).getBinding()).mCourseProgress;
                MiscUtils3.logIntMessage("newProgress==", newProgress);
                // At 100 the error text is hidden along with the bar; e.g. 40 keeps the bar
                // visible at 40 and leaves the error text untouched.
                if (newProgress == 100) {
                    ((FragmentPraiseCourseBinding) ((PraiseCourseFragment) target).getBinding()).mCourseProgress.setVisibility(8);
                    ((FragmentPraiseCourseBinding) ((PraiseCourseFragment) target).getBinding()).mErrorText.setVisibility(8);
                    return;
                }
                ((FragmentPraiseCourseBinding) ((PraiseCourseFragment) target).getBinding()).mCourseProgress.setVisibility(0);
                ((FragmentPraiseCourseBinding) ((PraiseCourseFragment) target).getBinding()).mCourseProgress.setProgress(newProgress);
                return;
            // Other kinds neither call the base method nor touch any view.
            default:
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
        switch (this.kind) {
            default:
                // Every kind defers JavaScript prompts to the base client.
                return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView view, String title) {
        switch (this.kind) {
            case 0:
                super.onReceivedTitle(view, title);
                // Only kind 0 logs the received page title.
                MiscUtils3.logMessage("title---", title);
                return;
            default:
                super.onReceivedTitle(view, title);
                return;
        }
    }
}
