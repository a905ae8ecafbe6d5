package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

public final class ActivityMonthPayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mLoadingTv;

  @NonNull
  public final ViewStub mResultFailLayout;

  @NonNull
  public final ViewStub mResultSucLayout;

  @NonNull
  public final IncludeAppTopBarBinding mTopBar;

  public ActivityMonthPayResultBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView mLoadingTv,
      @NonNull ViewStub mResultFailLayout,
      @NonNull ViewStub mResultSucLayout,
      @NonNull IncludeAppTopBarBinding mTopBar) {
    this.rootView = rootView;
    this.mLoadingTv = mLoadingTv;
    this.mResultFailLayout = mResultFailLayout;
    this.mResultSucLayout = mResultSucLayout;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonthPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonthPayResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_month_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonthPayResultBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mLoadingTv;
      TextView mLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingTv == null) {
        break missingId;
      }

      id = R.id.mResultFailLayout;
      ViewStub mResultFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (mResultFailLayout == null) {
        break missingId;
      }

      id = R.id.mResultSucLayout;
      ViewStub mResultSucLayout = ViewBindings.findChildViewById(rootView, id);
      if (mResultSucLayout == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      View mTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (mTopBarView == null) {
        break missingId;
      }
      IncludeAppTopBarBinding mTopBar = IncludeAppTopBarBinding.bind(mTopBarView);

      return new ActivityMonthPayResultBinding((LinearLayout) rootView, mLoadingTv, mResultFailLayout, mResultSucLayout, mTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
