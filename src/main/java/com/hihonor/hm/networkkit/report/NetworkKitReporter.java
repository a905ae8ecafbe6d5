/*
 * Provides one lazily created StatReporter tagged NetworkKit and turns the version map held by
 * ConcurrentStore into count statistics. getInstance uses double-checked locking on a volatile
 * field, so only the context from the first call is kept.
 */
package com.hihonor.hm.networkkit.report;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.hm.common.report.StatReporter;
import com.hihonor.hm.common.report.db.entity.StatInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ConcurrentStore;

public class NetworkKitReporter extends StatReporter {
    public static volatile NetworkKitReporter instance;

    public NetworkKitReporter(@NonNull Context context) {
        super(context);
    }

    public static NetworkKitReporter getInstance(Context appContext) {
        if (instance == null) {
            synchronized (NetworkKitReporter.class) {
                if (instance == null) {
                    // Later calls with a different context still get this first instance.
                    instance = new NetworkKitReporter(appContext);
                }
            }
        }
        return instance;
    }

    @Override
    public final String getTag() {
        return "NetworkKit";
    }

    public static ArrayList buildVersionStats(String packageName) {
        ConcurrentHashMap versionMap = ConcurrentStore.getInstance().versions;
        String base = "NetworkKit";
        ArrayList stats = new ArrayList<>();
        // A null map yields an empty list rather than null.
        if (versionMap != null) {
            for (Map.Entry entry : (Set<Map.Entry>) versionMap.entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // Each entry becomes one count under the Version category, named key_value; for
                // example, an entry a mapped to 2 gives "a_2".
                StatInfo stat = StatInfo.newCount(base, packageName, "Version", key + "_" + value);
                stats.add(stat);
            }
        }
        return stats;
    }
}
