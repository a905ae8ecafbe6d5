/*
 * Wraps the fragment_discover layout: a LinearLayout root with a title TextView and a Banner from
 * the com.youth.banner library. inflate builds the tree and hands the root to bind. bind looks up
 * main_top_title_text, then dis_banner, and throws a NullPointerException naming the first id it
 * cannot find. The returned binding holds the root and both views in final fields.
 */
package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briretra.audiorecord.R;
import com.youth.banner.Banner;

/**
 * 发现
 */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topTitleText;

  @NonNull
  public final Banner discoverBanner;

  public FragmentDiscoverBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView topTitleText,
      @NonNull Banner discoverBanner) {
    this.rootView = rootView;
    this.topTitleText = topTitleText;
    this.discoverBanner = discoverBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind; the parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.main_top_title_text;
      TextView topTitleText = ViewBindings.findChildViewById(rootView, id);
      if (topTitleText == null) {
        break missingId;
      }

      id = R.id.dis_banner;
      Banner discoverBanner = ViewBindings.findChildViewById(rootView, id);
      if (discoverBanner == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new FragmentDiscoverBinding((LinearLayout) rootView, topTitleText, discoverBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
