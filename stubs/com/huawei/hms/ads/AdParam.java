// Stand-in for the Huawei (HMS) ad SDK (not served): no network; every load reports "no ad".
package com.huawei.hms.ads;

public class AdParam {
    public static final class ErrorCode {
        public static final int INNER = 0;
        public static final int INVALID_REQUEST = 1;
        public static final int NETWORK_ERROR = 2;
        public static final int NO_AD = 3;

        private ErrorCode() {
        }
    }

    public static final class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
