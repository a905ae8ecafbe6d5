package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

public final class FragmentNoiseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyToast;

  @NonNull
  public final RecyclerView noiseRecordList;

  public FragmentNoiseListBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView emptyToast,
      @NonNull RecyclerView noiseRecordList) {
    this.rootView = rootView;
    this.emptyToast = emptyToast;
    this.noiseRecordList = noiseRecordList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoiseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoiseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_noise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoiseListBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mEmptyToast;
      TextView emptyToast = ViewBindings.findChildViewById(rootView, id);
      if (emptyToast == null) {
        break missingId;
      }

      id = R.id.mNoiseRecordList;
      RecyclerView noiseRecordList = ViewBindings.findChildViewById(rootView, id);
      if (noiseRecordList == null) {
        break missingId;
      }

      return new FragmentNoiseListBinding((ConstraintLayout) rootView, emptyToast, noiseRecordList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
