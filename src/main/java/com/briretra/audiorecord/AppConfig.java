/*
 * Holds app-wide state for recording, the user, audio lists and ads, plus static helpers that read
 * and write persistent settings through SPUtils under fixed string keys. The static methods act on
 * the instance at AppConfigHolder.defaultConfig, while the instance methods act on whatever
 * instance they are called on. The cached user is loaded lazily from local storage and is hidden
 * whenever the stored login flag is off. isVip builds on that user, and both the private-recording
 * switches and the ad checks depend on isVip. Ad checks combine the per-location queue built by
 * getAdQueue with the flags in the discover data's AdControl.
 */
package com.briretra.audiorecord;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.bean.MobLayoutParams;
import com.briretra.audiorecord.bean.SoundCache;
import com.briretra.audiorecord.bean.appinfo.AdControl;
import com.briretra.audiorecord.bean.appinfo.AdSort;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.TempEditPath;
import com.briretra.audiorecord.bean.praise.PraiseDetail;
import com.briretra.audiorecord.bean.promotion.SalesInfo;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.bean.user.VipInfo;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.utils.AppUtil;
import com.briretra.audiorecord.utils.FileSaveUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AudioUtil;
import unnamed.AppConfigHolder;
import unnamed.CommonUtils2;
import unnamed.CommonUtils3;
import unnamed.CoreUtilsKt;
import unnamed.DispatchCallback;
import unnamed.NetworkUtils;

@SuppressWarnings({"all"})
public final class AppConfig {
    public boolean isSplashShown;
    public boolean isAdLoaded;
    public boolean isFirstLaunch;
    public boolean isVipChecked;
    public boolean isStartShakeEnabled;
    public boolean isStopShakeEnabled;
    public boolean isStartAddEnabled;
    public boolean isStopAddEnabled;
    public boolean isStartReduceEnabled;
    public boolean isStopReduceEnabled;
    public boolean isRecordingActive;
    public boolean isRecordCall;
    public boolean isSilentMode;
    public boolean isShakeEnabled;
    public boolean isNetworkReady;
    public int recordMode;
    public int coinBalance;
    public int recordSourceId;
    public int voiceIndex;
    public String voiceName;
    public String currency;
    public String nickname;
    public String currencyCode;
    public String phoneNumber;
    public String splashTitle;
    public String recordFileName;
    public String shareLink;
    public String praiseId;
    public String praiseType;
    public String tempFileName;
    public long syncTime;
    public long startTime;
    public long lastPlayTime;
    public MediaProjection mediaProjection;
    // Names edited in place by replaceName and searched by containsName; both treat a null list as
    // having no names.
    public List selectedNames;
    public MobLayoutParams mobLayoutParams;
    public List sharedAudios;
    public AudioBean audioBean;
    public ArrayList secondaryAdList;
    public DiscoverData discoverData;
    // Filled by setAdList and read by getAdList for sort "0"; every other sort uses
    // secondaryAdList.
    public ArrayList primaryAdList;
    public User user;
    public List tagList;
    public SalesInfo salesInfo;
    public ArrayList pendingAds;
    public PraiseDetail praiseDetail;
    // addSoundCache replaces an entry with the same file path rather than adding a second one.
    public List<SoundCache> soundCaches;//音效缓存
    public ImageView topImageView;
    public ArrayList trackList;
    public ImageView bottomImageView;
    public ArrayList cachedItems;
    public AudioAdapter audioAdapter;
    public ArrayList downloadQueue;
    // Name stem compared against each generated record name; it is set by setRecordNameBase and
    // must be non-null before generateRecordName runs.
    public String recordNameBase;
    public ArrayList blockedAds;
    // Suffix number for the next name clash in generateRecordName; it is reset to 1 only when
    // setRecordNameBase gets a name without a full-width opening parenthesis.
    public int recordNameCounter;
    public ArrayList voiceList;
    // TempEditPath entries appended by addTempEditPath; getEditedPath removes at most one stale
    // entry per call.
    public ArrayList tempEditPaths;
    public ArrayList favoriteAudios;
    // AdSort entries searched by location id in getAdQueue; a null list is treated as empty.
    public List adSorts;
    // Reused by every getAdQueue call, so a list returned earlier changes when the queue is
    // rebuilt for another location.
    public ArrayList adQueue;
    public List historyList;
    public List recentAudios;
    public boolean agreementChecked;
    public boolean startFromFloatWindow;
    public boolean shouldLoadRewardAd;
    public boolean recording;
    // One-shot flag: the share and checkout hooks set it, and isRestartEventEnabled reads it and
    // clears it.
    public boolean skipNextRestart;
    public long oneClickFailTime;
    public String calendar;
    public String payActivityName;
    public String recordDate;
    public String lastTitle;
    public Object musicCallback;
    public android.view.View pendingClickView;
    public android.view.View pendingPlayView;
    public ArrayList cloudMusicList;
    /** Set when a native ad in the list was clicked. */
    public boolean adClicked;
    /** A login is under way; a failed login clears it. */
    public boolean loginActive;
    /** The red point of the floating window shown last. */
    public android.view.View redPointView;
    public List contactsCache;
    public List<String> filePaths;
    public List scannedFiles;
    public List localList;
    public List<String> vipList;

