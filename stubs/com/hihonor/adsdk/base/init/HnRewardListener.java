// Stand-in for the Honor ad SDK (not served): hands the media a granted reward's data.
package com.hihonor.adsdk.base.init;

import android.os.Bundle;

public interface HnRewardListener {
    void onReward(Bundle bundle);
}
