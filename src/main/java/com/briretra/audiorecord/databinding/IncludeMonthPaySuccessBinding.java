package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

public final class IncludeMonthPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mOrderTime;

  @NonNull
  public final TextView mPayBack;

  @NonNull
  public final TextView mPayPrice;

  @NonNull
  public final TextView mSucBack;

  @NonNull
  public final TextView mVipTime;

  public IncludeMonthPaySuccessBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView mOrderTime,
      @NonNull TextView mPayBack,
      @NonNull TextView mPayPrice,
      @NonNull TextView mSucBack,
      @NonNull TextView mVipTime) {
    this.rootView = rootView;
    this.mOrderTime = mOrderTime;
    this.mPayBack = mPayBack;
    this.mPayPrice = mPayPrice;
    this.mSucBack = mSucBack;
    this.mVipTime = mVipTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMonthPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMonthPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_month_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMonthPaySuccessBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mOrderTime;
      TextView mOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (mOrderTime == null) {
        break missingId;
      }

      id = R.id.mPayBack;
      TextView mPayBack = ViewBindings.findChildViewById(rootView, id);
      if (mPayBack == null) {
        break missingId;
      }

      id = R.id.mPayPrice;
      TextView mPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (mPayPrice == null) {
        break missingId;
      }

      id = R.id.mSucBack;
      TextView mSucBack = ViewBindings.findChildViewById(rootView, id);
      if (mSucBack == null) {
        break missingId;
      }

      id = R.id.mVipTime;
      TextView mVipTime = ViewBindings.findChildViewById(rootView, id);
      if (mVipTime == null) {
        break missingId;
      }

      return new IncludeMonthPaySuccessBinding((LinearLayout) rootView, mOrderTime, mPayBack, mPayPrice, mSucBack, mVipTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