    // True when Build.BRAND equals either of two brand strings, ignoring case; isNonWavOnOppo
    // builds on it.
    public static boolean isOppoDevice() {
        if (Build.BRAND.equalsIgnoreCase("OPPO")
                || Build.BRAND.equalsIgnoreCase("realme")) {
            return true;
        }
        return false;
    }

    // False when the setting was never stored.
    public static boolean isRecordSilence() {
        return (boolean) SPUtils.get("record_silence", false);
    }

    // Empty when no path was saved; saveRecordPath writes this key.
    public static String getRecordPath() {
        return (String) SPUtils.get("record_path", "");
    }

    // Reads the number stored under "setting_phone" plus key and normalizes it again on the way
    // out, so a stored value that still has separators comes back stripped.
    public static String getSettingPhone(String key) {
        String phone = (String) SPUtils.get("setting_phone" + key, "");

        if (AudioUtil.isNullOrEmpty(phone)) {
            return "";
        }
        return normalizePhone(phone);
    }

    // Strips a leading "+86", then a leading "86", then every space and dash. For "+86 123-4567"
    // the first step leaves " 123-4567", the second does not apply because of the leading space,
    // and the last two give "1234567". The prefix checks run one after the other, so "+8686..."
    // loses both prefixes.
    public static String normalizePhone(String phone) {
        if (AudioUtil.isNullOrEmpty(phone)) {
            return "";
        }
        if (phone.startsWith("+86")) {
            phone = phone.substring(3);
        }
        if (phone.startsWith("86")) {
            phone = phone.substring(2);
        }
        phone = phone.replace(" ", "");
        phone = phone.replace("-", "");
        return phone;
    }

    // key must be non-null; any format other than "wav" counts when the device brand matches
    // isOppoDevice.
    public static boolean isNonWavOnOppo(String key) {
        if (isOppoDevice() && !key.equals("wav")) {
            return true;
        }
        return false;
    }

    // Only a non-empty normalized number is saved, so a value that normalizes to nothing leaves
    // the previous number in place.
    public static void saveSettingPhone(String key, String value) {
        String phone = normalizePhone(value);
        if (!AudioUtil.isNullOrEmpty(phone)) {
            SPUtils.put("setting_phone" + key, phone);
        }
    }

    // Joins the entries with each one followed by "-", so ["a", "b"] is stored as "a-b-"; a null
    // or empty list stores an empty string.
    public static void saveSplashAdSort(List<String> list) {
        if (list == null || list.size() == 0) {
            SPUtils.put("splash_ad_sort", "");
            return;
        }
        StringBuilder splashAdSort = new StringBuilder();

        for (String adEntry : list) {
            splashAdSort.append(adEntry);
            splashAdSort.append("-");
        }
        // True whenever the loop ran, since every entry adds at least the separator.
        if (splashAdSort.length() > 0) {
            SPUtils.put("splash_ad_sort", splashAdSort.toString());
        }
    }

