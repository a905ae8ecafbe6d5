package unnamed;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Page states of DownloadConfirmDialog's web view: the progress bar shows until the page has
 * loaded; a failed page shows the reload button.
 */
public final class DownloadConfirmWebClient extends WebViewClient {
    private final DownloadConfirmDialog dialog;

    public DownloadConfirmWebClient(DownloadConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        dialog.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            dialog.progressBar.setVisibility(View.GONE);
            dialog.reloadButton.setVisibility(View.VISIBLE);
        }
    }
}
