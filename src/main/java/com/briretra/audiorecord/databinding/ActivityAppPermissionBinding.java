/*
 * Binds the permission screen: a back icon, a title, and three rows (record, store, overlay), each
 * a LinearLayout with a TextView for its state. The one-argument inflate delegates with no parent.
 * The three-argument inflate inflates unattached, adds the root to the parent when asked, and
 * hands it to bind. bind looks up each required view in a fixed order inside a labeled block and
 * breaks out at the first null, so the NullPointerException it throws names that view's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briretra.audiorecord.R;

/**
 * 授权首页
 */
public final class ActivityAppPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final TextView recordState;

  @NonNull
  public final LinearLayout storeLayout;

  @NonNull
  public final TextView storeState;

  @NonNull
  public final LinearLayout overlayLayout;

  @NonNull
  public final TextView overlayState;

  public ActivityAppPermissionBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView backView,
      @NonNull TextView titleText,
      @NonNull LinearLayout recordLayout,
      @NonNull TextView recordState,
      @NonNull LinearLayout storeLayout,
      @NonNull TextView storeState,
      @NonNull LinearLayout overlayLayout,
      @NonNull TextView overlayState) {
    this.rootView = rootView;
    this.backView = backView;
    this.titleText = titleText;
    this.recordLayout = recordLayout;
    this.recordState = recordState;
    this.storeLayout = storeLayout;
    this.storeState = storeState;
    this.overlayLayout = overlayLayout;
    this.overlayState = overlayState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not build layout params for the root from a parent,
    // so the caller supplies them when placing the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached, and attaching is done with addView below, so the view passed to
    // bind is the layout root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_app_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPermissionBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself, so these ids
      // must belong to descendants of the root.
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

      id = R.id.app_per_record_layout;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.app_per_record_state;
      TextView recordState = ViewBindings.findChildViewById(rootView, id);
      if (recordState == null) {
        break missingId;
      }

      id = R.id.app_per_store_layout;
      LinearLayout storeLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeLayout == null) {
        break missingId;
      }

      id = R.id.app_per_store_state;
      TextView storeState = ViewBindings.findChildViewById(rootView, id);
      if (storeState == null) {
        break missingId;
      }

      id = R.id.app_per_overlay_layout;
      LinearLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.app_per_overlay_state;
      TextView overlayState = ViewBindings.findChildViewById(rootView, id);
      if (overlayState == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the inflated root to be a
      // LinearLayout.
      return new ActivityAppPermissionBinding((LinearLayout) rootView, backView, titleText, recordLayout, recordState, storeLayout, storeState, overlayLayout, overlayState);
    }
    // Reached only through a break, with id holding the resource that was not found. For example,
    // if app_per_store_state is absent, id is that id and the five lookups before it have already
    // passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
