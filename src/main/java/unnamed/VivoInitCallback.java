/*
 * Wraps the vivo ad SDK init callback and keeps an initializer's state in step with the result. On
 * failure it marks the initializer uninitialized and, when com.galbetec.e.c() returns true,
 * retries initCore with the same application, config and second callback instead of passing the
 * failure on. On success it passes the success on, marks the initializer initialized, records the
 * init with its start time, then sends each pending plugin report through the plugin interface and
 * empties the pending map.
 */
package unnamed;

import android.app.Application;

import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.utils.SafeVInitCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class VivoInitCallback extends SafeVInitCallback {
    public final AdInitializer initializer;
    public final Application application;
    public final VAdConfig adConfig;
    public final VInitCallback initCallback;

    public VivoInitCallback(AdInitializer initializer, VInitCallback initCallback, Application application, VAdConfig adConfig, VInitCallback initCallback2) {
        // The first callback goes to the base wrapper; the second is kept only for the retry in
        // failed.
        super(initCallback);
        this.initializer = initializer;
        this.application = application;
        this.adConfig = adConfig;
        this.initCallback = initCallback2;
    }

    @Override
    public void failed(VivoAdError galbeTecError) {
        this.initializer.initialized = false;
        // Because of the early return, the wrapped callback hears nothing of this failure while a
        // retry runs.
        if (com.galbetec.e.c()) {
            this.initializer.initCore(this.application, this.adConfig, this.initCallback, "init plugin error");
            return;
        }
        super.failed(galbeTecError);
    }

    @Override
    public void suceess() {
        super.suceess();
        this.initializer.initialized = true;
        com.galbetec.d.a();
        com.galbetec.d.c(this.application, "", this.initializer.initStartTime, 1, this.initializer.initialized);
        // Flush the plugin reports collected so far
        HashMap pendingReports = com.galbetec.d.a().a;
        // Any exception while reporting is swallowed, so success handling still completes, but the
        // map then stays uncleared.
        try {
            if (!pendingReports.isEmpty()) {
                PluginInterface pluginInterface = (PluginInterface) com.galbetec.e.a(this.application);
                // If the plugin interface is null, nothing is sent, yet the map is still cleared
                // afterwards.
                for (String key : (Set<String>) pendingReports.keySet()) {
                    if (pluginInterface != null) {
                        pluginInterface.reportPlugin(key, (Map) pendingReports.get(key));
                    }
                }
                pendingReports.clear();
            }
        } catch (Exception ignored) {
            // Reporting failures are ignored
        }
    }
}
