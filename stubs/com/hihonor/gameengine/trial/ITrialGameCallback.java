// Stand-in for an Honor device SDK (not served): ITrialGameCallback, only the members its callers use: the trial-game callback binder the launched game reports its events to.
package com.hihonor.gameengine.trial;

public interface ITrialGameCallback extends android.os.IInterface {
    void onTrialEvent(int p0, android.os.Bundle p1);

    abstract class Stub extends android.os.Binder implements ITrialGameCallback {
        public Stub() {
        }
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
        public void c(java.lang.String p0) {
        }
    }
}
