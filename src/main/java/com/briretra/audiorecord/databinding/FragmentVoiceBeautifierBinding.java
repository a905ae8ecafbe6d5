/*
 * Wraps the fragment_voice_beautifier layout, a ConstraintLayout root holding the RecyclerView
 * mBeautifierTypeList. It has no bind method: inflate builds the tree, looks up the list itself
 * and constructs the binding. The root is never added to parent.
 */
package com.briretra.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;

import unnamed.ThrowUtil;

public final class FragmentVoiceBeautifierBinding implements ViewBinding {

  /**
   * root
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * mBeautifierTypeList
   */
  @NonNull
  public final RecyclerView beautifierTypeList;

  public FragmentVoiceBeautifierBinding(@NonNull ConstraintLayout rootLayout,
    @NonNull RecyclerView beautifierTypeList) {
    this.rootLayout = rootLayout;
    this.beautifierTypeList = beautifierTypeList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  public static FragmentVoiceBeautifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout params here; the inflated view is never attached to it.
    View root = inflater.inflate(R.layout.fragment_voice_beautifier, parent, false);
    int id;
    RecyclerView beautifierTypeList;
    id = R.id.mBeautifierTypeList;
    beautifierTypeList = (RecyclerView) ViewBindings.findChildViewById(root, id);
    if (beautifierTypeList == null) {
      // Reports the missing id through ThrowUtil.throwNullPointer; if that call returns, inflate
      // returns null instead of a binding.
      ThrowUtil.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
      return null;
    }

    // The inflated root must be a ConstraintLayout or this cast throws ClassCastException.
    return new FragmentVoiceBeautifierBinding((ConstraintLayout) root, beautifierTypeList);
  }

}
