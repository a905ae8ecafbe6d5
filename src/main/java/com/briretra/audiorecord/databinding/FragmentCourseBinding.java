/*
 * Wraps the fragment_course layout: a FrameLayout root holding a WebView, two ProgressBars, an
 * error ImageView and two error TextViews. Callers can get an instance from inflate, which builds
 * the view tree and passes its root to bind. They can also call bind directly on an existing tree.
 * bind looks up the six child ids in a fixed order and stops at the first one not found, throwing
 * a NullPointerException that names it. All fields are final and set once, so each binding belongs
 * to one inflated tree.
 */
package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briretra.audiorecord.R;

/**
 * 教程
 */
public final class FragmentCourseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorOtherText;

  /**
   * Stores the views exactly as given; bind is the path that looks them up and checks that each
   * one is non-null.
   */
  public FragmentCourseBinding(
      @NonNull FrameLayout rootView,
      @NonNull WebView webView,
      @NonNull ProgressBar progressBar,
      @NonNull ProgressBar loadingView,
      @NonNull ImageView errorImage,
      @NonNull TextView errorText,
      @NonNull TextView errorOtherText) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
    this.loadingView = loadingView;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.errorOtherText = errorOtherText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand means bind receives the
    // inflated root. Passing true would return the parent instead. The parent still supplies
    // layout params when present.
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.course_web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.course_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.course_loading;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.course_error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.course_error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.course_error_other;
      TextView errorOtherText = ViewBindings.findChildViewById(rootView, id);
      if (errorOtherText == null) {
        break missingId;
      }

      // All six views were found; the root must be a FrameLayout or this cast throws
      // ClassCastException.
      return new FragmentCourseBinding((FrameLayout) rootView, webView, progressBar, loadingView, errorImage, errorText, errorOtherText);
    }
    // Turns the id into its full resource name. For example, if the web view was found but
    // course_progress was not, the name is package:id/course_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
