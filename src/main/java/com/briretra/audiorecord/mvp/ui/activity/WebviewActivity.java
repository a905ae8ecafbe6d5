package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;

import java.lang.ref.WeakReference;

import unnamed.ActionDispatcher;
import unnamed.AskDialog;
import unnamed.MiscUtils3;
import unnamed.SwitchWebViewClient;
import unnamed.WebviewChromeClient;

/**
 * 网页
 * Shows one web page: agreements, banners, the questionnaire, help and the service chat. The title
 * is the content passed in, else the page's own title (WebviewChromeClient); with the app name as
 * content (the service chat) the page's dialogs are answered and leaving asks first.
 */
public class WebviewActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_URL = "web_url";
    public static final String KEY_CONTENT = "web_content";

    public WebView webView;
    public TextView titleView;
    public ImageView backView;
    public ProgressBar progressBar;
    public View loadingView;
    public ImageView errorImage;
    public TextView errorTextView;
    public TextView errorOtherView;
    public String url;
    public String actContent = "";
    public String defaultTitle = "";
    public ValueCallback filePathCallback;
    public AskDialog exitDialog;

    public static void start(Context context, String url) {
        startWithContent(context, url, "");
    }

    public static void startWithContent(Context context, String url, String content) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_CONTENT, content);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    public void initDatas() {
        webView = findViewById(R.id.web_view);
        titleView = findViewById(R.id.top_title_text);
        backView = findViewById(R.id.top_left_view);
        progressBar = findViewById(R.id.web_progress);
        loadingView = findViewById(R.id.web_loading);
        errorImage = findViewById(R.id.web_error_image);
        errorTextView = findViewById(R.id.web_error_text);
        errorOtherView = findViewById(R.id.web_error_other);
        backView.setOnClickListener(this);

        defaultTitle = getString(R.string.app_name);
        url = getIntent().getStringExtra(KEY_URL);
        String content = getIntent().getStringExtra(KEY_CONTENT);
        actContent = content == null ? "" : content;
        titleView.setText(actContent);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebViewClient(new SwitchWebViewClient(this, 3));
        webView.setWebChromeClient(new WebviewChromeClient(this));
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.isDoubleClick(v)) return;
        if (v.getId() == R.id.top_left_view) {
            goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Goes back in the page history first. The service chat asks before it closes (the sure button
     * finishes through ActionDispatcher); any other page closes at once.
     */
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (!actContent.equals(defaultTitle)) {
            finish();
            return;
        }
        if (exitDialog == null) {
            AskDialog dialog = new AskDialog();
            dialog.title = getString(R.string.dialog_title_toast);
            dialog.message = getString(R.string.web_exit_service);
            dialog.cancelText = getString(R.string.file_save_button_cancel);
            dialog.sureText = getString(R.string.frg_record_cancel_sure);
            dialog.initDialog(new WeakReference<Activity>(this).get());
            dialog.listener = new ActionDispatcher(this, 0);
            exitDialog = dialog;
        }
        exitDialog.show();
    }

    /**
     * Request code 0 is the file chooser of WebviewChromeClient; a cancelled pick hands on null so
     * the page can ask again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && filePathCallback != null) {
            Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.destroy();
        }
        super.onDestroy();
    }
}
