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

public final class ActivityCloneRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mCloneContent;

  @NonNull
  public final ImageView mCloneRefresh;

  @NonNull
  public final ImageView mRecordStart;

  @NonNull
  public final TextView mRecordTimeTv;

  @NonNull
  public final TextView mRecordToast;

  @NonNull
  public final IncludeAppTopBarBinding mTopBar;

  @NonNull
  public final TextView contentLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivRecord;

  public ActivityCloneRecordBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView mCloneContent,
      @NonNull ImageView mCloneRefresh,
      @NonNull ImageView mRecordStart,
      @NonNull TextView mRecordTimeTv,
      @NonNull TextView mRecordToast,
      @NonNull IncludeAppTopBarBinding mTopBar) {
    this.rootView = rootView;
    this.mCloneContent = mCloneContent;
    this.mCloneRefresh = mCloneRefresh;
    this.mRecordStart = mRecordStart;
    this.mRecordTimeTv = mRecordTimeTv;
    this.mRecordToast = mRecordToast;
    this.mTopBar = mTopBar;
    this.contentLayout = mCloneContent;
    this.tvContent = mCloneContent;
    this.tvTime = mRecordTimeTv;
    this.ivRecord = mRecordStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloneRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloneRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clone_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloneRecordBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mCloneContent;
      TextView mCloneContent = ViewBindings.findChildViewById(rootView, id);
      if (mCloneContent == null) {
        break missingId;
      }

      id = R.id.mCloneRefresh;
      ImageView mCloneRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mCloneRefresh == null) {
        break missingId;
      }

      id = R.id.mRecordStart;
      ImageView mRecordStart = ViewBindings.findChildViewById(rootView, id);
      if (mRecordStart == null) {
        break missingId;
      }

      id = R.id.mRecordTimeTv;
      TextView mRecordTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mRecordTimeTv == null) {
        break missingId;
      }

      id = R.id.mRecordToast;
      TextView mRecordToast = ViewBindings.findChildViewById(rootView, id);
      if (mRecordToast == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      View mTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (mTopBarView == null) {
        break missingId;
      }
      IncludeAppTopBarBinding mTopBar = IncludeAppTopBarBinding.bind(mTopBarView);

      return new ActivityCloneRecordBinding((ConstraintLayout) rootView, mCloneContent, mCloneRefresh, mRecordStart, mRecordTimeTv, mRecordToast, mTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
