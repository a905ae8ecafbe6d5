/*
 * Reads sampled waveform data back from a cache file and turns it into timed volume points.
 * setCacheVolumeObjectList skips to the frame that matches start_time. It then reads one frame per
 * space_time step, keeps the first channel's 16-bit sample and stamps it with a time. Reading
 * stops at end_time, at the end of the file or on an interrupt. The RequestState given to the
 * constructor is shared with interruptLoad, which sets its interrupted flag so that a read running
 * on another thread stops at its next frame.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail;

import com.huawei.hms.audioeditor.sdk.bean.HAEAudioVolumeObject;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.MiscUtils;

/**
 * Thumbnail Extractor implementation
 *
 */
public class ThumbnailExtractor {
    /**
     * Volatile so that an interrupt set on one thread is seen by the reading loop on another; it
     * is assigned only in the constructor.
     */
    private volatile WaveformManager.RequestState loadListener;

    /**
     * constructor
     */
    public ThumbnailExtractor(WaveformManager.RequestState requestState) {
        loadListener = requestState;
    }

    /**
     * Set the cache volume object list.
     */
    public void setCacheVolumeObjectList(ThumbnailData thumbnailData, File cacheFile,
                                         List<HAEAudioVolumeObject> resultList, HashMap<String, Object> startAndEndTime) {
        if (cacheFile == null || thumbnailData == null) {
            SmartLog.e("ThumbnailExtractor", "cacheFile or thumbnailData is null");
            return;
        }
        MiscUtils.smartLogDebug(new StringBuilder("blockAlign is "), "ThumbnailExtractor", thumbnailData.blockAlign);
        // A frame is channelCount * 2 bytes wide. Example: start_time 1000, space_time 20 and two
        // channels give 1000 / 20 * 4 = 200 bytes to skip.
        long startOffset =
            ThumbnailHelper.getInstance().computeSampleOffset(startAndEndTime, thumbnailData.channelCount * 2);
        if (!cacheFile.exists()) {
            return;
        }
        // An offset beyond the file's length means the requested start is not in the file, and the
        // caller's list is then left untouched.
        if (cacheFile.length() < startOffset) {
            return;
        }
        resultList.clear();
        FileInputStream inputStream = null;
        DataInputStream dataInputStream = null;
        try {
            inputStream = new FileInputStream ( cacheFile );
            dataInputStream = new DataInputStream(inputStream);
            long skipSize = dataInputStream.skip(startOffset);
            if (skipSize != startOffset) {
                SmartLog.e("ThumbnailExtractor", "size not matched");
            }
            // The map values must be boxed Long: another type throws ClassCastException here, and
            // a missing key throws NullPointerException.
            long start = (long) startAndEndTime.get("start_time");
            long end = (long) startAndEndTime.get("end_time");
            long step = (long) startAndEndTime.get("space_time");

            // With the increment at the top of the loop, the first sample is stamped start_time.
            start = start - step;
            long channelOffset = (thumbnailData.channelCount - 1) * 2;
            // Points collect here and reach resultList only after the loop, so an IOException
            // mid-read leaves resultList empty rather than partly filled.
            List<HAEAudioVolumeObject> tmpList = new LinkedList<HAEAudioVolumeObject>();

            long currentTimeForTraceSpeedOfWaveLoad = System.currentTimeMillis();
            while(dataInputStream.available() > 0 && !loadListener.isInterrupted()) {
                start = start + step;
                short value = dataInputStream.readShort();
                // only the first channel's sample is used, the other channels are skipped
                long skip = dataInputStream.skip(channelOffset);
                if (skip != channelOffset) {
                    SmartLog.e("ThumbnailExtractor", "size not matched");
                }
                // A point stamped exactly end_time is kept; the first frame past it ends the read.
                if(start <= end){
                    tmpList.add(new HAEAudioVolumeObject(start,value,thumbnailData.maxVolume));
                } else {
                    break;
                }
            }

            long realWaveLoadCost = System.currentTimeMillis() - currentTimeForTraceSpeedOfWaveLoad;
            if (realWaveLoadCost > 1000) {
                SmartLog.i("ThumbnailExtractor", "get real wave data end, " + "time:" + realWaveLoadCost + " size:"
                    + tmpList.size() + " cacheFile.length():" + cacheFile.length() + " cacheFile name:"
                    + cacheFile.getName());
            }
            resultList.addAll(tmpList);
        } catch (IOException e) {
            SmartLog.e("ThumbnailExtractor", "setCacheVolumeObjectList read file failed." + e.getMessage());
        } finally {
            try {
                if (dataInputStream != null) {
                    dataInputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                SmartLog.e("ThumbnailExtractor", "close failed." + e.getMessage());
            }
        }

    }

    /**
     * Interrupt loading thumbnails
     */
    public boolean interruptLoad() {
        // This only sets the flag; the reading loop sees it at its next check and still hands over
        // the points read so far.
        if (loadListener != null) {
            loadListener.setInterrupted(true);
        }
        SmartLog.i("ThumbnailExtractor" + hashCode(), "on Load Interrupted");
        // Reports true whether or not a listener was present.
        return true;
    }
}
