// Replacement for the audio-editor SDK's application settings (not served): API key, licence id and
// the app context. The context is the one HuaweiAudioEditor.create got, else the running
// Application.
package com.huawei.hms.audioeditor.common.agc;

import android.content.Context;

public final class HAEApplication {
    private static final HAEApplication INSTANCE = new HAEApplication();

    private volatile Context appContext;
    private String apiKey;
    private String licenseId = "";

    private HAEApplication() {
    }

    public static HAEApplication getInstance() {
        return INSTANCE;
    }

    public void setAppContext(Context context) {
        this.appContext = context == null ? null : context.getApplicationContext();
    }

    public Context getAppContext() {
        if (appContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                appContext = (Context) app;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return appContext;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId == null ? "" : licenseId;
    }

    /** Name of the folder the SDK keeps its files under. */
    public String getTag() {
        return "HAE";
    }
}
