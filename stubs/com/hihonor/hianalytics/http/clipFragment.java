// Stand-in for the Honor analytics/config SDK (not served): clipFragment, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.http;

public class clipFragment {
    public clipFragment() {
    }
}