    // Stores the switch first. Turning it on also sends one of three analytics events, chosen
    // first by login state and then by VIP state; turning it off sends nothing.
    public static void setCallRecord(boolean enabled) {
        SPUtils.put("call_record", enabled);
        if (enabled) {
            BaseApp instance = BaseApp.getInstance();
            AppConfig config = AppConfigHolder.defaultConfig;
            if (isUserLoggedIn()) {
                if (config.isVip()) {
                    NetworkUtils.sendEventWithType(instance, "2021_record_call", "VIP_来电设置_开启来电录音");
                    return;
                }
                NetworkUtils.sendEventWithType(instance, "2021_record_call", "普通用户_来电设置_开启来电录音");
                return;
            }
            NetworkUtils.sendEventWithType(instance, "2021_record_call", "未登录_来电设置_开启来电录音");
        }
    }

    // Read back by getRecordFormat, which defaults to 1.
    public static void setRecordFormat(int format) {
        SPUtils.put("record_format_2", format);
    }

    // Logging out also passes an empty balance to setCoinBalance on the shared config; logging in
    // leaves the balance to saveUser.
    public static void setUserLogin(boolean loggedIn) {
        SPUtils.put("user_login", loggedIn);
        if (!loggedIn) {
            AppConfigHolder.defaultConfig.setCoinBalance("");
        }
    }

    // Disabling private recording also turns off all six start and stop shake, add and reduce
    // options, so they stay off when the switch is enabled again.
    public static void setPrivateRecord(boolean isEnable) {
        SPUtils.put("private_record", isEnable);
        if (!isEnable) {
            SPUtils.put("private_record_start_shake", false);
            SPUtils.put("private_record_stop_shake", false);
            SPUtils.put("private_record_start_add", false);
            SPUtils.put("private_record_stop_add", false);
            SPUtils.put("private_record_start_reduce", false);
            SPUtils.put("private_record_stop_reduce", false);
        }
    }

    // Sets to "0" every AdControl flag that isAdEnabled maps an ad id to, so afterwards
    // isAdEnabled returns false for every id. discoverData and its ads_control must be non-null.
    public static void resetAdsControl(DiscoverData discoverData) {
        AdControl adsControl = discoverData.getAds_control();
        adsControl.setAudioList("0");
        adsControl.setMyPage("0");
        adsControl.setStudio("0");
        adsControl.setHelp("0");
        adsControl.setSet("0");
        adsControl.setAudio_import("0");
        adsControl.setAudio_batch("0");
        adsControl.setPersonal("0");
        adsControl.setIntroduction("0");
        adsControl.setIndex_select_audio("0");
        adsControl.setIndex_assistant("0");
        adsControl.setIndex_privacy("0");
        adsControl.setIndex_bluetooth("0");
        adsControl.setIndex_audio_extract("0");
        adsControl.setIndex_noise_detection("0");
        adsControl.setIs_inspire("0");
        adsControl.setInterstitial("0");
        adsControl.setAudio_interstitial("0");
    }

    // Reads the file at the app's sourceDir as UTF-8 text, parses it as a JSON object and copies
    // every key into a string map. The "channel" entry is taken out and wrapped with the rest of
    // the map in a DispatchCallback, whose target field supplies the result.
    public static String getChannel(Context context) {
        HashMap objectObjectHashMap;
        String channel = null;
        DispatchCallback pair;
        String apkPath = null;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            if (info != null) {
                apkPath = info.sourceDir;
            }
        } catch (Throwable e) {
        }

        // A missing path, no content or a JSON error each leave the pair null, which leads to the
        // "FM" fallback.
        if (!TextUtils.isEmpty(apkPath)) {
            File file = new File(apkPath);
            String content;
            try {
                content = CoreUtilsKt.readUtf8File(file);
                if (content != null) {
                    JSONObject o = new JSONObject(content);
                    Iterator iterator = o.keys();
                    objectObjectHashMap = new HashMap();
                    String key;
                    while (iterator.hasNext()) {
                        key = iterator.next().toString();
                        objectObjectHashMap.put(key, o.getString(key));
                    }
                } else {
                    objectObjectHashMap = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                objectObjectHashMap = null;
            }

            if (objectObjectHashMap != null) {
                String key = (String) objectObjectHashMap.get("channel");
                objectObjectHashMap.remove("channel");
                pair = new DispatchCallback(key, objectObjectHashMap);
            } else {
                pair = null;
            }
        } else {
            pair = null;
        }

        if (pair != null) {
            channel = (String) pair.target;
        }
        // An empty or missing channel also falls back to "FM".
        return TextUtil.isEmpty(channel) ? "FM" : channel;

    }

