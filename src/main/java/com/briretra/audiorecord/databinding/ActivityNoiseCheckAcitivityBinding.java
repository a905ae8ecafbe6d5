package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

public final class ActivityNoiseCheckAcitivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mBackView;

  @NonNull
  public final ImageView mMoreTool;

  @NonNull
  public final TextView mTopTitle;

  @NonNull
  public final ImageView anchorView;

  public ActivityNoiseCheckAcitivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView mBackView,
      @NonNull ImageView mMoreTool,
      @NonNull TextView mTopTitle) {
    this.rootView = rootView;
    this.mBackView = mBackView;
    this.mMoreTool = mMoreTool;
    this.mTopTitle = mTopTitle;
    this.anchorView = mMoreTool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoiseCheckAcitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoiseCheckAcitivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_noise_check_acitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoiseCheckAcitivityBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mBackView;
      ImageView mBackView = ViewBindings.findChildViewById(rootView, id);
      if (mBackView == null) {
        break missingId;
      }

      id = R.id.mMoreTool;
      ImageView mMoreTool = ViewBindings.findChildViewById(rootView, id);
      if (mMoreTool == null) {
        break missingId;
      }

      id = R.id.mTopTitle;
      TextView mTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTopTitle == null) {
        break missingId;
      }

      return new ActivityNoiseCheckAcitivityBinding((LinearLayout) rootView, mBackView, mMoreTool, mTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
