/*
 * Binds the home screen under a RelativeLayout root. It holds a NoScrollViewPager and a
 * MyNavigationBar, a bottom layout and line, an edit-mode bottom bar with its shadow and two text
 * actions, and a FrameLayout for a guide overlay. inflate creates the root detached, adds it to
 * the parent when asked, and then calls bind. bind looks up nine views in a fixed order and stops
 * at the first null, throwing NullPointerException with that view's resource name.
 */
package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.MyNavigationBar;
import com.briretra.audiorecord.widget.NoScrollViewPager;

/**
 * 首页
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final MyNavigationBar navigationBar;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Declared as a plain View, so a view of any class under main_bottom_line satisfies the lookup.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final LinearLayout editBottomLayout;

  /**
   * Also a plain View, so the shadow can be any view class without changing this binding.
   */
  @NonNull
  public final View editBottomShadow;

  @NonNull
  public final TextView editCheckoutView;

  @NonNull
  public final TextView editDeleteView;

  @NonNull
  public final FrameLayout privateGuideLayout;

  public ActivityMainBinding(
      @NonNull RelativeLayout rootView,
      @NonNull NoScrollViewPager viewPager,
      @NonNull MyNavigationBar navigationBar,
      @NonNull LinearLayout bottomLayout,
      @NonNull View bottomView,
      @NonNull LinearLayout editBottomLayout,
      @NonNull View editBottomShadow,
      @NonNull TextView editCheckoutView,
      @NonNull TextView editDeleteView,
      @NonNull FrameLayout privateGuideLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.navigationBar = navigationBar;
    this.bottomLayout = bottomLayout;
    this.bottomView = bottomView;
    this.editBottomLayout = editBottomLayout;
    this.editBottomShadow = editBottomShadow;
    this.editCheckoutView = editCheckoutView;
    this.editDeleteView = editDeleteView;
    this.privateGuideLayout = privateGuideLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving placement of the detached root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached so the result is the layout root for bind. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.main_view_pager;
      // The custom pager and navigation bar are resolved by their own classes, so a plain
      // ViewPager or another view under these ids fails with ClassCastException.
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.main_navigation_bar;
      MyNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.main_bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.main_bottom_line;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.main_edit_bottom_layout;
      LinearLayout editBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (editBottomLayout == null) {
        break missingId;
      }

      id = R.id.main_edit_bottom_shadow;
      View editBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (editBottomShadow == null) {
        break missingId;
      }

      id = R.id.main_edit_checkout;
      TextView editCheckoutView = ViewBindings.findChildViewById(rootView, id);
      if (editCheckoutView == null) {
        break missingId;
      }

      id = R.id.main_edit_delete;
      TextView editDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (editDeleteView == null) {
        break missingId;
      }

      id = R.id.main_private_guide;
      FrameLayout privateGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateGuideLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires a RelativeLayout root, so a
      // LinearLayout root would fail here even with every child present.
      return new ActivityMainBinding((RelativeLayout) rootView, viewPager, navigationBar, bottomLayout, bottomView, editBottomLayout, editBottomShadow, editCheckoutView, editDeleteView, privateGuideLayout);
    }
    // Reached only through a break. For example, if main_edit_delete is absent, the seven lookups
    // before it have passed, and id is main_edit_delete, which the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
