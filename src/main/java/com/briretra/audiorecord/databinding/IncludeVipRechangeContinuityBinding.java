/*
 * A ViewBinding holding no views at all; its getRoot method returns null to callers.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class IncludeVipRechangeContinuityBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }
}
