package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * The ad download confirmation that AdHelper2.onDownloadConfirm builds: shows the app's page at url
 * in webView; confirm lets the ad SDK download, close or a touch outside cancels it, and reload
 * loads the page again after an error.
 */
public final class DownloadConfirmDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public boolean autoDownload;
    public DownloadConfirmCallBack callBack;
    public ImageView closeButton;
    public Button confirmButton;
    public ViewGroup contentHolder;
    public int orientation;
    public ProgressBar progressBar;
    public Button reloadButton;
    public String url;
    public WebView webView;

    public DownloadConfirmDialog(Context context, int theme) {
        super(context, theme);
        setOnCancelListener(dialog -> {
            if (callBack != null) {
                callBack.onCancel();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        if (autoDownload) {
            confirm();
        } else {
            loadPage();
        }
    }

    private void loadPage() {
        reloadButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    private void confirm() {
        if (callBack != null) {
            callBack.onConfirm();
        }
        dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            cancel();
        } else if (view == confirmButton) {
            confirm();
        } else if (view == reloadButton) {
            loadPage();
        }
    }
}
