package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

public final class ActivityRealTimeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeRealTimeTitleLayoutBinding titleLayout;

  @NonNull
  public final IncludeRealTimeTopLayoutBinding layoutTop;

  @NonNull
  public final IncludeRealTimeLanguageBarBinding languageBar;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final IncludeRealTimeRecordLayoutBinding recordLayout;

  @NonNull
  public final IncludeRealTimePlayLayoutBinding playLayout;

  @NonNull
  public final IncludeRealTimeRecordLayoutBinding content;

  @NonNull
  public final EditText contentText;

  @NonNull
  public final EditText tvResult;

  public ActivityRealTimeRecordBinding(
      @NonNull LinearLayout rootView,
      @NonNull IncludeRealTimeTitleLayoutBinding titleLayout,
      @NonNull IncludeRealTimeTopLayoutBinding layoutTop,
      @NonNull IncludeRealTimeLanguageBarBinding languageBar,
      @NonNull EditText etContent,
      @NonNull IncludeRealTimeRecordLayoutBinding recordLayout,
      @NonNull IncludeRealTimePlayLayoutBinding playLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.layoutTop = layoutTop;
    this.languageBar = languageBar;
    this.etContent = etContent;
    this.recordLayout = recordLayout;
    this.playLayout = playLayout;
    this.content = recordLayout;
    this.contentText = etContent;
    this.tvResult = etContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealTimeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealTimeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_real_time_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealTimeRecordBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.titleLayout;
      View titleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutView == null) {
        break missingId;
      }
      IncludeRealTimeTitleLayoutBinding titleLayout = IncludeRealTimeTitleLayoutBinding.bind(titleLayoutView);

      id = R.id.layoutTop;
      View layoutTopView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopView == null) {
        break missingId;
      }
      IncludeRealTimeTopLayoutBinding layoutTop = IncludeRealTimeTopLayoutBinding.bind(layoutTopView);

      id = R.id.languageBar;
      View languageBarView = ViewBindings.findChildViewById(rootView, id);
      if (languageBarView == null) {
        break missingId;
      }
      IncludeRealTimeLanguageBarBinding languageBar = IncludeRealTimeLanguageBarBinding.bind(languageBarView);

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      View recordLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (recordLayoutView == null) {
        break missingId;
      }
      IncludeRealTimeRecordLayoutBinding recordLayout = IncludeRealTimeRecordLayoutBinding.bind(recordLayoutView);

      id = R.id.playLayout;
      View playLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (playLayoutView == null) {
        break missingId;
      }
      IncludeRealTimePlayLayoutBinding playLayout = IncludeRealTimePlayLayoutBinding.bind(playLayoutView);

      return new ActivityRealTimeRecordBinding((LinearLayout) rootView, titleLayout, layoutTop, languageBar, etContent, recordLayout, playLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
