package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

public final class FragmentAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mAnswerContent;

  @NonNull
  public final TextView mAnswerTitle;

  public FragmentAnswerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView mAnswerContent,
      @NonNull TextView mAnswerTitle) {
    this.rootView = rootView;
    this.mAnswerContent = mAnswerContent;
    this.mAnswerTitle = mAnswerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswerBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mAnswerContent;
      TextView mAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (mAnswerContent == null) {
        break missingId;
      }

      id = R.id.mAnswerTitle;
      TextView mAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (mAnswerTitle == null) {
        break missingId;
      }

      return new FragmentAnswerBinding((ConstraintLayout) rootView, mAnswerContent, mAnswerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
