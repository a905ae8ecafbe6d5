package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

public final class FragmentPraiseCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar mCourseProgress;

  @NonNull
  public final TextView mErrorText;

  @NonNull
  public final TextView mPraiseMarket;

  @NonNull
  public final TextView mPraiseUpload;

  @NonNull
  public final WebView mPraiseWebView;

  @NonNull
  public final TextView errorLayout;

  @NonNull
  public final WebView webView;

  public FragmentPraiseCourseBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ProgressBar mCourseProgress,
      @NonNull TextView mErrorText,
      @NonNull TextView mPraiseMarket,
      @NonNull TextView mPraiseUpload,
      @NonNull WebView mPraiseWebView) {
    this.rootView = rootView;
    this.mCourseProgress = mCourseProgress;
    this.mErrorText = mErrorText;
    this.mPraiseMarket = mPraiseMarket;
    this.mPraiseUpload = mPraiseUpload;
    this.mPraiseWebView = mPraiseWebView;
    this.errorLayout = mErrorText;
    this.webView = mPraiseWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPraiseCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPraiseCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_praise_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPraiseCourseBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mCourseProgress;
      ProgressBar mCourseProgress = ViewBindings.findChildViewById(rootView, id);
      if (mCourseProgress == null) {
        break missingId;
      }

      id = R.id.mErrorText;
      TextView mErrorText = ViewBindings.findChildViewById(rootView, id);
      if (mErrorText == null) {
        break missingId;
      }

      id = R.id.mPraiseMarket;
      TextView mPraiseMarket = ViewBindings.findChildViewById(rootView, id);
      if (mPraiseMarket == null) {
        break missingId;
      }

      id = R.id.mPraiseUpload;
      TextView mPraiseUpload = ViewBindings.findChildViewById(rootView, id);
      if (mPraiseUpload == null) {
        break missingId;
      }

      id = R.id.mPraiseWebView;
      WebView mPraiseWebView = ViewBindings.findChildViewById(rootView, id);
      if (mPraiseWebView == null) {
        break missingId;
      }

      return new FragmentPraiseCourseBinding((ConstraintLayout) rootView, mCourseProgress, mErrorText, mPraiseMarket, mPraiseUpload, mPraiseWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
