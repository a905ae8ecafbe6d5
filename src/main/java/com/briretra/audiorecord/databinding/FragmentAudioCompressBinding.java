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
import com.briretra.audiorecord.widget.SuggestedScopeSeekBar;

public final class FragmentAudioCompressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuggestedScopeSeekBar mCompressSeekBar;

  @NonNull
  public final TextView mCompressStart;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView mSizeAfter;

  @NonNull
  public final TextView mSizeBefore;

  @NonNull
  public final TextView sizeText;

  public FragmentAudioCompressBinding(
      @NonNull LinearLayout rootView,
      @NonNull SuggestedScopeSeekBar mCompressSeekBar,
      @NonNull TextView mCompressStart,
      @NonNull TextView percentText,
      @NonNull TextView mSizeAfter,
      @NonNull TextView mSizeBefore) {
    this.rootView = rootView;
    this.mCompressSeekBar = mCompressSeekBar;
    this.mCompressStart = mCompressStart;
    this.percentText = percentText;
    this.mSizeAfter = mSizeAfter;
    this.mSizeBefore = mSizeBefore;
    this.sizeText = mSizeAfter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioCompressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioCompressBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mCompressSeekBar;
      SuggestedScopeSeekBar mCompressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mCompressSeekBar == null) {
        break missingId;
      }

      id = R.id.mCompressStart;
      TextView mCompressStart = ViewBindings.findChildViewById(rootView, id);
      if (mCompressStart == null) {
        break missingId;
      }

      id = R.id.mCurrentProgress;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.mSizeAfter;
      TextView mSizeAfter = ViewBindings.findChildViewById(rootView, id);
      if (mSizeAfter == null) {
        break missingId;
      }

      id = R.id.mSizeBefore;
      TextView mSizeBefore = ViewBindings.findChildViewById(rootView, id);
      if (mSizeBefore == null) {
        break missingId;
      }

      return new FragmentAudioCompressBinding((LinearLayout) rootView, mCompressSeekBar, mCompressStart, percentText, mSizeAfter, mSizeBefore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
