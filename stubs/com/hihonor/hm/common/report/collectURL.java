// Stand-in for the Honor analytics/config SDK (not served): collectURL, only the members its callers use; it does no work of its own.
package com.hihonor.hm.common.report;

public class collectURL {
    public collectURL() {
    }
}
