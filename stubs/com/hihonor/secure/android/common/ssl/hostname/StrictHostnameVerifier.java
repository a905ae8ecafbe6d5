// Stand-in for an Honor device SDK (not served): StrictHostnameVerifier, only the members its callers use; it does no work of its own.
package com.hihonor.secure.android.common.ssl.hostname;

public class StrictHostnameVerifier {
    public StrictHostnameVerifier() {
    }
}
