// Stand-in for the version-check/APK download library (not served): no network; a download
// reports failure, so the caller's flow goes on as after a failed download.
package com.allenliu.versionchecklib.v2.builder;

/** Looks of the download notification; kept, and shown by nothing here. */
public final class NotificationBuilder {
    private boolean ringtone;
    private int icon;
    private String ticker;
    private String contentTitle;
    private String contentText;

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setRingtone(boolean ringtone) {
        this.ringtone = ringtone;
        return this;
    }

    public NotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public NotificationBuilder setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationBuilder setContentTitle(String title) {
        contentTitle = title;
        return this;
    }

    public NotificationBuilder setContentText(String text) {
        contentText = text;
        return this;
    }
}
