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
import com.briretra.audiorecord.widget.Keyboard;
import com.briretra.audiorecord.widget.PayEditText;

public final class IncludeDirPwdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Keyboard mKeyboard;

  @NonNull
  public final PayEditText mPwdEditText;

  @NonNull
  public final TextView mPwdToastText;

  public IncludeDirPwdLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull Keyboard mKeyboard,
      @NonNull PayEditText mPwdEditText,
      @NonNull TextView mPwdToastText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.mKeyboard = mKeyboard;
    this.mPwdEditText = mPwdEditText;
    this.mPwdToastText = mPwdToastText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDirPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDirPwdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_dir_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDirPwdLayoutBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mKeyboard;
      Keyboard mKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (mKeyboard == null) {
        break missingId;
      }

      id = R.id.mPwdEditText;
      PayEditText mPwdEditText = ViewBindings.findChildViewById(rootView, id);
      if (mPwdEditText == null) {
        break missingId;
      }

      id = R.id.mPwdToastText;
      TextView mPwdToastText = ViewBindings.findChildViewById(rootView, id);
      if (mPwdToastText == null) {
        break missingId;
      }

      return new IncludeDirPwdLayoutBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, mKeyboard, mPwdEditText, mPwdToastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
