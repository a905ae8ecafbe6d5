package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.noise.DashboardView;
import com.briretra.audiorecord.widget.noise.VoiceLineView;

public final class FragmentNoiseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DashboardView dashboardView;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final ImageView startCheck;

  @NonNull
  public final VoiceLineView volumeView;

  @NonNull
  public final ImageView startButton;

  @NonNull
  public final DashboardView timerView;

  public FragmentNoiseBinding(
      @NonNull NestedScrollView rootView,
      @NonNull DashboardView dashboardView,
      @NonNull TextView tvMax,
      @NonNull TextView tvMin,
      @NonNull ImageView startCheck,
      @NonNull VoiceLineView volumeView) {
    this.rootView = rootView;
    this.dashboardView = dashboardView;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.startCheck = startCheck;
    this.volumeView = volumeView;
    this.startButton = startCheck;
    this.timerView = dashboardView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_noise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoiseBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mDashboardView;
      DashboardView dashboardView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardView == null) {
        break missingId;
      }

      id = R.id.mNoiseMax;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.mNoiseMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.mStartCheck;
      ImageView startCheck = ViewBindings.findChildViewById(rootView, id);
      if (startCheck == null) {
        break missingId;
      }

      id = R.id.mVoiceLineView;
      VoiceLineView volumeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeView == null) {
        break missingId;
      }

      return new FragmentNoiseBinding((NestedScrollView) rootView, dashboardView, tvMax, tvMin, startCheck, volumeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
