/*
 * Carries a target, a payload and two ints, and when run passes them to one of three static
 * methods chosen by mode. The first constructor sets mode 0 with a String payload, and the second
 * takes mode from the caller.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

public final class DispatchRunnable3 implements Runnable {
    public final Object target;
    public final int firstInt;
    public final Object payload;
    public final int secondInt;


    public DispatchRunnable3(com.hihonor.adsdk.common.video.exo.a_2 target, int firstInt, String payload, int secondInt) {
        this.mode = 0;
        this.target = target;
        this.firstInt = firstInt;
        this.payload = payload;
        this.secondInt = secondInt;
    }

    public DispatchRunnable3(com.hihonor.adsdk.reward.opt.c target, Object payload, int firstInt, int secondInt, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.firstInt = firstInt;
        this.secondInt = secondInt;

    }

    // Selects which call run() makes.
    public final int mode;

    @Override
    public void run() {
        // Only modes 0 and 1 have their own cases, and any other value takes the default call with
        // a Bitmap array payload. target and payload must match the casts of the chosen case, or
        // run throws ClassCastException.
        switch (mode){
            case 0:
                com.hihonor.adsdk.common.video.exo.a_2.d(
                        (com.hihonor.adsdk.common.video.exo.a_2) target,
                        firstInt, (String)payload, secondInt
                );
                break;
            case 1:
                com.hihonor.adsdk.reward.opt.b.y(
                        (com.hihonor.adsdk.reward.opt.b) target,
                        (View) payload, firstInt, secondInt
                );
                break;
            default:
                com.hihonor.adsdk.reward.opt.f.x(
                        (com.hihonor.adsdk.reward.opt.f) target,
                        (Bitmap[]) payload,firstInt,secondInt
                );
        }
    }
}
