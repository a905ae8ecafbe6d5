/*
 * Reads and clears the system clipboard through the application context from
 * BaseApp.getInstance(). Both methods stop early when there is no clipboard service or no primary
 * clip.
 */
package com.briretra.audiorecord.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.briretra.audiorecord.base.app.BaseApp;

public class ClipBoardUtil {

    /*
     *返回 粘贴板 文本内容
     */
    public static String paste() {
        String content = "";
        ClipboardManager cmb = (ClipboardManager) BaseApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns the empty string when there is no service or no clip, so paste() never returns
        // null.
        if (cmb == null || cmb.getPrimaryClip() == null) {
            return content;
        }
        if (cmb.hasPrimaryClip()
                && (cmb.getPrimaryClip().getItemCount() > 0)) {
            // Only the first clip item is read; an item with no text gives an empty result.
            ClipData.Item clipData_item = cmb.getPrimaryClip().getItemAt(0);
            CharSequence text = clipData_item.getText();
            content = text == null ? "" : text.toString();
            if (!TextUtils.isEmpty(content)) {
                return content;
            }
        }
        return "";
    }

    public static void clear() {
        ClipboardManager cmb = (ClipboardManager) BaseApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null || cmb.getPrimaryClip() == null) {
            return;
        }
        try {
            // Sets the current clip again and then replaces it with an empty plain-text clip; any
            // exception is only printed.
            cmb.setPrimaryClip(cmb.getPrimaryClip());
            ClipData clip = ClipData.newPlainText("", "");
            cmb.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
