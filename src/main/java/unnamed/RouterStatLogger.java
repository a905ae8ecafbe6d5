/*
 * Logs router statistics as one error line: the prefix fail to stat: followed by a bracketed key
 * and value for each map entry.
 */
package unnamed;

import android.util.Log;

import com.oplus.instant.router.Instant;

import java.util.Map;
import java.util.Set;

public final class RouterStatLogger implements Instant.IStatisticsProvider {
    @Override
    public final void onStat(Map map) {
        StringBuilder builder = new StringBuilder();

        for (String key : (Set<String>) map.keySet()) {
            Object result = map.get(key);
            MiscUtils3.appendAll3(
                    builder,
                    "[",
                    key,
                    ":");
            // Each value is cast to String, so a non-String value throws ClassCastException, while
            // a null value appends null.
            builder.append((String) result);
            builder.append("]");
        }
        Log.e("router_stat", "fail to stat:".concat(builder.toString()));
    }

}
