/*
 * Runnable that forwards to one of two static ComputableLiveData methods, picked by the type code
 * fixed at construction: 0 calls a, and any other value calls b, each with the stored live data.
 */
package unnamed;

import androidx.lifecycle.ComputableLiveData;

public final class ComputableRunner implements Runnable {
    public final int type;
    public final androidx.lifecycle.ComputableLiveData liveData;

    @Override
    public final void run() {
        final int arg0 = this.type;
        switch (arg0) {
            case 0:
                ComputableLiveData.a(this.liveData);
                return;
            default:
                ComputableLiveData.b(this.liveData);
                return;
        }
    }

    public ComputableRunner(androidx.lifecycle.ComputableLiveData computableLiveData, int arg1) {
        this.type = arg1;
        this.liveData = computableLiveData;
    }
}
