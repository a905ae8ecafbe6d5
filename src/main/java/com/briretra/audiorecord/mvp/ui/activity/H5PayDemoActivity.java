/*
 * Loads the URL from the "url" intent extra into a WebView built in code and added to
 * h5_root_layout, with JavaScript, DOM storage and cookies enabled and file access disabled. Back
 * presses walk the WebView's history before closing the screen, and onDestroy tears the WebView
 * down.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.utils.ToastUtil;

import unnamed.SwitchWebViewClient;

public class H5PayDemoActivity extends BaseActivity {
    public static final int defaultFlag = 0;
    public WebView webView;
    public LinearLayout rootLayout;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_h5_pay;
    }

    @Override
    public void initDatas() {
        rootLayout = findViewById(R.id.h5_root_layout);
        String url = null;
        //从intent获取url
        try {
            // If there are no extras, or reading them throws, the activity closes before any view
            // is set up.
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                super.finish();
                return;
            }
            url = extras.getString("url");
        } catch (Exception e) {
            super.finish();
            return;
        }
        // An empty or null url shows a toast but leaves the activity open with no WebView; webView
        // then stays null, so onBackPressed just finishes.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showString("网页链接异常");
            return;
        }

        showCustomDialog("");

        //加载webView
        webView = new WebView(this);
        // The WebView is added hidden, and nothing in this class makes it visible.
        webView.setVisibility(View.GONE);
        rootLayout.addView(webView);
        //开启js
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); //开启JavaScript支持
        //允许js自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用或禁止WebView访问文件数据
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //允许cookie
        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView only, on top of the process-wide
        // cookie switch above.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        settings.setDomStorageEnabled(true);
        webView.setVerticalScrollbarOverlay(true);
        //设置WebViewClient
        webView.setWebViewClient(new SwitchWebViewClient(this, 1));
        //加载
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // isFullWindow is set before super.onCreate, so the value is already in place when the
        // base class's onCreate runs.
        isFullWindow = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭h5支付页面
        if (webView != null) {
            webView.removeAllViews();
            // Any Throwable from destroy is ignored so teardown continues. The field is then
            // nulled, so onBackPressed no longer touches the destroyed view.
            try {
                webView.destroy();
            } catch (Throwable ex) {
            }
            webView = null;
        }
    }
}
