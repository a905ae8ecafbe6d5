package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.LoadStatusLayout;

public final class ActivityPrivateDirChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mAudioAdd;

  @NonNull
  public final TextView mAudioCount;

  @NonNull
  public final RecyclerView mAudioList;

  @NonNull
  public final LoadStatusLayout mAudioLoadingLayout;

  @NonNull
  public final TextView mAudioPickAll;

  @NonNull
  public final IncludeAppTopBarBinding mTopBar;

  @NonNull
  public final TextView chooseCountText;

  public ActivityPrivateDirChooseBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mAudioAdd,
      @NonNull TextView mAudioCount,
      @NonNull RecyclerView mAudioList,
      @NonNull LoadStatusLayout mAudioLoadingLayout,
      @NonNull TextView mAudioPickAll,
      @NonNull IncludeAppTopBarBinding mTopBar) {
    this.rootView = rootView;
    this.mAudioAdd = mAudioAdd;
    this.mAudioCount = mAudioCount;
    this.mAudioList = mAudioList;
    this.mAudioLoadingLayout = mAudioLoadingLayout;
    this.mAudioPickAll = mAudioPickAll;
    this.mTopBar = mTopBar;
    this.chooseCountText = mAudioCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateDirChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateDirChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_private_dir_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateDirChooseBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mAudioAdd;
      LinearLayout mAudioAdd = ViewBindings.findChildViewById(rootView, id);
      if (mAudioAdd == null) {
        break missingId;
      }

      id = R.id.mAudioCount;
      TextView mAudioCount = ViewBindings.findChildViewById(rootView, id);
      if (mAudioCount == null) {
        break missingId;
      }

      id = R.id.mAudioList;
      RecyclerView mAudioList = ViewBindings.findChildViewById(rootView, id);
      if (mAudioList == null) {
        break missingId;
      }

      id = R.id.mAudioLoadingLayout;
      LoadStatusLayout mAudioLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAudioLoadingLayout == null) {
        break missingId;
      }

      id = R.id.mAudioPickAll;
      TextView mAudioPickAll = ViewBindings.findChildViewById(rootView, id);
      if (mAudioPickAll == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      View mTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (mTopBarView == null) {
        break missingId;
      }
      IncludeAppTopBarBinding mTopBar = IncludeAppTopBarBinding.bind(mTopBarView);

      return new ActivityPrivateDirChooseBinding((ConstraintLayout) rootView, mAudioAdd, mAudioCount, mAudioList, mAudioLoadingLayout, mAudioPickAll, mTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