    public static int getRecordFormat() {
        return (int) SPUtils.get("record_format_2", 1);
    }

    // Falls back to a sample rate of 44100 when no custom value was stored.
    public static int getCustomHz() {
        return (int) SPUtils.get("custom_hz", 44100);
    }

    public static boolean isActivitySwitchOn() {
        return (boolean) SPUtils.get("activity_switch", false);
    }

    public static boolean isPrivacyAgreed() {
        return (boolean) SPUtils.get("is_agree_privacy", false);
    }

    // The timestamp is stored as text in milliseconds, and "0" means not set. The window is 5 * 60
    // * 1000 = 300000 ms. With a stored time of 1000000, a check at 1200000 (200000 later) returns
    // true, while a check at 1400000 (400000 later) writes "0" back and returns false. Stored text
    // that is not a number makes Long.parseLong throw.
    public static boolean isAudioDefrosting() {
        String timeStr = (String) SPUtils.get("audio_defrost_time", "0");
        if (timeStr == null) {
            timeStr = "0";
        }

        long timestamp = Long.parseLong(timeStr);

        if (timestamp == 0L) {
            return false;
        } else {
            long now = System.currentTimeMillis();
            if (now - timestamp > 5 * 60 * 1000) {
                SPUtils.put("audio_defrost_time", "0");
                return false;
            }
            return true;
        }
    }

    // Unlike most switches here, this one and ad recommendation default to true.
    public static boolean isAddPeddlingEnabled() {
        return (boolean) SPUtils.get("add_peddling", true);
    }

    public static boolean isUserLoggedIn() {
        return (boolean) SPUtils.get("user_login", false);
    }

    public static boolean isAdRecommendEnabled() {
        return (boolean) SPUtils.get("ad_recommend", true);
    }

    // Needs both VIP status and the stored switch, so a lapsed VIP reads as disabled even while
    // the switch is still on.
    public static boolean isPrivateRecordEnabled() {
        if (!AppConfigHolder.defaultConfig.isVip()) {
            return false;
        }
        return (boolean) SPUtils.get("private_record", false);
    }

    // Each of these six getters writes false back to its own key when private recording is off, so
    // the sub-option is cleared rather than just hidden.
    public static boolean isPrivateRecordStartAdd() {
        if (!isPrivateRecordEnabled()) {
            SPUtils.put("private_record_start_add", false);
            return false;
        }
        return (boolean) SPUtils.get("private_record_start_add", false);
    }

    public static boolean isPrivateRecordStartReduce() {
        if (!isPrivateRecordEnabled()) {
            SPUtils.put("private_record_start_reduce", false);
            return false;
        }
        return (boolean) SPUtils.get("private_record_start_reduce", false);
    }

    public static boolean isPrivateRecordStartShake() {
        if (!isPrivateRecordEnabled()) {
            SPUtils.put("private_record_start_shake", false);
            return false;
        }
        return (boolean) SPUtils.get("private_record_start_shake", false);
    }

    public static boolean isPrivateRecordStopAdd() {
        if (!isPrivateRecordEnabled()) {
            SPUtils.put("private_record_stop_add", false);
            return false;
        }
        return (boolean) SPUtils.get("private_record_stop_add", false);
    }

    public static boolean isPrivateRecordStopReduce() {
        if (!isPrivateRecordEnabled()) {
            SPUtils.put("private_record_stop_reduce", false);
            return false;
        }
        return (boolean) SPUtils.get("private_record_stop_reduce", false);
    }

    public static boolean isPrivateRecordStopShake() {
        if (!isPrivateRecordEnabled()) {
            SPUtils.put("private_record_stop_shake", false);
            return false;
        }
        return (boolean) SPUtils.get("private_record_stop_shake", false);
    }

