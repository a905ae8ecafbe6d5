// Stand-in for the OPPO (heytap) ad SDK's public API (not served): no network; every ad load answers "no ad"; init succeeds.
package com.heytap.msp.mobad.api;

public class InitParams {
    public final boolean debug;

    public InitParams(boolean debug) {
        this.debug = debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitParams build() {
            return new InitParams(debug);
        }
    }
}
