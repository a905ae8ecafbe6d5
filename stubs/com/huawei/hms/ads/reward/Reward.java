// Stand-in for the Huawei (HMS) ad SDK (not served): no network; every load reports "no ad".
package com.huawei.hms.ads.reward;

public interface Reward {
    String getName();

    int getAmount();
}
