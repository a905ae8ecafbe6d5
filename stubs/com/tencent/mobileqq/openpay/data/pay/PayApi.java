// Stand-in for the QQ wallet pay SDK (not served): no QQ wallet here, so every pay result is
// "not paid" (cancelled).
package com.tencent.mobileqq.openpay.data.pay;

/** A pay request built from the order the app's server signs. */
public class PayApi {
    public String appId;
    public String serialNumber;
    public String callbackScheme;
    public String tokenId;
    public String pubAcc;
    public String pubAccHint;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;

    /** Whether the fields a pay request needs are all set. */
    public boolean checkParams() {
        return appId != null && tokenId != null && bargainorId != null && nonce != null && sig != null;
    }
}
