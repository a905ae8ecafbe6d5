package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.SeparationLayout;

public final class ActivityAudioSeparationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeparationLayout separationLayout;

  @NonNull
  public final IncludeAppTopBarBinding topBar;

  public ActivityAudioSeparationBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull SeparationLayout separationLayout,
      @NonNull IncludeAppTopBarBinding topBar) {
    this.rootView = rootView;
    this.separationLayout = separationLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioSeparationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioSeparationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_audio_separation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioSeparationBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mSeparationLayout;
      SeparationLayout separationLayout = ViewBindings.findChildViewById(rootView, id);
      if (separationLayout == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      View topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }
      IncludeAppTopBarBinding topBar = IncludeAppTopBarBinding.bind(topBarView);

      return new ActivityAudioSeparationBinding((ConstraintLayout) rootView, separationLayout, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
