package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.AudioWaveLayout;

public final class ActivityMainEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioWaveLayout mAudioWaveLayout;

  @NonNull
  public final TextView mEndTime;

  @NonNull
  public final ImageView mPlayButton;

  @NonNull
  public final TextView mStartTime;

  @NonNull
  public final IncludeAppTopBarBinding mTopBar;

  @NonNull
  public final AudioWaveLayout waveLayout;

  public ActivityMainEditBinding(
      @NonNull LinearLayout rootView,
      @NonNull AudioWaveLayout mAudioWaveLayout,
      @NonNull TextView mEndTime,
      @NonNull ImageView mPlayButton,
      @NonNull TextView mStartTime,
      @NonNull IncludeAppTopBarBinding mTopBar) {
    this.rootView = rootView;
    this.mAudioWaveLayout = mAudioWaveLayout;
    this.mEndTime = mEndTime;
    this.mPlayButton = mPlayButton;
    this.mStartTime = mStartTime;
    this.mTopBar = mTopBar;
    this.waveLayout = mAudioWaveLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainEditBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mAudioWaveLayout;
      AudioWaveLayout mAudioWaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAudioWaveLayout == null) {
        break missingId;
      }

      id = R.id.mEndTime;
      TextView mEndTime = ViewBindings.findChildViewById(rootView, id);
      if (mEndTime == null) {
        break missingId;
      }

      id = R.id.mPlayButton;
      ImageView mPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (mPlayButton == null) {
        break missingId;
      }

      id = R.id.mStartTime;
      TextView mStartTime = ViewBindings.findChildViewById(rootView, id);
      if (mStartTime == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      View mTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (mTopBarView == null) {
        break missingId;
      }
      IncludeAppTopBarBinding mTopBar = IncludeAppTopBarBinding.bind(mTopBarView);

      return new ActivityMainEditBinding((LinearLayout) rootView, mAudioWaveLayout, mEndTime, mPlayButton, mStartTime, mTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
