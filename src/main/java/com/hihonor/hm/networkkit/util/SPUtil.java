package com.hihonor.hm.networkkit.util;

import android.content.Context;

/**
 * Holds no state; the context argument is accepted but not kept.
 */
public class SPUtil {

  /**
   * Constructor
   *
   * @param context context
   */
  public SPUtil(Context context) {
  }
}
