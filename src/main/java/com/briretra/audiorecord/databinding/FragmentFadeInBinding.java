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

public final class FragmentFadeInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mFadeInAdd;

  @NonNull
  public final TextView tvFadeIn;

  @NonNull
  public final ImageView mFadeInMul;

  @NonNull
  public final ImageView mFadeOutAdd;

  @NonNull
  public final TextView tvFadeOut;

  @NonNull
  public final ImageView mFadeOutMul;

  @NonNull
  public final TextView mFadeStart;

  @NonNull
  public final TextView tvFadeTime;

  public FragmentFadeInBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView mFadeInAdd,
      @NonNull TextView tvFadeIn,
      @NonNull ImageView mFadeInMul,
      @NonNull ImageView mFadeOutAdd,
      @NonNull TextView tvFadeOut,
      @NonNull ImageView mFadeOutMul,
      @NonNull TextView mFadeStart) {
    this.rootView = rootView;
    this.mFadeInAdd = mFadeInAdd;
    this.tvFadeIn = tvFadeIn;
    this.mFadeInMul = mFadeInMul;
    this.mFadeOutAdd = mFadeOutAdd;
    this.tvFadeOut = tvFadeOut;
    this.mFadeOutMul = mFadeOutMul;
    this.mFadeStart = mFadeStart;
    this.tvFadeTime = tvFadeOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFadeInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFadeInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fade_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFadeInBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mFadeInAdd;
      ImageView mFadeInAdd = ViewBindings.findChildViewById(rootView, id);
      if (mFadeInAdd == null) {
        break missingId;
      }

      id = R.id.mFadeInMs;
      TextView tvFadeIn = ViewBindings.findChildViewById(rootView, id);
      if (tvFadeIn == null) {
        break missingId;
      }

      id = R.id.mFadeInMul;
      ImageView mFadeInMul = ViewBindings.findChildViewById(rootView, id);
      if (mFadeInMul == null) {
        break missingId;
      }

      id = R.id.mFadeOutAdd;
      ImageView mFadeOutAdd = ViewBindings.findChildViewById(rootView, id);
      if (mFadeOutAdd == null) {
        break missingId;
      }

      id = R.id.mFadeOutMs;
      TextView tvFadeOut = ViewBindings.findChildViewById(rootView, id);
      if (tvFadeOut == null) {
        break missingId;
      }

      id = R.id.mFadeOutMul;
      ImageView mFadeOutMul = ViewBindings.findChildViewById(rootView, id);
      if (mFadeOutMul == null) {
        break missingId;
      }

      id = R.id.mFadeStart;
      TextView mFadeStart = ViewBindings.findChildViewById(rootView, id);
      if (mFadeStart == null) {
        break missingId;
      }

      return new FragmentFadeInBinding((ConstraintLayout) rootView, mFadeInAdd, tvFadeIn, mFadeInMul, mFadeOutAdd, tvFadeOut, mFadeOutMul, mFadeStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
