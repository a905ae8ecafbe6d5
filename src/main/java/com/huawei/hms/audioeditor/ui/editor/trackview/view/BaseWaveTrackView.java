/*
 * Base for audio waveform track views that load volume samples off the UI thread and keep the part
 * that falls in the view's time range. setStartTime works out a cache window (cacheStart offset,
 * cacheEnd length) around the current time. When the asset has no samples yet, or the slice index
 * differs from initFromModel, it starts a ThumbnailTask on a small thread pool. That task asks the
 * asset for volume objects over the scaled window. WaveHandler runs on a HandlerThread that
 * vibrate creates lazily. On message 1 it filters the asset's audio list into volumeObjects and
 * redraws, and on message 4 it shuts itself and its thread down.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioVolumeObject;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.p.DensityUtil;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BaseWaveTrackView extends BaseTrackView {
    private static final int CORE_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Cores minus one, clamped to 2..4: 8 cores give min(7, 4) = 4, and 2 cores give max(2, 1) =
     * 2.
     */
    private static final int POOL_SIZE = Math.max(2, Math.min(CORE_COUNT - 1, 4));

    protected final CopyOnWriteArrayList<HAEAudioVolumeObject> volumeList = new CopyOnWriteArrayList<>();

    protected final List<HAEAudioVolumeObject> volumeBuffer = new ArrayList<>();

    /**
     * Cleared at the start of each ThumbnailTask run and reached only through the static
     * getCachedVolumes accessor.
     */
    private final List<HAEAudioVolumeObject> cachedVolumes = new CopyOnWriteArrayList<>();

    protected List<HAEAudioVolumeObject> volumeObjects;

    protected HandlerThread waveThread = null;

    protected int viewMode;

    protected long startOffset;

    protected long lastOffset;

    protected float scale = 1.0f;

    /**
     * Id of the last task started, so updateLayoutWidth can interrupt the asset's fetch for it
     * before a new id is requested.
     */
    protected String lastRequestId = "";

    protected String requestId = "";

    private ExecutorService executor;

    /**
     * Unbounded queue behind the executor, so extra tasks wait instead of being rejected;
     * startThumbnailTask clears it to drop tasks that have not started yet.
     */
    private LinkedBlockingQueue taskQueue = new LinkedBlockingQueue();

    /**
     * Offset from startOffset where the fetch window begins; cacheEnd is the window's length, not
     * its end time.
     */
    private long cacheStart;

    private long cacheEnd;

    protected ThumbnailTask thumbnailTask;

    private WaveHandler waveHandler;

    public abstract void refreshLevel(int level);

    public abstract int initFromModel();

    public BaseWaveTrackView(Activity activity, EditorViewModel editorViewModel, int viewMode) {
        super(activity, editorViewModel);
        // Core threads may time out after 60 seconds idle, so the fixed pool holds no threads
        // between fetches.
        executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 60L, TimeUnit.SECONDS, taskQueue);
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
        this.viewMode = viewMode;
    }

    /**
     * Interrupts the asset's thumbnail fetch for lastRequestId; startThumbnailTask calls it before
     * asking the asset for a new request id.
     */
    public void updateLayoutWidth() {
        ((HAEAudioAsset) getAsset()).interruptThumbnailGet(lastRequestId);
    }

    /**
     * Lazily builds the HandlerThread and its WaveHandler and returns the handler; synchronized so
     * concurrent callers share one thread. After releaseWaveThread nulls both, the next call
     * builds fresh ones.
     */
    public synchronized WaveHandler vibrate() {
        if (waveThread == null) {
            waveThread = new HandlerThread("WaveThread");
            waveThread.start();
        }
        if (waveHandler == null) {
            waveHandler = new WaveHandler(waveThread.getLooper());
        }

        return waveHandler;
    }

    public synchronized void stopTask() {
        SmartLog.e("WaveTrack", "stopTask");
        Message message = Message.obtain();
        message.what = 4;
        // Message 4 is sent only when the thread already exists, so stopping never creates a
        // thread; the handler then deactivates and releases the thread from its own looper.
        if (waveThread != null) {
            vibrate().sendMessage(message);
        }
        if (thumbnailTask != null) {
            thumbnailTask.cancel(true);
            thumbnailTask = null;
        }
    }

    public void startThumbnailTask() {
        updateLayoutWidth();
        requestId = ((HAEAudioAsset) getAsset()).getThumbNailRequestId();
        // Cancels the previous task and drops queued tasks so only the newest request id reaches
        // the asset.
        if (thumbnailTask != null) {
            thumbnailTask.cancel(true);
            taskQueue.clear();
            thumbnailTask = null;
        }
        thumbnailTask = new ThumbnailTask(requestId);
        thumbnailTask.executeOnExecutor(executor);
        SmartLog.i("WaveTrack", "getThumbNailTask thread state:" + thumbnailTask.getStatus());
        lastRequestId = requestId;
    }

    private synchronized void releaseWaveThread() {
        if (waveHandler != null) {
            // Clears pending messages before quitting, so no queued message runs against a
            // released view.
            waveHandler.removeCallbacksAndMessages(null);
            waveHandler = null;
        }
        if (waveThread != null) {
            waveThread.getLooper().quit();
            waveThread.quit();
            waveThread = null;
        }
    }

    public static long getCacheStart(BaseWaveTrackView waveTrackView) {
        return waveTrackView.cacheStart;
    }

    public static long getCacheEnd(BaseWaveTrackView waveTrackView) {
        return waveTrackView.cacheEnd;
    }

    public static List<HAEAudioVolumeObject> getCachedVolumes(BaseWaveTrackView waveTrackView) {
        return waveTrackView.cachedVolumes;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        boolean needUpdate = false;
        // Example: sliceDuration 10000, margin 5000, asset from 0 to 60000. A startTime of 25000
        // passes the range check, giving totalCnt 2, cacheStart 5000 + 10000 = 15000 and cacheEnd
        // 20000. The fetch window is therefore 15000..35000.
        long sliceDuration = getMaxVisibleDuration();
        long margin = sliceDuration / 2;
        int totalCnt;
        long currentThumbStart;
        if (getAsset() != null) {
            long thumbStart = getAsset().getStartTime();
            long thumbEnd = getAsset().getEndTime();
            // Accepts start times up to half a slice outside the asset. Just before the asset,
            // currentThumbStart is negative and integer division truncates toward zero (-3000 /
            // 10000 = 0), so cacheStart becomes 0.
            if (this.startTime + margin >= thumbStart && this.startTime <= thumbEnd + margin) {
                currentThumbStart = this.startTime - getAsset().getStartTime();
                totalCnt = (int) (currentThumbStart / sliceDuration);
                if (totalCnt > 0) {
                    cacheStart = margin + sliceDuration * (totalCnt - 1);
                } else {
                    cacheStart = 0;
                }
                cacheEnd = sliceDuration * 2;
                // Clamps the window length to the asset duration for clips shorter than two
                // slices.
                if (cacheEnd > getAsset().getDuration()) {
                    cacheEnd = getAsset().getDuration();
                }
                // With no samples loaded a fetch always starts; otherwise it starts only when the
                // slice index differs from initFromModel, after refreshLevel has been given that
                // index.
                if (((HAEAudioAsset) getAsset()).getAudioList().size() == 0) {
                    needUpdate = true;
                } else {
                    if (totalCnt != initFromModel()) {
                        needUpdate = true;
                    }
                    if (needUpdate) {
                        refreshLevel(totalCnt);
                    }
                }
            }
        }
        if (needUpdate) {
            SmartLog.d("WaveTrack", "need update cache");
            startThumbnailTask();
        }
    }

    @Override
    public void setScrollOffset(double scrollOffset) {
        // Rounds to a whole number before the redraw.
        this.scrollOffset = DensityUtil.round(scrollOffset, 0);
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // View mode 1 skips all drawing, including the base class's.
        if (viewMode == 1) {
            return;
        }
        super.onDraw(canvas);
    }

    @Override
    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
        // Passes -1 to refreshLevel instead of a slice index as setStartTime does.
        refreshLevel(-1);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only INVISIBLE releases the thread; vibrate recreates it on the next use.
        if (visibility == INVISIBLE) {
            releaseWaveThread();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ThumbnailTask extends AsyncTask<Void, Void, Void> {

        private String requestId;

        private float progress = 0.0f;

        public ThumbnailTask(String id) {
            this.requestId = id;
        }

        public BaseWaveTrackView getTrackView() {
            return BaseWaveTrackView.this;
        }

        public static float getProgress(ThumbnailTask task) {
            return task.progress;
        }

        // Returns the given flag unchanged.
        public static boolean passFlag(ThumbnailTask task, boolean flag) {
            return flag;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // The window is multiplied by scale here, and filterVolumes divides by scale. Example:
            // scale 2, startOffset 1000, cacheStart 15000, cacheEnd 20000 requests 32000..72000. A
            // sample at 40000 later maps back to 20000.
            long startTime = (long) ((startOffset + cacheStart) * scale);
            long endTime = (long) ((startOffset + cacheStart + cacheEnd) * scale);
            SmartLog.i("WaveTrack", "GetThumbNailTask from " + startTime + ", end = " + endTime + " currentRequestId:"
                + requestId + " intervalLevel:" + zoomLevel);
            // Emptied before the fetch so samples from an earlier window do not mix with the new
            // ones.
            cachedVolumes.clear();
            ((HAEAudioAsset) getAsset()).updateVolumeObjects(requestId, zoomLevel, startTime, endTime,
                new VolumeUpdateCallback(this));
            return null;
        }

    }

    public class WaveHandler extends Handler {
        private boolean active = true;

        public WaveHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Once message 4 has been handled, every later message is ignored.
            if (!active) {
                return;
            }

            if (viewModelRef == null) {
                return;
            }

            EditorViewModel viewModel = viewModelRef.get();
            if (viewModel == null) {
                return;
            }

            HAEAsset tempAsset = getAsset();
            // If the asset has left the view model while a task exists, the work is stopped
            // instead of drawn.
            if (!viewModel.hasAsset(tempAsset) && thumbnailTask != null) {
                stopTask();
                return;
            }
            switch (msg.what) {
                case 1:
                    CopyOnWriteArrayList<HAEAudioVolumeObject> thumbList = ((HAEAudioAsset) getAsset()).getAudioList();
                    if (thumbList.size() > 0) {
                        float maxValue = thumbList.get(0).getMaxValue();
                    }
                    if (thumbList.size() > 0) {
                        // Keeps samples from startOffset to startOffset + totalDuration;
                        // postInvalidate is needed because this runs on the wave thread.
                        volumeObjects = filterVolumes(thumbList, startOffset, startOffset + totalDuration);
                        postInvalidate();
                    }
                    break;
                case 4:
                    // Deactivates first so messages already in flight are dropped, then quits the
                    // looper through releaseWaveThread.
                    active = false;
                    releaseWave(BaseWaveTrackView.this);
                default:
                    break;
            }
        }

    }

    public static void releaseWave(BaseWaveTrackView waveTrackView) {
        waveTrackView.releaseWaveThread();
    }

    /**
     * Bounds are inclusive. When scale is not 1, it returns new objects with times divided by
     * scale and leaves the input untouched. At scale 1 it returns the same objects. A null or
     * empty input gives a new empty list.
     */
    public CopyOnWriteArrayList<HAEAudioVolumeObject> filterVolumes(
        CopyOnWriteArrayList<HAEAudioVolumeObject> thumbList, long startOffset, long endOffset) {
        if (thumbList != null && thumbList.size() > 0) {
            CopyOnWriteArrayList<HAEAudioVolumeObject> filteredList = new CopyOnWriteArrayList<>();
            for (HAEAudioVolumeObject thumbObj : thumbList) {
                if (scale != 1.0f) {
                    long scaledTime = (long) ((thumbObj.getTime()) / scale);
                    HAEAudioVolumeObject scaledObj =
                        new HAEAudioVolumeObject(thumbObj.getTime(), thumbObj.getVolume(), thumbObj.getMaxValue());
                    scaledObj.setTime(scaledTime);
                    if (scaledTime >= startOffset && scaledTime <= endOffset) {
                        filteredList.add(scaledObj);
                    }
                } else {
                    if (thumbObj.getTime() >= startOffset && thumbObj.getTime() <= endOffset) {
                        filteredList.add(thumbObj);
                    }
                }
            }
            return filteredList;
        } else {
            return new CopyOnWriteArrayList<>(Collections.emptyList());
        }
    }

}
