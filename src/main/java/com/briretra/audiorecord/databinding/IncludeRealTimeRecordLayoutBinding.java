package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.RealTimeWaveView;

public final class IncludeRealTimeRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RealTimeWaveView waveView;

  @NonNull
  public final IncludeRealTimeControlLayoutBinding controlLayout;

  public IncludeRealTimeRecordLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout,
      @NonNull RealTimeWaveView waveView,
      @NonNull IncludeRealTimeControlLayoutBinding controlLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.waveView = waveView;
    this.controlLayout = controlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRealTimeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRealTimeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_real_time_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRealTimeRecordLayoutBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.waveView;
      RealTimeWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      View controlLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (controlLayoutView == null) {
        break missingId;
      }
      IncludeRealTimeControlLayoutBinding controlLayout = IncludeRealTimeControlLayoutBinding.bind(controlLayoutView);

      return new IncludeRealTimeRecordLayoutBinding((LinearLayout) rootView, contentLayout, waveView, controlLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
