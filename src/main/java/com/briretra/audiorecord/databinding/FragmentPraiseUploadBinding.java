package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

public final class FragmentPraiseUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout mImageLayout;

  @NonNull
  public final ImageView mUploadDel;

  @NonNull
  public final TextView mUploadFile;

  @NonNull
  public final LinearLayout mUploadLayout;

  @NonNull
  public final ImageView mUploadView;

  public FragmentPraiseUploadBinding(
      @NonNull LinearLayout rootView,
      @NonNull RelativeLayout mImageLayout,
      @NonNull ImageView mUploadDel,
      @NonNull TextView mUploadFile,
      @NonNull LinearLayout mUploadLayout,
      @NonNull ImageView mUploadView) {
    this.rootView = rootView;
    this.mImageLayout = mImageLayout;
    this.mUploadDel = mUploadDel;
    this.mUploadFile = mUploadFile;
    this.mUploadLayout = mUploadLayout;
    this.mUploadView = mUploadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPraiseUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPraiseUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_praise_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPraiseUploadBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mImageLayout;
      RelativeLayout mImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mImageLayout == null) {
        break missingId;
      }

      id = R.id.mUploadDel;
      ImageView mUploadDel = ViewBindings.findChildViewById(rootView, id);
      if (mUploadDel == null) {
        break missingId;
      }

      id = R.id.mUploadFile;
      TextView mUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (mUploadFile == null) {
        break missingId;
      }

      id = R.id.mUploadLayout;
      LinearLayout mUploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (mUploadLayout == null) {
        break missingId;
      }

      id = R.id.mUploadView;
      ImageView mUploadView = ViewBindings.findChildViewById(rootView, id);
      if (mUploadView == null) {
        break missingId;
      }

      return new FragmentPraiseUploadBinding((LinearLayout) rootView, mImageLayout, mUploadDel, mUploadFile, mUploadLayout, mUploadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
