/*
 * Binds the audio selection screen under a LinearLayout root: a back icon, a title, a RecyclerView
 * list, an empty-state text and a next button. inflate inflates unattached, adds the root to the
 * parent when asked, and calls bind. bind resolves the five views in order and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briretra.audiorecord.R;

/**
 * 选择音频
 */
public final class ActivityAudioChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView audioList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView nextButton;

  public ActivityAudioChooseBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView backView,
      @NonNull TextView titleText,
      @NonNull RecyclerView audioList,
      @NonNull TextView emptyText,
      @NonNull TextView nextButton) {
    this.rootView = rootView;
    this.backView = backView;
    this.titleText = titleText;
    this.audioList = audioList;
    this.emptyText = emptyText;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller gets a detached root and places it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot set to false even when attaching, so inflate returns the new root
    // for bind. parent must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_audio_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioChooseBinding bind(@NonNull View rootView) {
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

      id = R.id.audio_choose_list;
      // The generic lookup casts its result to RecyclerView, so a view of another class under this
      // id fails with ClassCastException instead of returning null.
      RecyclerView audioList = ViewBindings.findChildViewById(rootView, id);
      if (audioList == null) {
        break missingId;
      }

      id = R.id.audio_choose_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.audio_choose_next;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root cast assumes the layout has a LinearLayout root.
      return new ActivityAudioChooseBinding((LinearLayout) rootView, backView, titleText, audioList, emptyText, nextButton);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // audio_choose_empty is missing, the message names it even though the list was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