    // VIP means status "4" and an end time still in the future. A null user (which includes being
    // logged out) or a missing VipInfo gives false.
    public final boolean isVip() {
        try {
            User user = getUser();
            if (user == null) {
                return false;
            }

            VipInfo vipInfo = user.getVipInfo();

            if (vipInfo == null) {
                return false;
            }

            String obj = vipInfo.getEnd_time();

            // End time given in seconds is converted to milliseconds
            if (!TextUtils.isEmpty(obj) && obj.length() <= 10) {
                // A value of ten digits or fewer, such as 1700000000, becomes 1700000000000;
                // longer values are taken as milliseconds already.
                obj += "000";
            }

            long now = System.currentTimeMillis();
            String vipStatus = user.getVipStatus();
            // A null status, or an end time that is empty or not a number, throws, and the catch
            // below turns that into false.
            if (vipStatus.equals("4") && now < Long.parseLong(obj)) {
                return true;
            } else {
                return false;//普通用户判定
            }

        } catch (Exception e) {
            return false;
        }
    }

    // Creates the list on first use and keeps it, so callers can add to the returned list
    // directly.
    public final List getFavoriteAudios() {
        if (favoriteAudios == null) {
            favoriteAudios = new ArrayList();
        }
        return favoriteAudios;
    }

    // Returns null whenever the stored login flag is off, even if a user is cached. Otherwise the
    // first call loads the object that saveUser wrote under "user_info" and caches it.
    public final User getUser() {
        if (!isUserLoggedIn()) {
            return null;
        }
        if (user == null) {
            FileSaveUtils instance = FileSaveUtils.getInstance();
            Application application = BaseApp.getInstance();
            Object readObjectFromLocal = instance.readObjectFromLocal(application, "user_info");

            user = (User) readObjectFromLocal;
        }
        return user;
    }

    // Appends without checking for an existing entry for srcPath; getEditedPath returns the first
    // match whose temp file still has content.
    public final void addTempEditPath(String srcPath, String tempPath) {
        if (tempEditPaths == null) {
            tempEditPaths = new ArrayList();
        }
        TempEditPath tempEditPath = new TempEditPath();
        tempEditPath.setSrcPath(srcPath);
        tempEditPath.setTempPath(tempPath);
        tempEditPaths.add(tempEditPath);
    }

    // A null name leaves both fields unchanged. A name with a full-width opening parenthesis keeps
    // only the text before it, so "abc（2）" gives "abc", and the counter is left as it was. Any
    // other name becomes the base and resets the counter to 1.
    public final void setRecordNameBase(String name) {
        if (name != null) {
            if (name.contains("（")) {
                recordNameBase = name.split("（")[0];
            } else {
                recordNameBase = name;
                recordNameCounter = 1;
            }
        }
    }

    // Stores the next early-morning time under "video_time" plus the user id, which is "-1" when
    // nobody is logged in.
    public final void saveVideoTimeNextMorning() {
        String userId = getUserId();
        Long millisNextMorning = TimeUtils.getMillisNextEarlyMorning();
        FileSaveUtils instance = FileSaveUtils.getInstance();
        Application application = BaseApp.getInstance();
        instance.writeObjectIntoLocal(application, "video_time" + userId, millisNextMorning);
    }

    // Replaces the contents of the existing list rather than the list itself, so references
    // obtained from getFavoriteAudios stay current; audios must be non-null.
    public final void setFavoriteAudios(ArrayList audios) {
        if (favoriteAudios == null) {
            favoriteAudios = new ArrayList();
        }
        favoriteAudios.clear();
        favoriteAudios.addAll(audios);
    }

    // An empty path resets the source to 1001 and hides the resume option, while a non-empty one
    // records the current recordSourceId. The path itself is stored in both cases and read back by
    // getRecordPath.
    public final void saveRecordPath(String recordPath) {
        LogUtil.e("返回结果,改变数据：" + recordPath);
        if (TextUtils.isEmpty(recordPath)) {
            SPUtils.put("record_source", 1001);
            SPUtils.put("show_resume", false);
        } else {
            SPUtils.put("record_source", recordSourceId);
            SPUtils.put("show_resume", true);

        }
        SPUtils.put("record_path", recordPath);
    }

