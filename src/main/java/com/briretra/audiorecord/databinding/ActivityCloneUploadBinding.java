package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.CircleBarView;

public final class ActivityCloneUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView resultView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final CircleBarView progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final IncludeAppTopBarBinding topBar;

  @NonNull
  public final CircleBarView progressView;

  public ActivityCloneUploadBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView resultView,
      @NonNull TextView tvTip,
      @NonNull CircleBarView progressBar,
      @NonNull TextView tvProgress,
      @NonNull ImageView loadingView,
      @NonNull IncludeAppTopBarBinding topBar) {
    this.rootView = rootView;
    this.resultView = resultView;
    this.tvTip = tvTip;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.loadingView = loadingView;
    this.topBar = topBar;
    this.progressView = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloneUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloneUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clone_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloneUploadBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mCompleteView;
      ImageView resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.mIntroText;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      CircleBarView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.mProgressText;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.mProgressView;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      View topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }
      IncludeAppTopBarBinding topBar = IncludeAppTopBarBinding.bind(topBarView);

      return new ActivityCloneUploadBinding((ConstraintLayout) rootView, resultView, tvTip, progressBar, tvProgress, loadingView, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
