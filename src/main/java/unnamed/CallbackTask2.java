/*
 * Defers one of two static callbacks so it can run later as a Runnable. The constructor used fixes
 * kind, and run passes the captured code, message, flag, source object and error to the matching
 * static method.
 */
package unnamed;

import java.io.Serializable;

public final class CallbackTask2 implements Runnable {


    public final int kind;
    public final int code;
    public final String message;
    public final boolean isMainThread;
    public final Object source;
    /**
     * Typed Serializable because it holds a String for kind 0 and a Throwable for kind 1; run
     * casts it back to the matching type.
     */
    public final Serializable error;




    public CallbackTask2(com.hihonor.adsdk.base.download.f fVar, int i, String str, boolean z, String str2) {
        this.kind = 0;
        this.source = fVar;
        this.code = i;
        this.message = str;
        this.isMainThread = z;
        this.error = str2;
    }

    public CallbackTask2(int i, String str, boolean z, com.lorradex.oa.yz yzVar, Throwable th) {
        this.kind = 1;
        this.code = i;
        this.message = str;
        this.isMainThread = z;
        this.source = yzVar;
        this.error = th;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.hihonor.adsdk.base.download.f.b((com.hihonor.adsdk.base.download.f) source, code, message, isMainThread, (String) error);
                return;
            default:
                com.lorradex.oa.hk.a(code, message, isMainThread, (com.lorradex.oa.yz) source, (Throwable) error);
                return;
        }
    }
}
