package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

public final class ActivityAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mAvatarAllLayout;

  @NonNull
  public final TextView mAvatarArrow;

  @NonNull
  public final ImageView mAvatarArrowView;

  @NonNull
  public final TextView mAvatarChange;

  @NonNull
  public final ImageView mAvatarCurrent;

  @NonNull
  public final RecyclerView mAvatarList;

  @NonNull
  public final IncludeAppTopBarBinding mTopBar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout contentView;

  public ActivityAvatarBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout mAvatarAllLayout,
      @NonNull TextView mAvatarArrow,
      @NonNull ImageView mAvatarArrowView,
      @NonNull TextView mAvatarChange,
      @NonNull ImageView mAvatarCurrent,
      @NonNull RecyclerView mAvatarList,
      @NonNull IncludeAppTopBarBinding mTopBar, @NonNull TextView emptyView,
      @NonNull LinearLayout contentView) {
    this.rootView = rootView;
    this.mAvatarAllLayout = mAvatarAllLayout;
    this.mAvatarArrow = mAvatarArrow;
    this.mAvatarArrowView = mAvatarArrowView;
    this.mAvatarChange = mAvatarChange;
    this.mAvatarCurrent = mAvatarCurrent;
    this.mAvatarList = mAvatarList;
    this.mTopBar = mTopBar;
    this.avatarImage = mAvatarCurrent;
    this.emptyView = emptyView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mAvatarAllLayout;
      LinearLayout mAvatarAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarAllLayout == null) {
        break missingId;
      }

      id = R.id.mAvatarArrow;
      TextView mAvatarArrow = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarArrow == null) {
        break missingId;
      }

      id = R.id.mAvatarArrowView;
      ImageView mAvatarArrowView = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarArrowView == null) {
        break missingId;
      }

      id = R.id.mAvatarChange;
      TextView mAvatarChange = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarChange == null) {
        break missingId;
      }

      id = R.id.mAvatarCurrent;
      ImageView mAvatarCurrent = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarCurrent == null) {
        break missingId;
      }

      id = R.id.mAvatarList;
      RecyclerView mAvatarList = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarList == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      View mTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (mTopBarView == null) {
        break missingId;
      }
      IncludeAppTopBarBinding mTopBar = IncludeAppTopBarBinding.bind(mTopBarView);

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new ActivityAvatarBinding((LinearLayout) rootView, mAvatarAllLayout, mAvatarArrow, mAvatarArrowView, mAvatarChange, mAvatarCurrent, mAvatarList, mTopBar, emptyView, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
