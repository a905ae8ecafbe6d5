package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public final class IncludeDirPwdListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mAddLayout;

  @NonNull
  public final SlidingTabLayout mListTabLayout;

  @NonNull
  public final NoScrollViewPager mPrivateViewPager;

  @NonNull
  public final NoScrollViewPager viewPager;

  public IncludeDirPwdListLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout mAddLayout,
      @NonNull SlidingTabLayout mListTabLayout,
      @NonNull NoScrollViewPager mPrivateViewPager) {
    this.rootView = rootView;
    this.mAddLayout = mAddLayout;
    this.mListTabLayout = mListTabLayout;
    this.mPrivateViewPager = mPrivateViewPager;
    this.viewPager = mPrivateViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDirPwdListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDirPwdListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_dir_pwd_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDirPwdListLayoutBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.mAddLayout;
      LinearLayout mAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAddLayout == null) {
        break missingId;
      }

      id = R.id.mListTabLayout;
      SlidingTabLayout mListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mListTabLayout == null) {
        break missingId;
      }

      id = R.id.mPrivateViewPager;
      NoScrollViewPager mPrivateViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mPrivateViewPager == null) {
        break missingId;
      }

      return new IncludeDirPwdListLayoutBinding((LinearLayout) rootView, mAddLayout, mListTabLayout, mPrivateViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
