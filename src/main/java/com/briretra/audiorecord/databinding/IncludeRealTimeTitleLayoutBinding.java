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

public final class IncludeRealTimeTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView tvExportAudio;

  @NonNull
  public final TextView tvExportDoc;

  @NonNull
  public final TextView tvExportTxt;

  public IncludeRealTimeTitleLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull TextView tvTitle,
      @NonNull LinearLayout actionLayout,
      @NonNull TextView tvExportAudio,
      @NonNull TextView tvExportDoc,
      @NonNull TextView tvExportTxt) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.actionLayout = actionLayout;
    this.tvExportAudio = tvExportAudio;
    this.tvExportDoc = tvExportDoc;
    this.tvExportTxt = tvExportTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRealTimeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRealTimeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_real_time_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRealTimeTitleLayoutBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.rt_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.rt_action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.rt_export_audio;
      TextView tvExportAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvExportAudio == null) {
        break missingId;
      }

      id = R.id.rt_export_doc;
      TextView tvExportDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvExportDoc == null) {
        break missingId;
      }

      id = R.id.rt_export_txt;
      TextView tvExportTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvExportTxt == null) {
        break missingId;
      }

      return new IncludeRealTimeTitleLayoutBinding((LinearLayout) rootView, ivBack, tvTitle, actionLayout, tvExportAudio, tvExportDoc, tvExportTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
