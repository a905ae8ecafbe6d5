package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

public final class FragmentNoiseResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mCheckAddressValue;

  @NonNull
  public final TextView mCheckDurValue;

  @NonNull
  public final TextView mCheckEndValue;

  @NonNull
  public final TextView mCheckStartValue;

  @NonNull
  public final TextView mResultAve;

  @NonNull
  public final ConstraintLayout mResultLayout;

  @NonNull
  public final RecyclerView mResultList;

  @NonNull
  public final TextView mResultMax;

  @NonNull
  public final TextView mResultMin;

  @NonNull
  public final TextView mResultSave;

  @NonNull
  public final NestedScrollView mScrollView;

  public FragmentNoiseResultBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView mCheckAddressValue,
      @NonNull TextView mCheckDurValue,
      @NonNull TextView mCheckEndValue,
      @NonNull TextView mCheckStartValue,
      @NonNull TextView mResultAve,
      @NonNull ConstraintLayout mResultLayout,
      @NonNull RecyclerView mResultList,
      @NonNull TextView mResultMax,
      @NonNull TextView mResultMin,
      @NonNull TextView mResultSave,
      @NonNull NestedScrollView mScrollView) {
    this.rootView = rootView;
    this.mCheckAddressValue = mCheckAddressValue;
    this.mCheckDurValue = mCheckDurValue;
    this.mCheckEndValue = mCheckEndValue;
    this.mCheckStartValue = mCheckStartValue;
    this.mResultAve = mResultAve;
    this.mResultLayout = mResultLayout;
    this.mResultList = mResultList;
    this.mResultMax = mResultMax;
    this.mResultMin = mResultMin;
    this.mResultSave = mResultSave;
    this.mScrollView = mScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoiseResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoiseResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_noise_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoiseResultBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mCheckAddressValue;
      TextView mCheckAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (mCheckAddressValue == null) {
        break missingId;
      }

      id = R.id.mCheckDurValue;
      TextView mCheckDurValue = ViewBindings.findChildViewById(rootView, id);
      if (mCheckDurValue == null) {
        break missingId;
      }

      id = R.id.mCheckEndValue;
      TextView mCheckEndValue = ViewBindings.findChildViewById(rootView, id);
      if (mCheckEndValue == null) {
        break missingId;
      }

      id = R.id.mCheckStartValue;
      TextView mCheckStartValue = ViewBindings.findChildViewById(rootView, id);
      if (mCheckStartValue == null) {
        break missingId;
      }

      id = R.id.mResultAve;
      TextView mResultAve = ViewBindings.findChildViewById(rootView, id);
      if (mResultAve == null) {
        break missingId;
      }

      id = R.id.mResultLayout;
      ConstraintLayout mResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (mResultLayout == null) {
        break missingId;
      }

      id = R.id.mResultList;
      RecyclerView mResultList = ViewBindings.findChildViewById(rootView, id);
      if (mResultList == null) {
        break missingId;
      }

      id = R.id.mResultMax;
      TextView mResultMax = ViewBindings.findChildViewById(rootView, id);
      if (mResultMax == null) {
        break missingId;
      }

      id = R.id.mResultMin;
      TextView mResultMin = ViewBindings.findChildViewById(rootView, id);
      if (mResultMin == null) {
        break missingId;
      }

      id = R.id.mResultSave;
      TextView mResultSave = ViewBindings.findChildViewById(rootView, id);
      if (mResultSave == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      return new FragmentNoiseResultBinding((LinearLayout) rootView, mCheckAddressValue, mCheckDurValue, mCheckEndValue, mCheckStartValue, mResultAve, mResultLayout, mResultList, mResultMax, mResultMin, mResultSave, mScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
