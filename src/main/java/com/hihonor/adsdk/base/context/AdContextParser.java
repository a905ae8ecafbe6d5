/*
 * Turns an ad-context JSON string into three linked objects: the context, the "ext" object inside
 * it, and the "trackExt" object inside ext. Callers can add values at any of these levels, and
 * toJsonString writes the whole tree back out. The constructor must set them up in the order
 * context, ext, trackExt, because each step reads the object built before it. Any parse or put
 * failure is logged and replaced with an empty object, so these methods do not throw.
 */
package com.hihonor.adsdk.base.context;

import android.text.TextUtils;

import com.hihonor.adsdk.common.log.Logger;

import org.json.JSONObject;

import unnamed.MiscUtils;

public final class AdContextParser {
    /**
     * trackExt
     */
    public static final String TRACK_EXT_KEY = "trackExt";

    /**
     * ext
     */
    public static final String EXT_KEY = "ext";
    private static final String TAG = "AdContextParser";
    private JSONObject context;
    private JSONObject ext;
    private JSONObject trackExt;

    public AdContextParser(String str) {
        initContext(str);
        initExt();
        initTrackExt();
    }

    /**
     * Boxed Integer, Long, Boolean and Double values are unboxed so the matching primitive put
     * overload runs, and anything else goes to put(String, Object). A failing put, such as a null
     * key, is logged and skipped. The method always returns this so calls can be chained.
     */
    private AdContextParser putValue(JSONObject jSONObject, String str, Object obj) {
        try {
            if (jSONObject == null) {
                Logger.warn(TAG, "jsonObj is null.");
                return this;
            }
            if (obj instanceof Integer) {
                jSONObject.put(str, ((Integer) obj).intValue());
            } else if (obj instanceof Long) {
                jSONObject.put(str, ((Long) obj).longValue());
            } else if (obj instanceof Boolean) {
                jSONObject.put(str, ((Boolean) obj).booleanValue());
            } else if (obj instanceof Double) {
                jSONObject.put(str, ((Double) obj).doubleValue());
            } else {
                jSONObject.put(str, obj);
            }
        } catch (Exception e) {
            Logger.error(TAG, MiscUtils.appendErrorMessage(e, new StringBuilder("put value error.")));
        }
        return this;
    }

    private void initTrackExt() {
        try {
            if (hasExt(TRACK_EXT_KEY)) {
                // If "ext" holds a value that is not an object, ext was left null by initExt. In
                // that case hasExt is false and an empty trackExt is used.
                this.trackExt = this.ext.optJSONObject(TRACK_EXT_KEY);
            } else {
                this.trackExt = new JSONObject();
            }
        } catch (Exception e) {
            Logger.error(TAG, MiscUtils.appendErrorMessage(e, new StringBuilder("init ad track ext error. no-crash. info: ")));
            this.trackExt = new JSONObject();
        }
    }

    private void initContext(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                this.context = new JSONObject();
            } else {
                // Malformed JSON throws here, and the catch below falls back to an empty context.
                this.context = new JSONObject(str);
            }
        } catch (Exception e) {
            Logger.error(TAG, MiscUtils.appendErrorMessage(e, new StringBuilder("init ad context error. no-crash. info: ")));
            this.context = new JSONObject();
        }
    }

    public String toJsonString() {
        if (this.context == null) {
            return "";
        }
        // A null ext only happens when context held a non-object "ext". It is rebuilt only when
        // trackExt has entries that need a parent.
        if (this.ext == null && this.trackExt != null && this.trackExt.length() > 0) {
            this.ext = new JSONObject();
        }
        // ext is added only when context does not already hold this ext object. An ext read from
        // context is the same object, so edits to it already appear.
        if (this.ext != null && this.context.optJSONObject("ext") != this.ext) {
            putContext("ext", this.ext);
        }
        // The same identity check is used for trackExt inside ext. Example: input "{}" with no
        // puts yields {"ext":{"trackExt":{}}}, because both empty objects are attached. These
        // attachments change context, so later calls find the same objects already in place and
        // skip them.
        if (this.ext != null && this.trackExt != null && this.ext.optJSONObject(TRACK_EXT_KEY) != this.trackExt) {
            putValue(this.ext, TRACK_EXT_KEY, this.trackExt);
        }
        return this.context.toString();
    }

    public boolean hasTrackExt(String str) {
        JSONObject jSONObject = this.trackExt;
        return jSONObject != null && jSONObject.has(str);
    }

    public AdContextParser putContext(String str, Object obj) {
        return putValue(this.context, str, obj);
    }

    public boolean hasExt(String str) {
        JSONObject jSONObject = this.ext;
        return jSONObject != null && jSONObject.has(str);
    }

    public AdContextParser putTrackExt(String str, Object obj) {
        if (this.trackExt == null) {
            this.trackExt = new JSONObject();
        }
        return putValue(this.trackExt, str, obj);
    }

    private void initExt() {
        try {
            if (hasContextKey("ext")) {
                // optJSONObject returns null when "ext" is not a JSON object.
                this.ext = this.context.optJSONObject("ext");
            } else {
                this.ext = new JSONObject();
            }
        } catch (Exception e) {
            Logger.error(TAG, MiscUtils.appendErrorMessage(e, new StringBuilder("init ad ext error. no-crash. info: ")));
            this.ext = new JSONObject();
        }
    }

    public boolean hasContextKey(String str) {
        JSONObject jSONObject = this.context;
        return jSONObject != null && jSONObject.has(str);
    }

    public AdContextParser putExt(String str, Object obj) {
        if (this.ext == null) {
            this.ext = new JSONObject();
        }
        return putValue(this.ext, str, obj);
    }
}