    // Parses the text as a float and truncates toward zero, so "12.9" gives 12; text that is not a
    // number makes Float.parseFloat throw.
    public final void setCoinBalance(String balance) {
        if (AudioUtil.isNullOrEmpty(balance)) {
            coinBalance = 0;
        } else {
            coinBalance = (int) Float.parseFloat(balance);
        }
    }

    // userInfo must be non-null. The cache is set first, then the coin balance on
    // AppConfigHolder.defaultConfig, then the object is written to local storage.
    public final void saveUser(User userInfo) {
        LogUtil.e("viperror.baocun=========");
        user = userInfo;
        LogUtil.e("");
        AppConfigHolder.defaultConfig.setCoinBalance(userInfo.getCurrency());
        FileSaveUtils instance = FileSaveUtils.getInstance();
        Application application = BaseApp.getInstance();
        instance.writeObjectIntoLocal(application, "user_info", userInfo);
    }

    // Keeps the same list object and copies into it; a null list just empties it.
    public final void setBlockedAds(ArrayList list) {
        if (blockedAds == null) {
            blockedAds = new ArrayList();
        }

        blockedAds.clear();
        if (list != null) {
            blockedAds.addAll(list);
        }
    }

    // The second argument is stored in praiseId and the third in praiseType.
    public final void setPraiseDetail(PraiseDetail praiseDetail, String praiseType, String praiseStatus) {
        this.praiseDetail = praiseDetail;
        praiseId = praiseType;
        this.praiseType = praiseStatus;
    }

    // Sort "0" fills the primary list and every other value fills the secondary one. The existing
    // list object is reused, a null adList leaves it empty, and adSort must be non-null.
    public final void setAdList(String adSort, ArrayList adList) {
        if (adSort.equals("0")) {
            if (primaryAdList == null) {
                primaryAdList = new ArrayList();
            }
            primaryAdList.clear();
            if (adList != null) {
                primaryAdList.addAll(adList);
            }
        } else {
            if (secondaryAdList == null) {
                secondaryAdList = new ArrayList();
            }
            secondaryAdList.clear();
            if (adList != null) {
                secondaryAdList.addAll(adList);
            }
        }
    }

    // Drops the first cached entry with the same file path before appending, so adding a path
    // again replaces its entry and moves it to the end.
    public final void addSoundCache(SoundCache cache) {

        if (soundCaches == null) {
            soundCaches = new ArrayList();
        }

        int content = -1;
        for (int index = 0; index < soundCaches.size(); index++) {
            if (soundCaches.get(index).getFilePath().equals(cache.getFilePath())) {
                content = index;
                break;
            }
        }

        if (content != -1) {
            soundCaches.remove(content);
        }

        soundCaches.add(cache);
    }

    // Replaces the name at index in place and keeps the list order; an index at or past the end is
    // ignored.
    public final void replaceName(int index, String name) {
        if (selectedNames != null && selectedNames.size() > 0 && selectedNames.size() > index) {
            selectedNames.remove(index);
            selectedNames.add(index, name);
        }

    }

    // The label for the normal voice is stored as an empty name. label must be non-null.
    public final void setVoiceEffect(int index, String label) {
        voiceIndex = index;
        if (label.equals(BaseApp.getInstance().getString(R.string.voice_normal))) {
            voiceName = "";
        } else {
            voiceName = label;
        }

    }

    // Returns 1 when name matches an entry exactly and 0 otherwise, including when the list is
    // null or empty; name must be non-null.
    public final int containsName(String name) {
        if (selectedNames != null && selectedNames.size() > 0) {
            for (String n : (List<String>) selectedNames) {
                if (name.equals(n)) {
                    return 1;
                }
            }

        }
        return 0;
    }

    // Formats startTime to minute precision and stores the result in recordFileName. When it
    // equals recordNameBase, CommonUtils3.appendIntToBuilder adds the counter and a closing
    // full-width parenthesis, and the counter goes up, so each repeat of the same name takes the
    // next number. recordNameBase must be non-null.
    public final String generateRecordName(long startTime) {
        recordFileName = CommonUtils2.formatTime("录音大师yyMMdd-HH：mm", startTime);
        if (recordNameBase.equals(recordFileName)) {
            StringBuilder temp = (new StringBuilder()).append(recordFileName).append("（");
            recordFileName = CommonUtils3.appendIntToBuilder(temp, "）", recordNameCounter);
            ++recordNameCounter;
        }
        return recordFileName;
    }

