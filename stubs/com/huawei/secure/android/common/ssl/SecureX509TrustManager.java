// Stand-in for the Huawei secure-network SDK's trust manager (not served): the app only keeps a field
// of this type (unnamed.CodecUtils.trustManager) and never creates or calls one.
package com.huawei.secure.android.common.ssl;

public class SecureX509TrustManager {
}
