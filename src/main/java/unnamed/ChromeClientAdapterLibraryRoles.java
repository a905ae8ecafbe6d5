package unnamed;

import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * The pay SDK's (Alipay) own web page client, moved out of ChromeClientAdapter (its kinds other
 * than 0 and 1): progress bar, result prompt and title of the SDK's pay page, on its minified page
 * classes. Nothing in the app creates these kinds; left out of the build.
 */
final class ChromeClientAdapterLibraryRoles {
    static void onProgressChanged(Object target, int newProgress) {
        switch (0) {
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

    // Only kind 2 consumes prompts. A message starting with "<head>" and containing
    // "sdk_result_code:" posts FinishTask to the UI thread. Every kind-2 prompt is cancelled
    // and reported handled, so no dialog appears.
    static boolean onJsPrompt(int kind, Object target, String message, JsPromptResult result) {
        switch (kind) {
            case 2:
                com.alipay.sdk.m.c0.c container = (com.alipay.sdk.m.c0.d) ((com.alipay.sdk.m.c0.e) target).h;
                synchronized (container) {
                    if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
                        container.b.runOnUiThread(new FinishTask(container, 0));
                    }
                    result.cancel();
                }
                return true;
            default:
                return false;
        }
    }

    static void onReceivedTitle(int kind, Object target, WebView view, String title) {
        switch (kind) {
            case 2:
                com.alipay.sdk.m.c0.e page = (com.alipay.sdk.m.c0.e) target;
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
        }
    }
}
