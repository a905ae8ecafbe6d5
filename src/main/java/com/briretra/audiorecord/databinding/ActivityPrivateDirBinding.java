package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

public final class ActivityPrivateDirBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeDirPwdLayoutBinding mPwdInputLayout;

  @NonNull
  public final IncludeDirPwdListLayoutBinding mPwdListLayout;

  @NonNull
  public final IncludeAppTopBarBinding mTopBar;

  @NonNull
  public final IncludeDirPwdListLayoutBinding content;

  public ActivityPrivateDirBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull IncludeDirPwdLayoutBinding mPwdInputLayout,
      @NonNull IncludeDirPwdListLayoutBinding mPwdListLayout,
      @NonNull IncludeAppTopBarBinding mTopBar) {
    this.rootView = rootView;
    this.mPwdInputLayout = mPwdInputLayout;
    this.mPwdListLayout = mPwdListLayout;
    this.mTopBar = mTopBar;
    this.content = mPwdListLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateDirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_private_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateDirBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mPwdInputLayout;
      View mPwdInputLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (mPwdInputLayoutView == null) {
        break missingId;
      }
      IncludeDirPwdLayoutBinding mPwdInputLayout = IncludeDirPwdLayoutBinding.bind(mPwdInputLayoutView);

      id = R.id.mPwdListLayout;
      View mPwdListLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (mPwdListLayoutView == null) {
        break missingId;
      }
      IncludeDirPwdListLayoutBinding mPwdListLayout = IncludeDirPwdListLayoutBinding.bind(mPwdListLayoutView);

      id = R.id.mTopBar;
      View mTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (mTopBarView == null) {
        break missingId;
      }
      IncludeAppTopBarBinding mTopBar = IncludeAppTopBarBinding.bind(mTopBarView);

      return new ActivityPrivateDirBinding((ConstraintLayout) rootView, mPwdInputLayout, mPwdListLayout, mTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
