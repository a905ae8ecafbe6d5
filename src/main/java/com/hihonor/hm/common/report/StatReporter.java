/*
 * Base for per-tag statistic reporters: construction opens the shared Room statistics database
 * once and binds an analytics instance for the subclass's tag, creating one when none is
 * registered. Stored StatInfo rows are combined with mergeStats, grouped by day into request
 * events with toEvents, and sent through reportEvents. The static helpers keep no state, while
 * reportEvents reads the analytics field set by the constructor and does nothing while it is null.
 */
package com.hihonor.hm.common.report;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Room;

import com.hihonor.adsdk.base.R;
import com.hihonor.hianalytics.process.HiAnalyticsConfig;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.process.HiAnalyticsManager;
import com.hihonor.hm.common.report.db.StatDatabase;
import com.hihonor.hm.common.report.db.entity.StatInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.RequestParams;

public abstract class StatReporter {
    public HiAnalyticsInstance analytics;

    public StatReporter(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Double-checked locking on the volatile StatDatabase.instance builds the database at most
     * once across concurrent constructors, preferring the application context when one is
     * available.
     */
    public StatReporter(@NonNull Context context, @Nullable String collectURL) {
        if (StatDatabase.instance == null) {
            synchronized (StatDatabase.class) {
                if (StatDatabase.instance == null) {
                    StatDatabase.instance = Room.databaseBuilder(context.getApplicationContext() != null ? context.getApplicationContext() : context, StatDatabase.class, "hm_report_stat.db").build();
                }
            }
        }
        StatDatabase.instance.statDao();

        // getTag() is called from the constructor, before subclass fields are initialized, so
        // implementations must not depend on their own instance state.
        analytics = HiAnalyticsManager.getInstanceByTag(getTag());
        if (analytics == null) {
            // Without an explicit URL, the collect URL is read from a string resource.
            if (collectURL == null) collectURL = context.getString(R.string.collect_url);
            HiAnalyticsConfig config = new HiAnalyticsConfig.Builder()
                    .setCollectURL(collectURL).build();
            HiAnalyticsInstance instance = new HiAnalyticsInstance.Builder(context)
                    .setOperConf(config)
                    .create(getTag());
            analytics = instance;
            // create may return null, in which case analytics stays null and reportEvents does
            // nothing.
            if (instance != null) {
                instance.setAppid("YOUR_APP_ID");
            }
        }
    }

    public abstract String getTag();

    /**
     * Builds one event per distinct day: rows with a dimension go into a JSON array under that
     * dimension name, others become a plain statObj-to-value entry in the day's object. For two
     * rows on one day, A with no dimension, statObj "x", value 2, and B with dimension "d",
     * statObj "y", method COUNT, value 1, the single event's data is
     * {"date":day,"x":2,"d":[{"statObj":"y","statMethod":"COUNT","statValue":1}]}.
     */
    public static List toEvents(String type, ArrayList<StatInfo> infos) {
        ArrayList<RequestParams> events = new ArrayList<>();
        try {
            JSONObject dataObj = new JSONObject();
            for (StatInfo statInfo : infos) {
                String dateStr = statInfo.getDateStr();
                JSONObject dateObj = dataObj.optJSONObject(dateStr);
                if (dateObj == null) {
                    dateObj = new JSONObject();
                    dataObj.put(dateStr, dateObj);
                    dateObj.put("date", dateStr);
                }
                if (statInfo.dimension != null) {
                    JSONArray dArr = dateObj.optJSONArray(statInfo.dimension);
                    if (dArr == null) {
                        dArr = new JSONArray();
                        dateObj.put(statInfo.dimension, dArr);
                    }
                    JSONObject info = new JSONObject();
                    info.put("statObj", statInfo.statObj);
                    info.put("statMethod", statInfo.statMethod.name());
                    info.put("statValue", statInfo.statValue);
                    dArr.put(info);
                } else {
                    dateObj.put(statInfo.statObj, statInfo.statValue);
                }
            }
            Iterator<String> dateIter = dataObj.keys();
            while (dateIter.hasNext()) {
                JSONObject dateObj = dataObj.optJSONObject(dateIter.next());
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("data", dateObj.toString());
                events.add(new RequestParams(type, params));
            }
        } catch (Exception e) {
            // Any failure while building discards every event built so far.
            return Collections.emptyList();
        }
        return events;
    }

    public final void reportEvents(List<RequestParams> events) {
        HiAnalyticsInstance analytics = this.analytics;
        if (analytics == null) return;

        for (RequestParams event : events) {
            String eventId = event.name;
            LinkedHashMap<?, ?> params = event.params;

            LinkedHashMap<String, String> hiParams = new LinkedHashMap<>();
            // Keys are cast to String and values go through String.valueOf, so a null value
            // becomes the text "null".
            for (Map.Entry<?, ?> param : params.entrySet()) {
                hiParams.put((String) param.getKey(), String.valueOf(param.getValue()));
            }
            analytics.onStreamEvent(0, eventId, hiParams);
        }
    }

    /**
     * Returns only entries for the new stats, each either merged into the first matching existing
     * row (updated in place and returned) or added as is, and skips null entries in news. Existing
     * rows with no matching new stat are left out.
     */
    public static ArrayList<StatInfo> mergeStats(ArrayList<StatInfo> exists, ArrayList<StatInfo> news) {
        ArrayList<StatInfo> statInfos = new ArrayList<>();
        for (StatInfo newStat : news) {
            if (newStat == null) continue;
            boolean find = false;
            for (StatInfo statInfo : exists) {
                if (statInfo.isSame(newStat)) {
                    Long statValue;
                    // merge by the position of the stat method in its enum
                    switch (newStat.statMethod.ordinal()) {
                        // Ordinal 0 ignores the new value and adds one; ordinal 1 adds, so
                        // existing 5 and new 3 give 8; ordinals 2 and 3 keep the larger or
                        // smaller; any other ordinal takes the new value.
                        case 0:
                            statValue = statInfo.statValue + 1;
                            break;
                        case 1:
                            statValue = statInfo.statValue + newStat.statValue;
                            break;
                        case 2:
                            statValue = Math.max(statInfo.statValue, newStat.statValue);
                            break;
                        case 3:
                            statValue = Math.min(statInfo.statValue, newStat.statValue);
                            break;
                        default:
                            statValue = newStat.statValue;
                            break;
                    }
                    statInfo.statValue = statValue;
                    statInfos.add(statInfo);
                    find = true;
                    break;
                }
            }
            if (!find)
                statInfos.add(newStat);
        }
        return statInfos;
    }
}
