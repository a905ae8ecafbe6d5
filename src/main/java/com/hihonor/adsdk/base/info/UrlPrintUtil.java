/*
 * Prepares URLs for logging and extracts parts of them. getPrintUrl parses the URL to mask its
 * host, while getHostAndPath and getEventType slice the raw string with index searches and no
 * parsing.
 */
package com.hihonor.adsdk.base.info;

import android.text.TextUtils;

import com.hihonor.adsdk.common.log.AdLogger;

import java.net.URI;

public class UrlPrintUtil {
    private static final String TAG = "UrlPrintUtil";
    private static final String HONOR_KEYWORD = "honor";
    private static final String MASK = "***";

    /**
     * A host containing HONOR_KEYWORD, compared in lowercase, is replaced by "***"; replace()
     * substitutes every occurrence of the host text in the URL. Malformed input makes URI.create
     * throw, which is caught and gives "".
     */
    public static String getPrintUrl(String url) {
        try {

            if (TextUtils.isEmpty(url)) {
                AdLogger.info(TAG, "getPrintUrl()...url is empty.");
                return "";
            }

            URI uri = URI.create(url);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host) && host.toLowerCase().contains(HONOR_KEYWORD)) {
                url = url.replace(host, MASK);
            }
            return url;
        } catch (Throwable e) {
            AdLogger.warn(TAG, "getPrintUrl()...error = " + e.getMessage());
        }
        return "";
    }

    public static String getHostAndPath(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        int start = url.indexOf("://");
        start = start >= 0 ? start + 3 : 0;
        int end = url.indexOf('?', start);
        String res = end >= 0 ? url.substring(start, end) : url.substring(start);
        if (res.indexOf('/') < 0 && res.isEmpty()) {
            return "";
        }
        return res;
    }

    /**
     * Takes the text after the first "eventType=" up to the next "&": "x?eventType=click&id=1"
     * gives "click"; a missing key or an empty value gives "".
     */
    public static String getEventType(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        final String key = "eventType=";
        int start = url.indexOf(key);
        if (start < 0) {
            return "";
        }
        start += key.length();
        int end = url.indexOf('&', start);
        String res = end >= 0 ? url.substring(start, end) : url.substring(start);
        if (res.isEmpty()) {
            return "";
        }
        return res;
    }
}
