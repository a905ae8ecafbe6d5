package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

public final class ActivityCoinExpendDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout expendRootLayout;

  @NonNull
  public final TextView dialogAskCancel;

  @NonNull
  public final TextView dialogAskSure;

  @NonNull
  public final LinearLayout expendLayout;

  @NonNull
  public final TextView tvCostRule;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvBalanceTip;

  @NonNull
  public final TextView tvConfirm;

  public ActivityCoinExpendDialogBinding(
      @NonNull FrameLayout rootView,
      @NonNull FrameLayout expendRootLayout,
      @NonNull TextView dialogAskCancel,
      @NonNull TextView dialogAskSure,
      @NonNull LinearLayout expendLayout,
      @NonNull TextView tvCostRule,
      @NonNull TextView tvCurrency,
      @NonNull TextView tvBalanceTip,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.expendRootLayout = expendRootLayout;
    this.dialogAskCancel = dialogAskCancel;
    this.dialogAskSure = dialogAskSure;
    this.expendLayout = expendLayout;
    this.tvCostRule = tvCostRule;
    this.tvCurrency = tvCurrency;
    this.tvBalanceTip = tvBalanceTip;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinExpendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinExpendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coin_expend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinExpendDialogBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialogAskCancel;
      TextView dialogAskCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogAskCancel == null) {
        break missingId;
      }

      id = R.id.dialogAskSure;
      TextView dialogAskSure = ViewBindings.findChildViewById(rootView, id);
      if (dialogAskSure == null) {
        break missingId;
      }

      id = R.id.expendLayout;
      LinearLayout expendLayout = ViewBindings.findChildViewById(rootView, id);
      if (expendLayout == null) {
        break missingId;
      }

      id = R.id.tvCostRule;
      TextView tvCostRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCostRule == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvBalanceTip;
      TextView tvBalanceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTip == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ActivityCoinExpendDialogBinding((FrameLayout) rootView, (FrameLayout) rootView, dialogAskCancel, dialogAskSure, expendLayout, tvCostRule, tvCurrency, tvBalanceTip, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
