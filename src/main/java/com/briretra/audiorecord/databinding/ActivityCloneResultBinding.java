package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

public final class ActivityCloneResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mAnimEnView;

  @NonNull
  public final ImageView mAnimZhView;

  @NonNull
  public final LinearLayout mKouYinLayout;

  @NonNull
  public final ImageView mPlayEn;

  @NonNull
  public final ImageView mPlayZh;

  @NonNull
  public final ImageView mRenameView;

  @NonNull
  public final TextView mSaveAudio;

  @NonNull
  public final LinearLayout mStandardLayout;

  @NonNull
  public final IncludeAppTopBarBinding mTopBar;

  @NonNull
  public final TextView mVoiceNameTv;

  public ActivityCloneResultBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView mAnimEnView,
      @NonNull ImageView mAnimZhView,
      @NonNull LinearLayout mKouYinLayout,
      @NonNull ImageView mPlayEn,
      @NonNull ImageView mPlayZh,
      @NonNull ImageView mRenameView,
      @NonNull TextView mSaveAudio,
      @NonNull LinearLayout mStandardLayout,
      @NonNull IncludeAppTopBarBinding mTopBar,
      @NonNull TextView mVoiceNameTv) {
    this.rootView = rootView;
    this.mAnimEnView = mAnimEnView;
    this.mAnimZhView = mAnimZhView;
    this.mKouYinLayout = mKouYinLayout;
    this.mPlayEn = mPlayEn;
    this.mPlayZh = mPlayZh;
    this.mRenameView = mRenameView;
    this.mSaveAudio = mSaveAudio;
    this.mStandardLayout = mStandardLayout;
    this.mTopBar = mTopBar;
    this.mVoiceNameTv = mVoiceNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloneResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloneResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clone_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloneResultBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mAnimEnView;
      ImageView mAnimEnView = ViewBindings.findChildViewById(rootView, id);
      if (mAnimEnView == null) {
        break missingId;
      }

      id = R.id.mAnimZhView;
      ImageView mAnimZhView = ViewBindings.findChildViewById(rootView, id);
      if (mAnimZhView == null) {
        break missingId;
      }

      id = R.id.mKouYinLayout;
      LinearLayout mKouYinLayout = ViewBindings.findChildViewById(rootView, id);
      if (mKouYinLayout == null) {
        break missingId;
      }

      id = R.id.mPlayEn;
      ImageView mPlayEn = ViewBindings.findChildViewById(rootView, id);
      if (mPlayEn == null) {
        break missingId;
      }

      id = R.id.mPlayZh;
      ImageView mPlayZh = ViewBindings.findChildViewById(rootView, id);
      if (mPlayZh == null) {
        break missingId;
      }

      id = R.id.mRenameView;
      ImageView mRenameView = ViewBindings.findChildViewById(rootView, id);
      if (mRenameView == null) {
        break missingId;
      }

      id = R.id.mSaveAudio;
      TextView mSaveAudio = ViewBindings.findChildViewById(rootView, id);
      if (mSaveAudio == null) {
        break missingId;
      }

      id = R.id.mStandardLayout;
      LinearLayout mStandardLayout = ViewBindings.findChildViewById(rootView, id);
      if (mStandardLayout == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      View mTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (mTopBarView == null) {
        break missingId;
      }
      IncludeAppTopBarBinding mTopBar = IncludeAppTopBarBinding.bind(mTopBarView);

      id = R.id.mVoiceNameTv;
      TextView mVoiceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceNameTv == null) {
        break missingId;
      }

      return new ActivityCloneResultBinding((ConstraintLayout) rootView, mAnimEnView, mAnimZhView, mKouYinLayout, mPlayEn, mPlayZh, mRenameView, mSaveAudio, mStandardLayout, mTopBar, mVoiceNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
