/*
 * Adapts the Sonic SDK runtime to Android. It routes SDK log calls to android.util.Log and runs
 * each posted task on a new thread. It reads and writes cookies through the WebView CookieManager
 * singleton and wraps streams as WebResourceResponse objects.
 */
package com.briretra.audiorecord.interfaces;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.tencent.sonic.sdk.SonicRuntime;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class SonicRuntimeImpl extends SonicRuntime {
    public final Context context;

    public SonicRuntimeImpl(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final void log(int level, String tag, String message) {
        // Only DEBUG, ERROR and INFO get their own level; VERBOSE, WARN and any other value fall
        // back to Log.d.
        switch (level) {
            case Log.DEBUG: {
                Log.d(tag, message);
                break;
            }
            case Log.ERROR: {
                Log.e(tag, message);
                break;
            }
            case Log.INFO: {
                Log.i(tag, message);
                break;
            }
            default: {
                Log.d(tag, message);
                break;
            }
        }
    }

    public final void postTaskToThread(Runnable task) {
        // Each task gets a fresh thread named SonicThread, and nothing pools or limits these
        // threads.
        new Thread(task, "SonicThread").start();
    }

    public final String getCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(url);
    }

    public final boolean setCookie(String url, List cookies) {
        // An empty url or an empty list returns false without touching the CookieManager.
        // Otherwise each string is set on its own, so a list of two cookies makes two setCookie
        // calls.
        if (TextUtils.isEmpty(url) || cookies.size() <= 0) {
            return false;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        for (String cookie : (List<String>) cookies) {
            cookieManager.setCookie(url, cookie);
        }
        return true;
    }

    public final WebResourceResponse createWebResourceResponse(String mimeType, String encoding, InputStream data, HashMap headers) {
        WebResourceResponse response = new WebResourceResponse(mimeType, encoding, data);
        response.setResponseHeaders(headers);
        return response;
    }
}
