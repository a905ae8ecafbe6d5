/*
 * Binds the peddling list screen under a LinearLayout root: a back icon, a title, a right-side add
 * text, a search row with an EditText, a SwipeRecyclerView list and a LoadStatusLayout. inflate
 * inflates detached, attaches when asked, and calls bind. bind resolves seven views in order and
 * throws NullPointerException naming the first missing one.
 */
package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.LoadStatusLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 叫卖助手
 */
public final class ActivityPeddlingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from the shared top_right_text_one id, so the add action reuses the first right-hand
   * text of the top bar.
   */
  @NonNull
  public final TextView addText;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final EditText searchEdit;

  /**
   * A SwipeRecyclerView from the yanzhenjie library rather than a plain RecyclerView.
   */
  @NonNull
  public final SwipeRecyclerView peddlingList;

  @NonNull
  public final LoadStatusLayout loadingStatus;

  public ActivityPeddlingBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView backView,
      @NonNull TextView titleText,
      @NonNull TextView addText,
      @NonNull LinearLayout searchLayout,
      @NonNull EditText searchEdit,
      @NonNull SwipeRecyclerView peddlingList,
      @NonNull LoadStatusLayout loadingStatus) {
    this.rootView = rootView;
    this.backView = backView;
    this.titleText = titleText;
    this.addText = addText;
    this.searchLayout = searchLayout;
    this.searchEdit = searchEdit;
    this.peddlingList = peddlingList;
    this.loadingStatus = loadingStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPeddlingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeddlingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the view manually, so bind gets the layout root. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_peddling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeddlingBinding bind(@NonNull View rootView) {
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

      id = R.id.top_right_text_one;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.peddling_search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.peddling_search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.peddling_list;
      // The lookup casts to SwipeRecyclerView, so a plain RecyclerView under this id fails with
      // ClassCastException instead of reaching the error path.
      SwipeRecyclerView peddlingList = ViewBindings.findChildViewById(rootView, id);
      if (peddlingList == null) {
        break missingId;
      }

      id = R.id.peddling_loading;
      // LoadStatusLayout is a custom widget class, and the cast requires exactly that type or a
      // subclass of it.
      LoadStatusLayout loadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatus == null) {
        break missingId;
      }

      // Reached only after all seven lookups pass. The cast assumes a LinearLayout root.
      return new ActivityPeddlingBinding((LinearLayout) rootView, backView, titleText, addText, searchLayout, searchEdit, peddlingList, loadingStatus);
    }
    // Reached only through a break. For example, if peddling_search_edit is missing, four lookups
    // have passed and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
