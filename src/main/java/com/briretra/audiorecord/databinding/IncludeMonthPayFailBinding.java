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

public final class IncludeMonthPayFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mFailBack;

  @NonNull
  public final TextView mPayRetry;

  public IncludeMonthPayFailBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView mFailBack,
      @NonNull TextView mPayRetry) {
    this.rootView = rootView;
    this.mFailBack = mFailBack;
    this.mPayRetry = mPayRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMonthPayFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMonthPayFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_month_pay_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMonthPayFailBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mFailBack;
      TextView mFailBack = ViewBindings.findChildViewById(rootView, id);
      if (mFailBack == null) {
        break missingId;
      }

      id = R.id.mPayRetry;
      TextView mPayRetry = ViewBindings.findChildViewById(rootView, id);
      if (mPayRetry == null) {
        break missingId;
      }

      return new IncludeMonthPayFailBinding((LinearLayout) rootView, mFailBack, mPayRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
