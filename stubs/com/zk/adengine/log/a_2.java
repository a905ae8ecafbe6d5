// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree): the action log's upload text: the log with the app and user it came from.
package com.zk.adengine.log;

import android.content.Context;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class a_2 {
    private final String packageName;
    private final String log;
    private final String userId;

    public a_2(Context context, String log, String userId) {
        this.packageName = context != null ? context.getPackageName() : "";
        this.log = log;
        this.userId = userId;
    }

    /** The log wrapped with the package and user, Base64 (no wrap) as it is uploaded. */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("pkg", packageName);
            json.put("uid", userId);
            json.put("log", log);
        } catch (JSONException ignored) {
        }
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
