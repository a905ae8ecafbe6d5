/*
 * Carries six untyped values that serve two unrelated callbacks, so one object can be handed
 * either to hianalytics as a Function1 through apply or to the ad SDK through hnadsa. Each
 * callback casts the same fields to its own types, so the constructor must be filled with the
 * types of the callback that will fire, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.hianalytics.threads.Function1;

import org.json.JSONObject;

public final class AdRequestTask implements com.hihonor.adsdk.base.k.a_2.d, Function1 {
    public final int adType;
    public final Object context;
    public final Object extraInfo;
    public final Object primaryInfo;
    public final Object slot;
    public final Object tag;

    public AdRequestTask(int adType, Object primaryInfo, Object slot, Object context, Object extraInfo, Object tag) {
        this.primaryInfo = primaryInfo;
        this.slot = slot;
        this.adType = adType;
        this.context = context;
        this.extraInfo = extraInfo;
        this.tag = tag;
    }

    @Override // com.hihonor.hianalytics.threads.Function1
    public final Object apply() {
        // Casts the fields to String, String, Pair, JSONObject and String and returns w2.i's
        // result unchanged.
        return com.hihonor.hianalytics.hnha.w2.i((String) this.primaryInfo, (String) this.slot, this.adType, (Pair) this.context, (JSONObject) this.extraInfo, (String) this.tag);
    }

    @Override // com.hihonor.adsdk.base.k.a_2.d
    public final void hnadsa(String str) {
        Object obj = this.primaryInfo;
        // The incoming string is passed as the last argument, after the six stored values.
        com.hihonor.adsdk.base.o.b.a((com.hihonor.adsdk.base.o.b) obj, (AdSlot) this.slot, this.adType, (Context) this.context, (com.hihonor.adsdk.base.bean.a_2) this.extraInfo, (com.hihonor.adsdk.base.bean.b) this.tag, str);
    }
}
