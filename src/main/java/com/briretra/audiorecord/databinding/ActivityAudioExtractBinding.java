/*
 * Binds the audio extraction screen under a LinearLayout root: a back icon, a title, a text for
 * the audio name, a play icon, a SeekBar for progress and a save button. Both inflate overloads
 * end in bind. bind resolves the six views in a fixed order and throws NullPointerException naming
 * the first id it cannot find.
 */
package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briretra.audiorecord.R;

/**
 * 音频提取
 */
public final class ActivityAudioExtractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView audioNameText;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView saveButton;

  public ActivityAudioExtractBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView backView,
      @NonNull TextView titleText,
      @NonNull TextView audioNameText,
      @NonNull ImageView playButton,
      @NonNull SeekBar progressBar,
      @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.backView = backView;
    this.titleText = titleText;
    this.audioNameText = audioNameText;
    this.playButton = playButton;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioExtractBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached and its layout params come from
    // whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioExtractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and attaches through addView, so bind always receives the layout root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_audio_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioExtractBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.top_left_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.top_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.extract_audio_name;
      TextView audioNameText = ViewBindings.findChildViewById(rootView, id);
      if (audioNameText == null) {
        break missingId;
      }

      id = R.id.extract_play;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.extract_seek_bar;
      // The generic lookup casts to SeekBar, so a view of another class with this id throws
      // ClassCastException here rather than breaking to the error path.
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.extract_save;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only after all six lookups pass. The cast requires a LinearLayout root.
      return new ActivityAudioExtractBinding((LinearLayout) rootView, backView, titleText, audioNameText, playButton, progressBar, saveButton);
    }
    // Reached only through a break. For example, if extract_play is absent, the name and title
    // lookups have passed, and id names extract_play in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
