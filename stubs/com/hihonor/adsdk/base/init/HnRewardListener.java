// Stand-in for the Honor ad SDK (not served): asks the media for the user's open id when a reward is granted.
package com.hihonor.adsdk.base.init;

import android.content.Context;

public interface HnRewardListener {
    String getOpenId(Context context);
}
