// Stand-in for an Honor device SDK (not served): ITrialGameCallback, only the members its callers use; it does no work of its own.
package com.hihonor.gameengine.trial;

public class ITrialGameCallback {
    public ITrialGameCallback() {
    }
    public static class Stub {
        public Stub() {
        }
        public void c(java.lang.String p0) {
        }
        public void onTrialEvent(int p0, android.os.Bundle p1) {
        }
    }
}
