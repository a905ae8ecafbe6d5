package com.briretra.audiorecord.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;

/** Opens a shop page in the Taobao app, or in the app's web page when Taobao is missing. */
public class ShopAppUtil {
    public static void openTaoBaoApp(Context context, String title, String url) {
        String appUrl = url.replaceFirst("^https?://", "taobao://");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
        intent.setPackage("com.taobao.taobao");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            WebviewActivity.start(context, url);
        }
    }
}
