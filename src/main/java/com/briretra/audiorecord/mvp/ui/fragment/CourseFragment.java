package com.briretra.audiorecord.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.fragment.BaseFragment;
import com.briretra.audiorecord.databinding.FragmentCourseBinding;

import unnamed.ChromeClientAdapter;
import unnamed.SwitchWebViewClient;

/**
 * 教程
 * A help page in a web view; the url comes in the "url" argument. Progress and errors go through
 * SwitchWebViewClient mode 0 and ChromeClientAdapter kind 0.
 */
public class CourseFragment extends BaseFragment {
    public WebView webView;
    public ProgressBar progressBar;
    public View loadingView;
    public ImageView errorImage;
    public TextView errorText;
    public TextView errorOtherText;
    public String url;

    public static CourseFragment newInstance(String url) {
        CourseFragment fragment = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_course;
    }

    @Override
    public void initView(View contextView) {
        FragmentCourseBinding binding = FragmentCourseBinding.bind(contextView);
        webView = binding.webView;
        progressBar = binding.progressBar;
        loadingView = binding.loadingView;
        errorImage = binding.errorImage;
        errorText = binding.errorText;
        errorOtherText = binding.errorOtherText;
    }

    @Override
    public void doBusiness(Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
        webView.setWebViewClient(new SwitchWebViewClient(this, 0));
        webView.setWebChromeClient(new ChromeClientAdapter(this, 0));
        Bundle bundle = getArguments();
        url = bundle != null ? bundle.getString("url") : null;
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
