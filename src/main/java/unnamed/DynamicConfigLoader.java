/*
 * Runnable that loads a dynamic config for a pay request, saves it, stores the resulting JSON in
 * an encrypted preference and writes a log entry. retry and index appear only in that log entry.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class DynamicConfigLoader implements Runnable {
    public final ConfigManager manager;
    public final PayTaskRequest request;
    public final Context context;
    public final boolean retry;
    public final int index;

    public DynamicConfigLoader(ConfigManager configManager, PayTaskRequest payTaskRequest, Context context, boolean z, int i) {
        this.manager = configManager;
        this.request = payTaskRequest;
        this.context = context;
        this.retry = z;
        this.index = i;
    }

    @Override
    public final void run() {
        ConfigManager configManager = this.manager;
        PayTaskRequest payTaskRequest = this.request;
        // The outer catch means run never throws; every failure only reaches logError.
        try {
            ActionHandler loadConfig = new DensityUtil(1).loadConfig(payTaskRequest, this.context, "");
            // A null result skips saving, storing and the log entry.
            if (loadConfig != null) {
                ConfigManager.saveConfig(configManager, payTaskRequest, (String) loadConfig.secondary);
                // Storing failures are caught on their own, so the log entry is still written, for
                // example "offcfg|true|2" for retry true and index 2.
                try {
                    JSONObject fetchConfig = configManager.fetchConfig();
                    Context context = AppCacheDirProvider.getInstance().context;
                    MiscUtils2LibraryCode.putEncryptedPref((String) null, context, "alipay_cashier_dynamic_config", fetchConfig.toString());
                } catch (Exception e) {
                    AppRuntime.logError(e);
                }
                ArrayBase.writeLog(payTaskRequest, "offcfg|" + this.retry + "|" + this.index);
            }
        } catch (Throwable th) {
            AppRuntime.logError(th);
        }
    }
}