    // Returns "" at once when there is no audio or no recorded temp path, without looking at the
    // audio's tranPath.
    public final String getEditedPath(AudioBean audio) {
        if (audio == null || tempEditPaths == null || tempEditPaths.size() == 0) {
            return "";
        }

        // A non-empty tranPath takes priority and is returned only when that file exists and is
        // non-empty; otherwise the recorded temp paths are searched by the audio's file path.
        String tempPath = audio.getTranPath();
        if (TextUtils.isEmpty(tempPath)) {
            int tempIndex = -1;
            for (TempEditPath tempEditPath : (ArrayList<TempEditPath>) tempEditPaths) {
                if (tempEditPath.getSrcPath().equals(audio.getFilePath())) {
                    File tempFile = new File(tempEditPath.getTempPath());
                    if (tempFile.exists() && tempFile.length() > 0L) {
                        return tempEditPath.getTempPath();
                    }
                    // A match whose temp file is missing or empty is remembered. After the loop
                    // the last one remembered is removed, so only one stale entry goes per call.
                    tempIndex = tempEditPaths.indexOf(tempEditPath);
                }
            }

            if (tempIndex != -1) {
                tempEditPaths.remove(tempIndex);
            }
            return "";
        } else {
            File tempFile = new File(tempPath);
            if (!tempFile.exists() || tempFile.length() <= 0) {
                return "";
            }
            return tempPath;
        }
    }

    // A null field gives a new empty list that is not stored, so adding to it has no lasting
    // effect.
    public final List getSharedAudios() {
        List audios = sharedAudios;
        return audios == null ? new ArrayList() : audios;
    }

    // Uses the same split as setAdList; a missing list gives a new empty list that is not kept.
    public final ArrayList getAdList(String adSort) {
        if (adSort.equals("0")) {
            ArrayList list = primaryAdList;
            return list == null ? new ArrayList() : list;
        }
        ArrayList list = secondaryAdList;
        return list == null ? new ArrayList() : list;
    }

