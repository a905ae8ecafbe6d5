/*
 * Checks the "cpPackageName" in an ad slot's context JSON against the package name in the SDK's
 * init config, and reports a CpPackageMismatchEvent when they differ. If the context has no such
 * name, nothing is checked or reported.
 */
package com.hihonor.adsdk.base.context;

import android.text.TextUtils;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hihonor.adsdk.base.report.track.event.CpPackageMismatchEvent;
import com.hihonor.adsdk.common.log.Logger;

import org.json.JSONObject;

import unnamed.MiscUtils;
import unnamed.StringBuilderUtils;
import unnamed.StringConcatUtils;

public class CpPackageControl {
    private static final String KEY_CP_PACKAGE_NAME = "cpPackageName";
    private static final String TAG = "CpPackageControl";

    /**
     * 校验adContext内的包名和初始化时的包名是否一致
     *
     * @param adSlot ad slot
     * @param str    value passed on to the mismatch event
     */
    public static void checkCpPackageName(AdSlot adSlot, String str) {
        if (adSlot == null) {
            Logger.error(TAG, "checkCpPackageName adSlot is null");
            return;
        }
        String adContextCpPackageName = parseCpPackageName(adSlot.getAdContext());
        // An empty name here covers three cases: a missing context, a missing key, or JSON that
        // failed to parse. All of them skip the check.
        if (TextUtils.isEmpty(adContextCpPackageName)) {
            Logger.info(TAG, "checkCpPackageName adContextCpPackageName is null");
            return;
        }
        String initCpPackageName = getInitCpPackageName();
        // If the config is missing, the init name is "", so any non-empty context name counts as a
        // mismatch and is reported.
        if (!TextUtils.equals(adContextCpPackageName, initCpPackageName)) {
            Logger.info(TAG, StringConcatUtils.concatFourStrings("checkCpPackageName adContextCpPackageName and "
                    + "initCpPackageName is inconsistent adContextCpPackageName: ", adContextCpPackageName,
                ",initCpPackageName: ", initCpPackageName));
            CpPackageMismatchEvent cpPackageMismatchEvent =
                new CpPackageMismatchEvent(adSlot.getSlotId(), str, initCpPackageName, adContextCpPackageName);
            cpPackageMismatchEvent.report();
        }
    }

    private static String parseCpPackageName(String str) {
        String jSONString = "";
        if (TextUtils.isEmpty(str)) {
            return jSONString;
        }
        // This cheap substring test avoids parsing JSON that cannot contain the key. A match is
        // still confirmed by the parse below.
        if (!str.contains(KEY_CP_PACKAGE_NAME)) {
            return jSONString;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // optString returns "" when the key is absent, and the caller treats "" as no name.
            jSONString = jSONObject.optString(KEY_CP_PACKAGE_NAME);
        } catch (Exception e) {
            Logger.error(TAG, MiscUtils.appendErrorMessage(e,
                StringBuilderUtils.newBuilder("checkCpPackageName json parse ", str, "   error  = ")));
        }
        return jSONString;
    }

    private static String getInitCpPackageName() {
        HnAdConfig hnAdConfig = HnAds.get().getCfg();
        return (hnAdConfig == null || TextUtils.isEmpty(hnAdConfig.getCpPackageName()))
            ? ""
            : hnAdConfig.getCpPackageName();
    }
}
