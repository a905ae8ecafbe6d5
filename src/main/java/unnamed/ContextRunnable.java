/*
 * Defers one of two static calls, each given the stored context and text, until run is invoked,
 * with the call chosen by the type code fixed at construction.
 */
package unnamed;

import android.content.Context;

public final class ContextRunnable implements Runnable {
    public final int type;
    public final Context context;
    public final String text;

    public ContextRunnable(Context context, String str, int type) {
        this.type = type;
        this.context = context;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        String str = this.text;
        Context context = this.context;
        // Type 0 takes the first call; every other value, including negatives, falls to the
        // default branch.
        switch (type) {
            case 0:
                com.hihonor.adsdk.reward.opt.a0.e(context, str);
                return;
            default:
                com.hihonor.adsdk.common.video.exo.c.c.b(context, str);
                return;
        }
    }
}
