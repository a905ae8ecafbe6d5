/*
 * Checks whether a URL's host contains any entry of HONOR_KEYWORDS, and filters lists of URLs with
 * that check.
 */
package com.hihonor.adsdk.base.info;

import android.text.TextUtils;

import com.hihonor.adsdk.common.log.AdLogger;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UrlUtils {
    private static final String TAG = "UrlUtils";
    private static final List<String> HONOR_KEYWORDS =
            new ArrayList<>(Collections.singletonList("honor"));

    /**
     * java.net.URL throws MalformedURLException for a missing or unknown protocol, which yields
     * false, as do empty input and a missing host. The host is lowercased before matching, so
     * keywords must be lowercase.
     */
    public static boolean isHonorUrl(String url) {
        try {

            if (TextUtils.isEmpty(url)) {
                return false;
            }

            URL uri = new URL(url);
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            for (String keyword : HONOR_KEYWORDS) {
                if (host.toLowerCase().contains(keyword)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            AdLogger.warn(TAG, "isHonorUrl error = " + e.getMessage());
        }
        return false;
    }

    /**
     * Returns a new list with the matching URLs in input order; null or invalid entries are
     * dropped, and a null list throws NullPointerException.
     */
    public static List<String> filterHonorUrls(List<String> urls) {
        ArrayList<String> result = new ArrayList<>();
        for (String url : urls) {
            if (isHonorUrl(url)) {
                result.add(url);
            }
        }
        return result;
    }
}
