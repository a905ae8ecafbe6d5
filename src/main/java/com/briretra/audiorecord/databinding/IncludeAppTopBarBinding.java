/*
 * Binds an already inflated top bar whose root is a RelativeLayout. bind checks eighteen child ids
 * in a fixed order, stops at the first absent one and reports its resource name through
 * ThrowUtil.throwNullPointer. Twelve of those views are only checked and then dropped. The binding
 * keeps the root, six of the found views and two aliases: topBarLayout is the root itself, and
 * topTitleView is the same object as topTitleText. There is no inflate method, so callers inflate
 * the layout themselves and pass its root in.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

import unnamed.ThrowUtil;

public final class IncludeAppTopBarBinding implements ViewBinding {

  /**
   * root
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * topBarLayout
   */
  @NonNull
  public final RelativeLayout topBarLayout;

  /**
   * topLeftView
   */
  @NonNull
  public final ImageView topLeftView;

  /**
   * topLine
   */
  @NonNull
  public final View topLine;

  /**
   * topRightChange
   */
  @NonNull
  public final TextView topRightChange;

  /**
   * topRightTextTwo
   */
  @NonNull
  public final TextView topRightTextTwo;

  /**
   * topTitleText
   */
  @NonNull
  public final TextView topTitleText;

  /**
   * topRightView
   */
  @NonNull
  public final ImageView topRightView;

  /**
   * The title view again, under the name some screens read it by.
   */
  @NonNull
  public final TextView topTitleView;

  /**
   * Takes topBarLayout separately from rootLayout, though bind passes the same RelativeLayout for
   * both.
   */
  public IncludeAppTopBarBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout topBarLayout, @NonNull ImageView topLeftView,
      @NonNull View topLine, @NonNull TextView topRightChange,
      @NonNull TextView topRightTextTwo, @NonNull TextView topTitleText,
      @NonNull ImageView topRightView) {
    this.rootLayout = rootLayout;
    this.topBarLayout = topBarLayout;
    this.topLeftView = topLeftView;
    this.topLine = topLine;
    this.topRightChange = topRightChange;
    this.topRightTextTwo = topRightTextTwo;
    this.topTitleText = topTitleText;
    this.topRightView = topRightView;
    // Assigned from the topTitleText parameter, so changes made through either field affect the
    // same TextView.
    this.topTitleView = topTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  public static IncludeAppTopBarBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException before any missing id is reported.
    RelativeLayout rootLayout = (RelativeLayout) rootView;
    // id is overwritten before each lookup, so after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.top_left_close;
      // This view, like the other m-prefixed locals, is looked up only to check
      // that it exists and is then dropped.
      ImageView mTopLeftClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mTopLeftClose == null) {
        break missingId;
      }

      id = R.id.top_left_text;
      TextView mTopLeftText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTopLeftText == null) {
        break missingId;
      }

      id = R.id.top_left_view;
      // Each explicit cast throws ClassCastException if the view under that id has a different
      // type, rather than reporting the view as missing.
      ImageView topLeftView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLeftView == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.top_record_list_layout;
      // A missing record list layout or settings layout ends binding with an error, even though
      // neither one is stored.
      LinearLayout mTopRecordListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTopRecordListLayout == null) {
        break missingId;
      }

      id = R.id.top_record_setting_layout;
      LinearLayout mTopRecordSettingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTopRecordSettingLayout == null) {
        break missingId;
      }

      id = R.id.top_red_point;
      ImageView mTopRedPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mTopRedPoint == null) {
        break missingId;
      }

      id = R.id.top_right_change;
      TextView topRightChange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topRightChange == null) {
        break missingId;
      }

      id = R.id.top_right_info_view;
      ImageView mTopRightInfoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mTopRightInfoView == null) {
        break missingId;
      }

      id = R.id.top_right_save;
      TextView mTopRightSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTopRightSave == null) {
        break missingId;
      }

      id = R.id.top_right_text_one;
      TextView mTopRightTextOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTopRightTextOne == null) {
        break missingId;
      }

      id = R.id.top_right_text_thr;
      TextView mTopRightTextThr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTopRightTextThr == null) {
        break missingId;
      }

      id = R.id.top_right_text_two;
      TextView topRightTextTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topRightTextTwo == null) {
        break missingId;
      }

      id = R.id.top_right_view;
      ImageView topRightView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topRightView == null) {
        break missingId;
      }

      id = R.id.top_share_view;
      ImageView mTopShareView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mTopShareView == null) {
        break missingId;
      }

      // Example: if every view up to top_share_view exists but top_title_text does not, the break
      // leaves id at top_title_text and the message names it.
      id = R.id.top_title_text;
      TextView topTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topTitleText == null) {
        break missingId;
      }

      id = R.id.top_vip_layout;
      LinearLayout mTopVipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTopVipLayout == null) {
        break missingId;
      }

      // top_vip_server is checked last; getting past it means all eighteen ids were found.
      id = R.id.top_vip_server;
      ImageView mTopVipServer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mTopVipServer == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both rootLayout and topBarLayout with the root view.
      return new IncludeAppTopBarBinding(rootLayout, rootLayout, topLeftView, topLine,
        topRightChange, topRightTextTwo, topTitleText, topRightView);
    }
    // The message is the fixed prefix plus the resource name of id; if throwNullPointer returns,
    // bind returns null.
    ThrowUtil.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
