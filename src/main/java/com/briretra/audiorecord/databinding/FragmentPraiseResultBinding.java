package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

public final class FragmentPraiseResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mResultBtn;

  @NonNull
  public final TextView mResultContent;

  @NonNull
  public final FrameLayout mResultLayout;

  @NonNull
  public final ProgressBar mResultProgress;

  @NonNull
  public final TextView mResultUse;

  @NonNull
  public final ImageView mResultView;

  @NonNull
  public final TextView mStep3Num;

  @NonNull
  public final TextView mStep3Toast;

  public FragmentPraiseResultBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView mResultBtn,
      @NonNull TextView mResultContent,
      @NonNull FrameLayout mResultLayout,
      @NonNull ProgressBar mResultProgress,
      @NonNull TextView mResultUse,
      @NonNull ImageView mResultView,
      @NonNull TextView mStep3Num,
      @NonNull TextView mStep3Toast) {
    this.rootView = rootView;
    this.mResultBtn = mResultBtn;
    this.mResultContent = mResultContent;
    this.mResultLayout = mResultLayout;
    this.mResultProgress = mResultProgress;
    this.mResultUse = mResultUse;
    this.mResultView = mResultView;
    this.mStep3Num = mStep3Num;
    this.mStep3Toast = mStep3Toast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPraiseResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPraiseResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_praise_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPraiseResultBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mResultBtn;
      TextView mResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (mResultBtn == null) {
        break missingId;
      }

      id = R.id.mResultContent;
      TextView mResultContent = ViewBindings.findChildViewById(rootView, id);
      if (mResultContent == null) {
        break missingId;
      }

      id = R.id.mResultLayout;
      FrameLayout mResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (mResultLayout == null) {
        break missingId;
      }

      id = R.id.mResultProgress;
      ProgressBar mResultProgress = ViewBindings.findChildViewById(rootView, id);
      if (mResultProgress == null) {
        break missingId;
      }

      id = R.id.mResultUse;
      TextView mResultUse = ViewBindings.findChildViewById(rootView, id);
      if (mResultUse == null) {
        break missingId;
      }

      id = R.id.mResultView;
      ImageView mResultView = ViewBindings.findChildViewById(rootView, id);
      if (mResultView == null) {
        break missingId;
      }

      id = R.id.mStep3Num;
      TextView mStep3Num = ViewBindings.findChildViewById(rootView, id);
      if (mStep3Num == null) {
        break missingId;
      }

      id = R.id.mStep3Toast;
      TextView mStep3Toast = ViewBindings.findChildViewById(rootView, id);
      if (mStep3Toast == null) {
        break missingId;
      }

      return new FragmentPraiseResultBinding((LinearLayout) rootView, mResultBtn, mResultContent, mResultLayout, mResultProgress, mResultUse, mResultView, mStep3Num, mStep3Toast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
