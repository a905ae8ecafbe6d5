/*
 * Drives the WebView UI of a WebviewActivity. JavaScript alert, confirm and prompt are answered
 * without showing a dialog, and page-leave prompts are always allowed. Load progress moves the
 * progress bar, and the title bar text is chosen from the activity's actContent, defaultTitle and
 * the page title. File uploads open a system chooser once storage permission is held, or a
 * permission dialog when it is not.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

public final class WebviewChromeClient extends WebChromeClient {
    public final WebviewActivity activity;

    public WebviewChromeClient(WebviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true tells the WebView this client handles the dialog, so no default dialog
     * appears. The result is confirmed only when actContent equals defaultTitle. Otherwise it is
     * cancelled.
     */
    @Override
    public final boolean onJsAlert(WebView webView, String s, String s2, JsResult result) {
        // actContent is read with no null check, so it must be set whenever the page may raise a
        // dialog.
        if (this.activity.actContent.equals(this.activity.defaultTitle)) {
            result.confirm();
        } else {
            result.cancel();
        }
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String s, String s2, JsResult result) {
        // Same rule as the alert: confirm when actContent equals defaultTitle, otherwise cancel.
        if (this.activity.actContent.equals(this.activity.defaultTitle)) {
            result.confirm();
        } else {
            result.cancel();
        }
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String s, String s2, String s3, JsPromptResult result) {
        // Prompts follow the same rule as alerts and confirms.
        if (this.activity.actContent.equals(this.activity.defaultTitle)) {
            result.confirm();
        } else {
            result.cancel();
        }
        return true;
    }

    @Override
    public final boolean onJsBeforeUnload(WebView webView, String s, String s2, JsResult result) {
        // No dialog is shown here, so leaving the page is allowed.
        result.confirm();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView webView, int n) {
        super.onProgressChanged(webView, n);
        // Without a progress bar the update is ignored, including the log line.
        if (this.activity.progressBar == null) {
            return;
        }
        MiscUtils3.logIntMessage("newProgress==", n);
        // 100 hides both the bar and the loading view. Below 100, only the bar is shown; the
        // loading view is not shown again.
        if (n == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.loadingView.setVisibility(View.GONE);
        } else {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.progressBar.setProgress(n);
        }
    }

    @Override
    public final void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        MiscUtils3.logMessage("title---", s);
        // Example: with actContent equal to defaultTitle, the page title is shown, or defaultTitle
        // if the page sends none. With a different non-empty actContent, that text wins. With an
        // empty actContent, the page title is shown only when it is non-empty; otherwise the title
        // is left as it is.
        String content = this.activity.defaultTitle;
        if (!TextUtil.isEmpty(this.activity.actContent)) {
            if (this.activity.actContent.equals(content)) {
                if (!TextUtil.isEmpty(s)) {
                    this.activity.titleView.setText(s);
                } else {
                    this.activity.titleView.setText(content);
                }
            } else {
                this.activity.titleView.setText(this.activity.actContent);
            }
        } else if (!TextUtil.isEmpty(s)) {
            this.activity.titleView.setText(s);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
        if (PermissionHelper.isHasStoragePer(this.activity)) {
            // Returning true below commits to calling this callback later, so it is kept on the
            // activity for that call.
            this.activity.filePathCallback = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Any MIME type is accepted, limited to openable content; the result comes back with
            // request code 0.
            intent.setType("*/*");
            this.activity.startActivityForResult(Intent.createChooser(intent, "上传文件"), 0);
            return true;
        }
        PermissionDialogActivity.startWithSubCount(this.activity, this.activity.getString(R.string.per_title_server), this.activity.getString(R.string.per_title_server_toast), this.activity.getString(R.string.per_title_server_content), 3);
        // false tells the WebView no chooser was shown, so the callback is not kept and is not
        // called here.
        return false;
    }
}
