/*
 * Builds one shared AppConfig when the class is first loaded and exposes it as defaultConfig.
 * Every flag starts false except isRecordingActive, isFirstLaunch and isSilentMode. Text fields
 * start empty, except splashTitle, which is null.
 */
package unnamed;

import com.briretra.audiorecord.AppConfig;

public abstract class AppConfigHolder {
    public static final AppConfig defaultConfig;
    static {
        AppConfig appConfig = new AppConfig();
        appConfig.isShakeEnabled = false;
        appConfig.isStartAddEnabled = false;
        appConfig.isStartReduceEnabled = false;
        appConfig.isStartShakeEnabled = false;
        appConfig.isStopAddEnabled = false;
        appConfig.isStopReduceEnabled = false;
        appConfig.isStopShakeEnabled = false;
        appConfig.isVipChecked = false;
        appConfig.isRecordingActive = true;
        appConfig.isNetworkReady = false;
        appConfig.isSplashShown = false;
        appConfig.isAdLoaded = false;
        appConfig.isFirstLaunch = true;
        appConfig.isSilentMode = true;
        appConfig.coinBalance = 0;
        appConfig.recordSourceId = 1001;
        appConfig.voiceIndex = 0;
        appConfig.voiceName = "";
        appConfig.currencyCode = "";
        appConfig.currency = "";
        appConfig.splashTitle = null;
        appConfig.praiseId = "";
        appConfig.praiseType = "";
        appConfig.shareLink = "";
        appConfig.startTime = 0;
        appConfig.lastPlayTime = 0;
        appConfig.syncTime = 0;
        appConfig.recordNameBase = "";
        // The name counter starts at 1, while the other numeric fields start at 0.
        appConfig.recordNameCounter = 1;
        // The field is assigned only after every field above is set. Because class initialization
        // finishes before the class is used, readers see the filled object. Its fields are still
        // writable, so a change made through defaultConfig is seen by every reader.
        defaultConfig = appConfig;
    }
}
