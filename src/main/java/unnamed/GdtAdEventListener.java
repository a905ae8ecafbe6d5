package unnamed;

import android.util.Log;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

/** Logs the GDT native ad's events. */
public final class GdtAdEventListener implements NativeADEventListener {
    @Override
    public void onADExposed() {
        Log.e("AD_DEMO", "gdt.onADExposed");
    }

    @Override
    public void onADClicked() {
        Log.e("AD_DEMO", "gdt.onADClicked");
    }

    @Override
    public void onADError(AdError error) {
        Log.e("AD_DEMO", "gdt.onADError:" + error.getErrorCode() + "," + error.getErrorMsg());
    }

    @Override
    public void onADStatusChanged() {
        Log.e("AD_DEMO", "gdt.onADStatusChanged");
    }
}