    // Rebuilds the shared adQueue field and returns it. The first AdSort whose location id equals
    // key supplies the queue; a match with an empty queue, or no match at all, leaves it empty.
    public final List getAdQueue(Context context, String key) {
        if (adQueue == null) {
            adQueue = new ArrayList();
        }

        adQueue.clear();

        List sortList = adSorts;
        if (sortList == null) {
            sortList = new ArrayList();
        }

        LogUtil.e("广告，sortList2." + sortList.size() + ",对应id=" + key);

        for (Object sortEntry : sortList) {
            AdSort adSort = (AdSort) sortEntry;
            if (key.equals(adSort.getAdver_location_id())) {
                List sortedQueue = adSort.getAdQueue();
                if (sortedQueue != null && !sortedQueue.isEmpty()) {
                    adQueue.clear();
                    adQueue.addAll(sortedQueue);
                }
                break;
            }
        }

        LogUtil.e("广告，sortList3." + adQueue.size() + ",对应id=" + key);

        try {
            // On devices matched by AppUtil's two brand checks, the "CSJ" and "GDT" entries are
            // removed; an exception from the checks is printed and does not stop the return.
            if (!adQueue.isEmpty() && (AppUtil.isHonor(context) || AppUtil.isHuawei(context))) {
                adQueue.remove("CSJ");
                adQueue.remove("GDT");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adQueue;
    }

    // "-1" stands for no logged-in user and ends up in keys such as the one
    // saveVideoTimeNextMorning writes.
    public final String getUserId() {
        User currentUser = getUser();
        if (currentUser != null) {
            return currentUser.getId();
        }
        return "-1";
    }

    // Like getSharedAudios, a null field gives an unstored empty list.
    public final List getRecentAudios() {
        List audios = recentAudios;
        return audios == null ? new ArrayList() : audios;
    }

    // Returns false for VIP users, when discover data is missing, when the location's ad queue is
    // empty, or when ads_control is missing. Otherwise the ad id picks one AdControl flag and the
    // result is whether that flag equals "1"; ids 43 to 45 share one flag, and ids not in the
    // switch keep "0" and give false. For example, id 63 with the set flag at "1" gives true.
    public final boolean isAdEnabled(int adId) {
        if (!isVip()) {
            DiscoverData discoverData = AppConfigHolder.defaultConfig.discoverData;
            if (discoverData != null) {
                // The id, as text, is the location key for getAdQueue; this call also rebuilds the
                // shared adQueue.
                ArrayList sortedList = (ArrayList) getAdQueue(BaseApp.getInstance(), "" + adId);
                LogUtil.e("广告，sortList1." + sortedList.size() + ",对应id=" + adId);
                if (!sortedList.isEmpty()) {
                    String adStatus = "0";
                    AdControl adControl = discoverData.getAds_control();
                    if (adControl != null) {
                        switch (adId) {
                            case 2:
                                adStatus = adControl.getStudio();
                                break;
                            case 43:
                            case 44:
                            case 45:
                                adStatus = adControl.getAudioList();
                                break;
                            case 46:
                                adStatus = adControl.getMyPage();
                                break;
                            case 62:
                                adStatus = adControl.getHelp();
                                break;
                            case 63:
                                adStatus = adControl.getSet();
                                break;
                            case 64:
                                adStatus = adControl.getAudio_import();
                                break;
                            case 65:
                                adStatus = adControl.getAudio_batch();
                                break;
                            case 66:
                                adStatus = adControl.getIntroduction();
                                break;
                            case 67:
                                adStatus = adControl.getPersonal();
                                break;
                            case 68:
                                adStatus = adControl.getIndex_select_audio();
                                break;
                            case 69:
                                adStatus = adControl.getIndex_assistant();
                                break;
                            case 70:
                                adStatus = adControl.getIndex_privacy();
                                break;
                            case 71:
                                adStatus = adControl.getIndex_bluetooth();
                                break;
                            case 72:
                                adStatus = adControl.getIndex_audio_extract();
                                break;
                            case 109:
                                adStatus = adControl.getIndex_noise_detection();
                                break;
                            case 131:
                                adStatus = adControl.getIs_inspire();
                                break;
                            case 139:
                                adStatus = adControl.getInterstitial();
                                break;
                            case 143:
                                adStatus = adControl.getAudio_interstitial();
                                break;
                        }

                        return adStatus.equals("1");
                    }
                }
            }
        }

        return false;
    }

    // Unlike getAudioList, this returns the field as it is, which may be null.
    public final List getMusicList() {
        return cloudMusicList;
    }

    // The local audio list last loaded by the list screen; empty before the first load.
    public final List<AudioBean> getAudioList() {
        return localList == null ? new ArrayList() : localList;
    }

    // Separation picks its source among the same local audios.
    public final List getAudioSeparationList() {
        return getAudioList();
    }

    public final void setLastTitle(String title) {
        lastTitle = title;
    }

    // A duration in milliseconds as the time_length text that audio beans store.
    public final String formatDuration(long durationMs) {
        // No unit conversion is done, so 65000 becomes "65000".
        return String.valueOf(durationMs);
    }

    // A time as a file name stem, e.g. 20240305_142501.
    public final String formatTime(long millis) {
        // Uses the default locale and builds a new formatter on each call.
        return new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.getDefault()).format(new java.util.Date(millis));
    }

    // Leaving the app for the share chooser or a saved-file dialog is not a restart: the next
    // onRestart posts no restart event.
    public final void onShareStarted() {
        skipNextRestart = true;
    }

    public final void onShared() {
        skipNextRestart = true;
    }

    public final void onCheckoutSuccess() {
        skipNextRestart = true;
    }

    // Consumes the one-shot flag: after onShared, the first call clears it and returns false, and
    // the next call returns true.
    public static boolean isRestartEventEnabled() {
        AppConfig config = AppConfigHolder.defaultConfig;
        if (config.skipNextRestart) {
            config.skipNextRestart = false;
            return false;
        }
        return true;
    }

    // Marks that a reward ad is being loaded; cleared once the load has started.
    public static void prepareRewardAd() {
        AppConfigHolder.defaultConfig.shouldLoadRewardAd = true;
    }
}
