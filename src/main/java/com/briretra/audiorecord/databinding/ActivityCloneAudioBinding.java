package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

public final class ActivityCloneAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mApply;

  @NonNull
  public final TextView mCloneCoin;

  @NonNull
  public final TextView mCloneExample;

  @NonNull
  public final TextView mCloneCost;

  @NonNull
  public final TextView mCloneCount;

  @NonNull
  public final EditText mCloneInput;

  @NonNull
  public final IncludeAppTopBarBinding mTopBar;

  @NonNull
  public final EditText inputContent;

  @NonNull
  public final EditText etContent;

  public ActivityCloneAudioBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView mApply,
      @NonNull TextView mCloneCoin,
      @NonNull TextView mCloneExample,
      @NonNull TextView mCloneCost,
      @NonNull TextView mCloneCount,
      @NonNull EditText mCloneInput,
      @NonNull IncludeAppTopBarBinding mTopBar) {
    this.rootView = rootView;
    this.mApply = mApply;
    this.mCloneCoin = mCloneCoin;
    this.mCloneExample = mCloneExample;
    this.mCloneCost = mCloneCost;
    this.mCloneCount = mCloneCount;
    this.mCloneInput = mCloneInput;
    this.mTopBar = mTopBar;
    this.inputContent = mCloneInput;
    this.etContent = mCloneInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloneAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloneAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clone_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloneAudioBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mApply;
      TextView mApply = ViewBindings.findChildViewById(rootView, id);
      if (mApply == null) {
        break missingId;
      }

      id = R.id.mCloneCoin;
      TextView mCloneCoin = ViewBindings.findChildViewById(rootView, id);
      if (mCloneCoin == null) {
        break missingId;
      }

      id = R.id.mCloneExample;
      TextView mCloneExample = ViewBindings.findChildViewById(rootView, id);
      if (mCloneExample == null) {
        break missingId;
      }

      id = R.id.mCloneCost;
      TextView mCloneCost = ViewBindings.findChildViewById(rootView, id);
      if (mCloneCost == null) {
        break missingId;
      }

      id = R.id.mCloneCount;
      TextView mCloneCount = ViewBindings.findChildViewById(rootView, id);
      if (mCloneCount == null) {
        break missingId;
      }

      id = R.id.mCloneInput;
      EditText mCloneInput = ViewBindings.findChildViewById(rootView, id);
      if (mCloneInput == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      View mTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (mTopBarView == null) {
        break missingId;
      }
      IncludeAppTopBarBinding mTopBar = IncludeAppTopBarBinding.bind(mTopBarView);

      return new ActivityCloneAudioBinding((ConstraintLayout) rootView, mApply, mCloneCoin, mCloneExample, mCloneCost, mCloneCount, mCloneInput, mTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
