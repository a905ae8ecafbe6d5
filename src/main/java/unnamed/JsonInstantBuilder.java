/*
 * Collects string pairs in a HashMap and serializes them into one JSON object string in build.
 * setScene and setTraceId store their values under the short keys "m" and "t", and a later put for
 * the same key overwrites the earlier value.
 */
package unnamed;

import com.oplus.instant.router.Instant;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonInstantBuilder extends Instant.FromBuilder {
    public final HashMap params = new HashMap<>();

    @Override
    public final Instant.FromBuilder set(String key, String value) {
        this.params.put(key, value);
        return this;
    }

    @Override
    public final Instant.FromBuilder setScene(String scene) {
        this.params.put("m", scene);
        return this;
    }

    @Override
    public final Instant.FromBuilder setTraceId(String traceId) {
        this.params.put("t", traceId);
        return this;
    }

    @Override
    public final String build() {
        HashMap hashMap = this.params;
        JSONObject jSONObject = new JSONObject();
        try {
            // HashMap order is unspecified, so the key order in the JSON text is not fixed.
            for (String key : (Set<String>) hashMap.keySet()) {
                jSONObject.put(key, hashMap.get(key));
            }
        } catch (JSONException e) {
            AppHelper.logError("FromBuilderImpl", e);
        }
        return jSONObject.toString();
    }
}
