/*
 * Receives broadcasts about reward and detail-page events. Each broadcast is handled only if its
 * signature extra equals the signature given when the receiver was built. A download-reward action
 * reports the reward under the held ad's key. A detail-finish action tells AdReporter the detail
 * page is done and drops the ad reference, so later download-reward broadcasts to this receiver
 * stop at the null check. generateSecureRandomString is a static helper for producing such a
 * signature.
 */
package com.hihonor.adsdk.base.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;

import com.hihonor.adsdk.base.info.BaseAdInfoUtils;
import com.hihonor.adsdk.common.log.Logger;

import java.security.SecureRandom;

import unnamed.MiscHelpers;
import unnamed.MiscUtils;

public class RewardEventReceiver extends BroadcastReceiver {
    public static final String ACTION_DETAIL_FINISH = "com.hihonor.adsdk.detail_finish";
    public static final String ACTION_DOWNLOAD_REWARD = "com.hihonor.adsdk.download_reward";
    public static final String KEY_PACKAGE_NAME = "key_package_name_adsdk";
    public static final String KEY_REWARD_ACTION = "reward_action";
    public static final String KEY_SIGNATURE = "random_signature_verification";
    private static final String TAG = "RewardEventReceiver";
    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private BaseAd baseAd;
    private final String signature;

    /**
     * The signature is fixed for the receiver's life, while baseAd is cleared once a detail-finish
     * broadcast arrives.
     */
    public RewardEventReceiver(BaseAd baseAd, String signature) {
        this.baseAd = baseAd;
        this.signature = signature;
    }

    /**
     * On API 26 and above, builds size characters from a strong SecureRandom. If that path throws,
     * or on older APIs, it returns the decimal text of one random int instead, for example a
     * string like -1482, whose length has nothing to do with size.
     */
    public static String generateSecureRandomString(int size) {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                SecureRandom random = SecureRandom.getInstanceStrong();
                StringBuilder sb = new StringBuilder(size);
                for (int i = 0; i < size; i++) {
                    // nextInt(62) yields 0 to 61, matching the alphabet's 10 digits plus 26
                    // upper-case and 26 lower-case letters.
                    sb.append(ALPHABET.charAt(random.nextInt(62)));
                }
                return sb.toString();
            } catch (Exception e) {
                Logger.error(TAG, MiscUtils.appendErrorMessage(e, new StringBuilder("generateSecureRandomString failed:")));
            }
        }

        return String.valueOf(new SecureRandom().nextInt());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(TAG, "onReceive");
        if (intent == null) {
            Logger.warn(TAG, "onReceive failed, intent==null");
            return;
        }

        String action = intent.getAction();
        Logger.info(TAG, MiscHelpers.concatTwo("onReceive", action));

        BaseBundle bundle = intent.getExtras();
        if (bundle == null) {
            Logger.debug(TAG, "onReceive failed, bundle=null");
            return;
        }

        String sign = bundle.getString(KEY_SIGNATURE);
        // TextUtils.equals treats two nulls as equal and otherwise compares contents.
        if (!TextUtils.equals(sign, this.signature)) {
            Logger.warn(TAG, "onReceive failed because of failing verification of randomSignatureVerification");
            return;
        }

        if (ACTION_DOWNLOAD_REWARD.equals(action)) {
            if (this.baseAd == null) {
                Logger.warn(TAG, "onReceive failed mBaseAd is null");
                return;
            }

            String adKey = BaseAdInfoUtils.getAdKey(this.baseAd);
            // Bundle.getInt returns 0 when the reward_action key is absent.
            AdReporter.getInstance().reportReward(adKey, bundle.getInt(KEY_REWARD_ACTION));

        }  else if (ACTION_DETAIL_FINISH.equals(action)) {
            AdReporter.getInstance().onDetailFinish();
            this.baseAd = null;
        }
    }
}
