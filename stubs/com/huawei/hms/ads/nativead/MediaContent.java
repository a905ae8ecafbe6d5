// Stand-in for the Huawei (HMS) ad SDK (not served): no network; every load reports "no ad".
package com.huawei.hms.ads.nativead;

/** Picture or video of a native ad. */
public interface MediaContent {
}
