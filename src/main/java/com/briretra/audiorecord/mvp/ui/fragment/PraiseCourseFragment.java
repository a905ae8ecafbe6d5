/*
 * Shows a tutorial web page with two action buttons. getViewBinding builds
 * FragmentPraiseCourseBinding by hand, looking up each required child in turn and reporting the
 * first missing id through ThrowHelper2. initCompleted then sets the WebView clients and settings,
 * loads the address held in the config's praiseId or a built-in tutorial address when that is
 * empty, and attaches PraiseCourseAction with codes 0 and 1 to the upload and market text views.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.mvvm.MvvmViewBindingBaseFragment;
import com.briretra.audiorecord.databinding.FragmentPraiseCourseBinding;

import unnamed.AppConfigHolder;
import unnamed.ChromeClientAdapter;
import unnamed.PraiseCourseAction;
import unnamed.RecordUtils2;
import unnamed.SwitchWebViewClient;
import unnamed.ThrowHelper2;

/**
 * 点赞教程页面
 */
public final class PraiseCourseFragment extends MvvmViewBindingBaseFragment {

    @Override
    public ViewBinding getViewBinding(LayoutInflater inflater,ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.fragment_praise_course, viewGroup, false);
        // id always holds the view currently being looked up, so the error message names the first
        // child that was not found.
        int id = R.id.mCourseProgress;
        ProgressBar courseProgress = ViewBindings.findChildViewById(view, id);
        if (courseProgress != null) {
            id = R.id.mErrorText;
            TextView errorText = ViewBindings.findChildViewById(view, id);
            if (errorText != null) {
                id = R.id.mPraiseMarket;
                TextView praiseMarket = ViewBindings.findChildViewById(view, id);
                if (praiseMarket != null) {
                    id = R.id.mPraiseUpload;
                    TextView praiseUpload = ViewBindings.findChildViewById(view, id);
                    if (praiseUpload != null) {
                        id = R.id.mPraiseWebView;
                        WebView webView = ViewBindings.findChildViewById(view, id);
                        if (webView != null) {
                            // The root is cast to ConstraintLayout, so the layout's root must be
                            // of that type.
                            return new FragmentPraiseCourseBinding((ConstraintLayout) view, courseProgress, errorText,
                                    praiseMarket, praiseUpload, webView);
                        }
                    }
                }
            }
        }
        ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initCompleted(Bundle savedInstanceState) {
        ((FragmentPraiseCourseBinding) getBinding()).mPraiseWebView.setWebViewClient(new SwitchWebViewClient(this, 2));

        ((FragmentPraiseCourseBinding) getBinding()).mPraiseWebView.setWebChromeClient(new ChromeClientAdapter(this, 1));

        WebSettings webSettings = ((FragmentPraiseCourseBinding) getBinding()).mPraiseWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 开启Javascript支持
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);// 启用DOM存储API
        webSettings.setSavePassword(false);    // 禁止保存密码
        webSettings.setSaveFormData(false);
        // Wide viewport together with overview mode makes the page fit the WebView width when it
        // loads.
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        AppConfig appConfig = AppConfigHolder.defaultConfig;
        String praiseId = appConfig.praiseId;
        // praiseId must not be null; an empty value falls back to the built-in tutorial address,
        // and any other value is loaded itself as the address.
        if(praiseId.length() == 0) {
            ((FragmentPraiseCourseBinding) getBinding()).mPraiseWebView.loadUrl("http://app.example/api/appstore_comment/tutorial");
        } else {
            ((FragmentPraiseCourseBinding) getBinding()).mPraiseWebView.loadUrl(appConfig.praiseId);
        }
        // Both buttons share PraiseCourseAction and differ only by the code passed in: 0 for the
        // upload view, 1 for the market view.
        RecordUtils2.setOnClick(((FragmentPraiseCourseBinding) getBinding()).mPraiseUpload, new PraiseCourseAction(this, 0));
        RecordUtils2.setOnClick(((FragmentPraiseCourseBinding) getBinding()).mPraiseMarket, new PraiseCourseAction(this, 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("param1");
            bundle.getString("param2");
        }
    }
}
