/*
 * The constructor sets the starting field values by type, and toString reads meta, context and
 * callback back as Strings. For type 1, those three fields must hold Strings or null, or toString
 * throws ClassCastException.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Type 1 formats meta, context and callback as JSON in toString. Type 0, the upload SDK's HTTP
 * callback, is in the left-out SonicCallbackLibraryRoles.
 */
public final class SonicCallback {
    public final int type;
    public Object meta;
    public Object context;
    public Object callback;
    public long startTime;

    public SonicCallback(int type) {
        this.type = type;
        // Type 2 keeps Java defaults: null fields and a startTime of 0. Every other type sets
        // callback to "0" and clears the rest to null and 0.
        switch (type) {
            case 2:
                return;
            default:
                meta = null;
                context = null;
                callback = "0";
                startTime = 0;
                break;
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 1 -> {
                JSONObject jo = new JSONObject();
                try {
                    // Each value is added only when AudioUtil.isNotBlank accepts it. ts is always
                    // added, as 0 if startTime was never set.
                    String ui = (String) meta;
                    if (AudioUtil.isNotBlank(ui)) {
                        jo.put("ui", ui);
                    }
                    String mc = (String) context;
                    if (AudioUtil.isNotBlank(mc)) {
                        jo.put("mc", mc);
                    }
                    String mid = (String) callback;
                    if (AudioUtil.isNotBlank(mid)) {
                        jo.put("mid", mid);
                    }
                    jo.put("ts", startTime);
                } catch (JSONException e) {
                    Log.w("MID", e);
                }
                return jo.toString();
            }
            default -> {
                // Any type other than 1, including 0 and 2, uses Object's class-name-and-hash
                // form.
                return super.toString();
            }
        }
    }
}
