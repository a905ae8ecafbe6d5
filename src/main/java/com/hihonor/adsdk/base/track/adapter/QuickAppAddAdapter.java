/*
 * Combines a batch of quick-app-add tracking records into one POST record aimed at the ad-tracking
 * conversion endpoint. merge hands the list to mergeBodies, which parses each record's body as a
 * JSON array and appends its object elements to one shared array through mergeSubBody. A body that
 * fails to parse is logged and skipped. If anything was collected, merge builds a new AdTrack with
 * the merged array as its body, every source record ID, fresh timestamps and zeroed report
 * counters, and returns it as a one-element list; otherwise it returns null.
 */
package com.hihonor.adsdk.base.track.adapter;

import com.hihonor.adsdk.base.dp.entity.AdTrack;
import com.hihonor.adsdk.base.net.channel.ChannelUtil;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.utils.CollectionUtils;
import com.hihonor.adsdk.common.utils.id.IdGenerator;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommonUtils;

/**
 * Merges the bodies of quick app add tracks into a single POST conversion report.
 */
public class QuickAppAddAdapter extends BaseTrackAdapter {

    private JSONArray mergeBodies(List<AdTrack> adTrackList) {
        AdLogger.debug(getTag(), "mergeAnyBody enter.");

        final JSONArray mergeJsonArray = new JSONArray();
        for (AdTrack adTrack : adTrackList) {
            // All bodies feed one accumulator, so the result keeps track order first and then
            // element order within each body.
            mergeSubBody(mergeJsonArray, adTrack.getBody());
        }

        return mergeJsonArray;
    }

    /**
     * Only JSON objects are kept; numbers, strings, nulls or nested arrays inside a body are
     * skipped. A body that is not a valid JSON array throws before anything is appended, so it
     * contributes nothing, while objects from earlier bodies remain.
     */
    private void mergeSubBody(JSONArray mergeJsonArray, String trackBody) {
        try {
            AdLogger.debug(getTag(), "mergeSubBody enter. ");
            final JSONArray trackBodyJsonArray = new JSONArray(trackBody);

            if (trackBodyJsonArray.length() <= 0) {
                AdLogger.debug(getTag(), "mergeSubBody parse trackBody json array length is 0. ");
                return;
            }

            for (int i = 0; i < trackBodyJsonArray.length(); i++) {
                JSONObject subJsonObj = trackBodyJsonArray.optJSONObject(i);
                if (subJsonObj == null) {
                    AdLogger.debug(getTag(), "mergeSubBody subJsonObj is null continue. ");
                    continue;
                }
                mergeJsonArray.put(subJsonObj);
            }
        } catch (JSONException ex) {
            AdLogger.error(getTag(),
                    CommonUtils.appendJsonExceptionMessage(ex, new StringBuilder("parse trackBody json array error. ")));
        }
    }

    @Override
    public List<AdTrack> merge(List<AdTrack> adTrackList) {
        AdLogger.debug(getTag(), "QuickAppAddAdapter# merge enter. adTrackList.size = " + CollectionUtils.size(adTrackList));
        // Null or empty input returns null, not an empty list, so callers must handle null.
        if (CollectionUtils.isEmpty(adTrackList)) {
            return null;
        }

        final JSONArray mergeJsonArray = mergeBodies(adTrackList);
        // Example: two tracks with bodies "[]" and "[1,2]" yield an empty array, so no report
        // record is created.
        if (mergeJsonArray.length() <= 0) {
            AdLogger.debug(getTag(), "QuickAppAddAdapter# merge mergeJsonArray length is 0. ");
            return null;
        }

        final long timeNow = System.currentTimeMillis();
        final AdTrack advertRecord = new AdTrack();
        advertRecord.setBody(mergeJsonArray.toString());
        final String url = ChannelUtil.getBaseUrl() + "/api/ad-tracking/v1/adsKit-conversion";
        advertRecord.setTrackUrl(url);
        advertRecord.setTime(timeNow);
        // IDs of every input track are stored, including tracks whose bodies contributed no
        // objects.
        advertRecord.setRecordIds(collectRecordIds(adTrackList));
        advertRecord.setReportState(0);
        advertRecord.setReportTime(timeNow);
        advertRecord.setReportCnt(0);
        advertRecord.setUrlType(2);
        advertRecord.setMethod("POST");
        advertRecord.setId(IdGenerator.generate(advertRecord));

        return Collections.singletonList(advertRecord);
    }

    private String collectRecordIds(List<AdTrack> adTrackList) {
        final JSONArray recordIdJson = new JSONArray();
        for (AdTrack advert : adTrackList) {
            recordIdJson.put(advert.getRecordId());
        }
        return recordIdJson.toString();
    }

    @Override
    public void onReportFailOverLimit(List<AdTrack> adTrackList) {
        // Only logs; the tracks passed in are not changed here.
        AdLogger.info(getTag(), (Object) "Will be have adTrack repay report fail count more than max count.");
    }

    @Override
    public int getAdapterType() {
        return 2;
    }

    @Override
    public String getTag() {
        return "QuickAppAddAdapter";
    }
}
