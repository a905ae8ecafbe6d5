package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.huawei.hms.ads.splash.SplashView;

public final class ActivityAdRestartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mContainer;

  @NonNull
  public final SplashView mHuaweiAdView;

  @NonNull
  public final View logo;

  @NonNull
  public final TextView mReferrals;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final SplashView splashView;

  public ActivityAdRestartBinding(
      @NonNull FrameLayout rootView,
      @NonNull FrameLayout mContainer,
      @NonNull SplashView mHuaweiAdView,
      @NonNull View logo,
      @NonNull TextView mReferrals) {
    this.rootView = rootView;
    this.mContainer = mContainer;
    this.mHuaweiAdView = mHuaweiAdView;
    this.logo = logo;
    this.mReferrals = mReferrals;
    this.container = mContainer;
    this.adContainer = mContainer;
    this.splashView = mHuaweiAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdRestartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdRestartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ad_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdRestartBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mContainer;
      FrameLayout mContainer = ViewBindings.findChildViewById(rootView, id);
      if (mContainer == null) {
        break missingId;
      }

      id = R.id.mHuaweiAdView;
      SplashView mHuaweiAdView = ViewBindings.findChildViewById(rootView, id);
      if (mHuaweiAdView == null) {
        break missingId;
      }

      id = R.id.mLogo;
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mReferrals;
      TextView mReferrals = ViewBindings.findChildViewById(rootView, id);
      if (mReferrals == null) {
        break missingId;
      }

      return new ActivityAdRestartBinding((FrameLayout) rootView, mContainer, mHuaweiAdView, logo, mReferrals);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
