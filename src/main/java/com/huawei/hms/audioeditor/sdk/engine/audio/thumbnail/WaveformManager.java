/*
 * Turns audio files into cached waveform thumbnail data and hands that data, together with volume
 * objects, to per-request extractors. Callers queue source paths through
 * generateWaveThumbnailCache or updateVolumeObjects. queueWaveGeneration records one
 * CountDownLatch per path, and convertNext takes paths off the queue one at a time. A path is
 * either parsed from an existing wave file whose digest matches the stored checksum, or transcoded
 * to a wave file first and finished in onConvertFinished, which parses it and releases the path's
 * latch. The converting flag, currentFilePath and the latch and codec maps are shared state, also
 * exposed through the static accessors near the end. Thumbnail requests need an id from
 * generateThumbNailRequestId first, since updateVolumeObjects and interrupt look them up by that
 * id.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.OnTransformCallBack;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioVolumeCallback;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioVolumeObject;
import com.huawei.hms.audioeditor.sdk.codec.WaveFileParser;
import com.huawei.hms.audioeditor.sdk.codec.WaveTransformer;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioUtils;
import com.huawei.hms.audioeditor.sdk.ffmepg.FFmpegCmd;
import com.huawei.hms.audioeditor.sdk.util.FileDigestUtil;
import com.huawei.hms.audioeditor.sdk.util.CodecUtil;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One shared instance is reached through getInstance, so all callers share its queue, latches and
 * requests.
 */
public class WaveformManager {
    /**
     * Copy-on-write list, so interrupt and updateVolumeObjects can iterate a snapshot while
     * another thread adds or removes requests.
     */
    private final CopyOnWriteArrayList<ThumbnailRequest> requests = new CopyOnWriteArrayList<>();

    /**
     * Monitor used only by interrupt; the synchronized methods lock the manager itself, so
     * interrupt does not wait for them.
     */
    private final Object lock = new Object();

    /**
     * Set true by releaseAll and false by release; read through isReleased.
     */
    private boolean released;

    /**
     * Incremented before use by generateThumbNailRequestId, so every id comes from a count that
     * starts above zero and only grows.
     */
    private long requestCounter = 0;

    /**
     * Progress listener set by the three-argument generateWaveThumbnailCache; it stays in place
     * for later conversions until that method replaces it.
     */
    private IWaveFormCallback callback;

    /**
     * Wave files to be generated
     */
    private final Queue<String> toWaveFileQueue = new ConcurrentLinkedQueue<>();

    /**
     * True while a transcode to a wave file is in flight; convertNext starts nothing new until
     * onConvertFinished or setConverting clears it.
     */
    private boolean converting = false;

    /**
     * Current file path to be generate
     */
    private String currentFilePath;

    /**
     * Wave file path
     */
    private String currentWavePath;

    /**
     * Wall-clock start of the latest conversion attempt, used only to log its cost.
     */
    private long convertStartTime;

    /**
     * One latch per queued source path. queueWaveGeneration keeps the first latch registered for a
     * path, and waiters block on it until that path's work ends or is skipped. A path queued with
     * a null latch maps to null.
     */
    private final Map<String, CountDownLatch> pendingLatches = new HashMap<>();

    /**
     * WaveFileParser per source path, reused across parses by getCodec and dropped by removePath.
     */
    private final Map<String, WaveFileParser> codecCache = new HashMap<>();

    /**
     * Latch handed to parse threads; reassigned from pendingLatches before each parse.
     */
    private CountDownLatch currentLatch = null;

    /**
     * Only read and written through the static accessors below.
     */
    private long cachedDuration;

    /**
     * Passed to WaveTransformer.transformToWave so that transcode results are reported against
     * this manager.
     */
    OnTransformCallBack transformCallback = new WaveformConvertCallback(this);

    /**
     * Returns the instance held by InstanceHolder.
     */
    @KeepOriginal
    public static WaveformManager getInstance() {
        return WaveformManager.InstanceHolder.getInstance();
    }

    /**
     * For each path, drops it from the queue, latch and codec maps and deletes its files-dir and
     * cache-dir entries. An IOException for one path is logged, and the loop moves on to the next
     * path.
     */
    @KeepOriginal
    public synchronized void cleanWaveThumbnailCache(List<String> filePaths) {
        if (filePaths == null || filePaths.size() == 0) {
            return;
        }
        for (String fileId : filePaths) {
            try {
                String cache = ThumbnailHelper.InstanceHolder.getInstance().getFilesDirPath(fileId);
                removePath(fileId);
                FileUtil.delete(null, cache);
                FileUtil.delete(null, ThumbnailHelper.InstanceHolder.getInstance().getCacheDirPath(fileId));
            } catch (IOException e) {
                SmartLog.e("WaveformManager", "get File got exception");
            }
        }
    }

    /**
     * Creates a ThumbnailRequest whose ThumbnailExtractor is built on the same RequestState
     * object, then registers it under a fresh id.
     */
    @KeepOriginal
    public synchronized String generateThumbNailRequestId() {
        String inner = "";
        // Pre-increment inside a synchronized method gives each caller a different id.
        String requestId = inner + ++requestCounter;
        ThumbnailRequest request = new ThumbnailRequest();
        WaveformManager.RequestState state = new WaveformManager.RequestState();
        request.worker = new ThumbnailExtractor(state);
        state.setRequestId(requestId);
        SmartLog.i("WaveformManager", "Create New Thumbnail Request :" + state.getRequestId());
        request.state = state;
        requests.add(request);
        return requestId;
    }

    /**
     * Queues every existing file in list under the same latch and makes that latch the current
     * one.
     */
    @KeepOriginal
    public synchronized void generateWaveThumbnailCache(List<String> list, CountDownLatch latch) {
        if (list == null || list.size() == 0) {
            return;
        }

        currentLatch = latch;
        for (String fileId : list) {
            File file = new File(fileId);
            if (!file.exists()) {
                SmartLog.w("WaveformManager", "input file not exit");
                // Missing files count the latch down at once, so a caller that sized the latch to
                // the list length is not left waiting for them; with a null latch the file is just
                // skipped.
                if (latch != null) {
                    latch.countDown();
                    continue;
                }
                continue;
            }
            // If the path already has a pending latch, that earlier latch stays registered and
            // this one is not stored for it.
            queueWaveGeneration(fileId, latch);
        }
    }

    /**
     * Like the two-argument overload, except that missing files are skipped without counting the
     * latch down and currentLatch is left unchanged. The given callback becomes the progress
     * listener only once at least one file exists.
     */
    @KeepOriginal
    public synchronized void generateWaveThumbnailCache(List<String> list, CountDownLatch latch,
                                                        IWaveFormCallback iWaveFormCallback) {
        if (list == null || list.size() == 0) {
            return;
        }

        for (String fileId : list) {
            File file = new File(fileId);
            if (!file.exists()) {
                continue;
            }
            this.callback = iWaveFormCallback;
            queueWaveGeneration(fileId, latch);
        }
    }

    /**
     * Builds a codec config for the range startTime to endTime, with a sample spacing that depends
     * on priority.
     */
    @KeepOriginal
    public ThumbnailCodecConfig getThumbnailConfig(boolean saveToCache, long startTime, long endTime,
                                                   int priority) {
        ThumbnailCodecConfig config = new ThumbnailCodecConfig();
        config.setStartTime(startTime);
        config.setEndTime(endTime);
        BigDecimal decimal = new BigDecimal(Double.toString(1000));
        // 1000 divided by 40 to ten places is 25.0000000000, so longValue gives a default spacing
        // of 25 ms.
        BigDecimal fps = decimal.divide(new BigDecimal(Double.toString(40)), 10, BigDecimal.ROUND_HALF_UP);
        long spaceMs = fps.longValue();
        // Priority 1 or 2 gives 10 ms, 3 gives 20, 4 or 5 gives 40, 6 or 7 gives 80, 8 gives 160
        // and 9 gives 320; any other value, for example 0 or 10, keeps 25.
        switch (priority) {
            case 1:
            case 2:
                spaceMs = 10;
                break;
            case 3:
                spaceMs = 20;
                break;
            case 4:
            case 5:
                spaceMs = 40;
                break;
            case 6:
            case 7:
                spaceMs = 80;
                break;
            case 8:
                spaceMs = 160;
                break;
            case 9:
                spaceMs = 320;
                break;
            default:
                break;
        }
        // The spacing also names the per-precision waveform file that updateVolumeObjects opens
        // inside the cache folder, for example an entry named 40.
        config.setSpaceTimeMs(spaceMs);
        config.setSaveToCache(saveToCache);
        return config;
    }

    /**
     * Returns the cache directory path for filePath, or null when FileUtil.checkFileValid rejects
     * it.
     */
    @KeepOriginal
    public String getWaveCacheFile(String filePath) throws IOException {
        if (!FileUtil.checkFileValid(filePath)) {
            return null;
        }
        return ThumbnailHelper.InstanceHolder.getInstance().getCacheDirPath(filePath);
    }

    /**
     * Marks the request with requestId as interrupted, tells its worker to stop loading and
     * removes it from the list. An unknown id is only logged, and an empty list returns without
     * logging.
     */
    @KeepOriginal
    public void interrupt(String requestId) {
        synchronized (lock) {
            if (requests.size() != 0) {
                // The copy-on-write iterator does not support remove, so the match is removed
                // through the list while the iterator keeps walking its snapshot.
                Iterator iterator = requests.listIterator();
                while (iterator.hasNext()) {
                    ThumbnailRequest request = (ThumbnailRequest) iterator.next();
                    if (request == null || request.state == null) {
                        SmartLog.e("WaveformManager", "get the bean is null");
                        continue;
                    }
                    // interrupt the request with specific requestId
                    if (request.state.getRequestId().equals(requestId)) {
                        requests.remove(request);
                        request.flags.put("interrupt", true);
                        request.state.setInterrupted(true);
                        request.worker.interruptLoad();
                        // A finish flag that is present and false is forced to true; an absent
                        // flag stays absent.
                        if (request.flags.get("finish") != null
                                && !request.flags.get("finish")) {
                            SmartLog.i("WaveformManager", "waiting finished");
                            request.flags.put("finish", true);
                            request.state.setInterrupted(true);
                        }

                        request.state.setInterrupted(true);
                        SmartLog.i("WaveformManager", "Release Thumbnail Success : " + requestId);
                        return;
                    }
                }
                SmartLog.e("WaveformManager", "this id is not found " + requestId);
            }
        }
    }

    /**
     * Only a zero result from CodecUtil.verificationAudio counts as valid audio.
     */
    @KeepOriginal
    public boolean isValidAudio(String filePath) {
        if (CodecUtil.verificationAudio(filePath) != 0) {
            SmartLog.w("WaveformManager", "error path ");
            return false;
        }
        return true;
    }

    /**
     * Stops tracking one source path. FFmpeg is cancelled only when filePath matches the path now
     * being converted, ignoring case; the path is then removed from the queue, latch and codec
     * maps. Empty input is logged and ignored.
     */
    @KeepOriginal
    public synchronized void release(String filePath) {
        SmartLog.i("WaveformManager", "release");
        if (TextUtils.isEmpty(filePath)) {
            SmartLog.e("WaveformManager", "input path is empty");
            return;
        }
        // Clears the flag that releaseAll sets, so isReleased reports false afterwards.
        released = false;
        if (filePath.equalsIgnoreCase(currentFilePath)) {
            FFmpegCmd.setCancel(true);
        }
        removePath(filePath);
    }

    /**
     * Drops all queued paths, latches and codecs, cancels FFmpeg, and interrupts and forgets every
     * request.
     */
    @KeepOriginal
    public synchronized void releaseAll() {
        SmartLog.i("WaveformManager", "releaseAll");
        released = true;
        toWaveFileQueue.clear();
        pendingLatches.clear();
        codecCache.clear();
        FFmpegCmd.setCancel(true);

        if (requests.isEmpty()) {
            return;
        }
        for (WaveformManager.ThumbnailRequest request : requests) {
            if (request == null) {
                continue;
            }
            // Only the flag and the worker are touched here; the RequestState is not marked
            // interrupted as it is in interrupt.
            request.flags.put("interrupt", true);
            if (request.worker != null) {
                request.worker.interruptLoad();
            }
        }
        requests.clear();
    }

    /**
     * Attaches volume objects to the request with requestId, first making sure the waveform cache
     * of filePath exists. Bad input reports 2008 through volumeCallback: an unknown id, a null
     * list or config, an invalid file, or a range outside the file duration. A cache still missing
     * after generation, or an IOException, reports 2007.
     */
    @KeepOriginal
    public void updateVolumeObjects(final String requestId, final String filePath, ThumbnailCodecConfig config,
            List<HAEAudioVolumeObject> haeAudioVolumeObjectList, final HAEAudioVolumeCallback volumeCallback) {
        SmartLog.i("WaveformManager", "updateVolumeObjects start");
        try {

            WaveformManager.ThumbnailRequest request = null;
            // Iteration works on a snapshot of the copy-on-write list, so a concurrent interrupt
            // cannot break the loop.
            Iterator<WaveformManager.ThumbnailRequest> iterator = requests.iterator();
            while (iterator.hasNext()) {
                WaveformManager.ThumbnailRequest request1 = iterator.next();
                if (request1 == null || request1.state == null) {
                    SmartLog.e("WaveformManager", "get the bean is null");
                    continue;
                }
                if (request1.state.getRequestId().equals(requestId)) {
                    request = request1;
                    break;
                }
            }
            // can't get the thumbnail request, return directly.
            if (request == null) {
                SmartLog.e("WaveformManager", "can't get the requestId " + requestId);
                if (volumeCallback != null) {
                    volumeCallback.onAudioFail(2008, "can't get the requestId ");
                }
                return;
            }
            if (haeAudioVolumeObjectList == null) {
                SmartLog.e("WaveformManager", "can't get the volumeObjects ");
                if (volumeCallback != null) {
                    volumeCallback.onAudioFail(2008, "can't get the volumeObjects ");
                }
                return;
            }
            if (config == null) {
                SmartLog.e("WaveformManager", "can't get the ThumbnailCodecConfig ");
                if (volumeCallback != null) {
                    volumeCallback.onAudioFail(2008, "can't get the ThumbnailCodecConfig ");
                }
                return;
            }
            if (!FileUtil.checkFileValid(filePath)) {
                SmartLog.e("WaveformManager", "checkFileValid");
                if (volumeCallback != null) {
                    volumeCallback.onAudioFail(2008, "filePath: check file invalid ");
                }
                return;
            }
            long duration = AudioUtils.getDurationTime(filePath);
            // The range must be non-negative and non-empty, and must end within the duration. For
            // a 5000 ms file, 0 to 5000 passes, but 1000 to 1000 or 0 to 6000 fails.
            if (config.getStartTime() < 0 || config.getEndTime() < 0 || config.getEndTime() <= config.getStartTime()
                    || config.getEndTime() > duration) {
                SmartLog.e("WaveformManager", "duration is illegal");
                if (volumeCallback != null) {
                    volumeCallback.onAudioFail(2008, "config: startTime or endTime  invalid ");
                }
                return;
            }

            long precision = config.getSpaceTimeMs();
            String cacheDir = ThumbnailHelper.InstanceHolder.getInstance().getFilesDirPath(filePath);
            // This exit reports nothing through volumeCallback, unlike the other failures.
            if (null == cacheDir) {
                SmartLog.e("WaveformManager", "file doesn't exist");
                return;
            }
            File sourceFolder = new File(cacheDir);
            // A failed mkdirs is only logged; the waveDir.exists check below is what stops the
            // call.
            if (!sourceFolder.exists() && !sourceFolder.mkdirs()) {
                SmartLog.e("WaveformManager", "create the folder path failed.");
            }
            File waveDir = new File(cacheDir);
            ThumbnailData thumbnailData = ThumbnailHelper.InstanceHolder.getInstance().readThumbnailData(cacheDir);
            if (thumbnailData == null) {
                // With no cached data, generation is queued under the manager's monitor, or an
                // existing pending latch for the same path is joined instead of queueing again.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                SmartLog.e("WaveformManager", "cache not exit, generateWaveThumbnailCache.");
                synchronized (this) {
                    if (!pendingLatches.containsKey(filePath)) {
                        queueWaveGeneration(filePath, countDownLatch);
                    } else {
                        countDownLatch = pendingLatches.get(filePath);
                    }
                }
                // The pending latch is null when the path was queued with a null latch, and then
                // no wait happens.
                if (countDownLatch != null) {
                    try {
                        // Waits without a timeout, outside the synchronized block, so the
                        // manager's monitor is not held while blocked.
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        SmartLog.e("WaveformManager", "countdownlatch interrupted."
                                + e.getMessage());
                    }
                }
                // Re-read after the wait, because the latch only signals that work on the path
                // ended, not that it succeeded.
                thumbnailData = ThumbnailHelper.InstanceHolder.getInstance().readThumbnailData(cacheDir);
            }
            if (thumbnailData == null || !waveDir.exists()) {
                if (volumeCallback != null) {
                    volumeCallback.onAudioFail(2007, "generate wave failed");
                }
                SmartLog.e("WaveformManager", "cache wave generate failed");
                return;
            }
            // The file is named after the spacing, so a spacing of 20 gives the folder's canonical
            // path followed by a separator and 20.
            File waveForm = new File(sourceFolder.getCanonicalPath() + File.separator + precision);

            request.worker.setCacheVolumeObjectList(thumbnailData, waveForm, haeAudioVolumeObjectList,
                    config.changeDataToMap());
            SmartLog.i("WaveformManager", "updateVolumeObjects volumeObject size "
                    + haeAudioVolumeObjectList.size());
            // An interrupt that arrives while this call runs suppresses onAudioEnd.
            if (!request.state.isInterrupted() && volumeCallback != null) {
                volumeCallback.onAudioEnd();
            }
        } catch (IOException e) {
            SmartLog.e("WaveformManager", "get thumbnail failed, "
                    + e.getMessage());
            if (volumeCallback != null) {
                volumeCallback.onAudioFail(2007, "generate wave failed with ioexception");
            }
        }
    }

    /**
     * Takes the next file from the queue, converts it to a wave file when needed and generates its waveform data.
     */
    private void convertNext() {
        // Runs on the caller's thread. At most one transcode is in flight, because a set
        // converting flag makes the call do nothing beyond the empty-queue reset.
        SmartLog.i("WaveformManager", "start convertNext");

        // An empty queue resets converting, currentWavePath and currentLatch, so the next queued
        // path starts from fresh state.
        if (toWaveFileQueue.peek() == null) {
            SmartLog.i("WaveformManager", "toWaveFile list is null");
            converting = false;
            currentWavePath = null;
            currentLatch = null;
        }
        // Polling into currentFilePath makes the chosen path visible to parseWaveForm,
        // countDownCurrentLatch and release.
        if (!converting && toWaveFileQueue.peek() != null
                && ((currentFilePath = toWaveFileQueue.poll()) != null)) {
            SmartLog.i("WaveformManager", "convertNext, toWaveFileList.size:"
                    + toWaveFileQueue.size());
            String filePath = currentFilePath;
            String cacheFile;
            try {
                int fileNameIndex = filePath.lastIndexOf("/");
                int extensionIndex = filePath.lastIndexOf(".");
                // A path with no slash or no dot cannot yield a name and extension, so it is
                // skipped and its latch released.
                if (fileNameIndex == -1 || extensionIndex == -1) {
                    skipFile(filePath);
                    return;
                }
                // The name keeps its leading slash. For /music/song.mp3 the name is /song and the
                // extension .mp3, so the transcoded copy is cacheDir followed by /song.wav.
                String name = filePath.substring(fileNameIndex, extensionIndex);
                String extension = filePath.substring(extensionIndex);
                String cacheDir = ThumbnailHelper.InstanceHolder.getInstance().getCacheDirPath(filePath);
                String cacheFilePath = ThumbnailHelper.InstanceHolder.getInstance().getFilesDirPath(filePath);
                String convertWaveFile;
                if (".wav".equalsIgnoreCase(extension)) {
                    WaveFileParser codec = new WaveFileParser(filePath, true);
                    ThumbnailData thumbnailData = ThumbnailHelper.InstanceHolder.getInstance().readThumbnailData(cacheFilePath);
                    ThumbnailData dataWaveFile = codec.createThumbnailData();
                    int bitsPerSample = codec.getBitsPerSample();
                    long sampleRate = codec.getSampleRate();
                    int channelCount = codec.getAudioFormat();
                    long fileLength = codec.getDataLength();
                    // A wave source is transcoded when getAudioFormat is not 1, samples are not 8
                    // or 16 bits, the rate is above 48000, or the data length reaches 4294967295.
                    // A 24-bit source, for example, goes to a cached copy.
                    if (channelCount != 1 || (bitsPerSample != 8 && bitsPerSample != 16)
                            || sampleRate > 48000 || fileLength >= 4294967295L) {
                        cacheFile = cacheDir + name + ".wav";
                        convertWaveFile = cacheFile;
                    } else {
                        // The parser's file key becomes the stored checksum, and data is written
                        // only when none is cached yet.
                        dataWaveFile.checkSum = codec.getFileKey();
                        if (null == thumbnailData) {
                            // cache the extract data of the codec to disk.
                            ThumbnailHelper.InstanceHolder.getInstance().writeThumbnailData(dataWaveFile, cacheFilePath,
                                    "file_db");
                        }
                        /**
                         * the audio file is wave file
                         */
                        SmartLog.d("WaveformManager", "the source file is wave file");
                        convertWaveFile = filePath;
                    }
                } else {
                    cacheFile = cacheDir + name + ".wav";
                    convertWaveFile = cacheFile;
                }
                File waveFile = new File(convertWaveFile);
                ThumbnailData thumbnailData = ThumbnailHelper.InstanceHolder.getInstance().readThumbnailData(cacheFilePath);
                // Reuse needs stored data plus a non-null digest of the wave file equal to the
                // stored checksum; otherwise the file is transcoded.
                String checkSumResult = FileDigestUtil.getFileDigest(waveFile, true);
                boolean isSameCheckSum = thumbnailData != null && checkSumResult != null &&
                        TextUtils.equals(checkSumResult, thumbnailData.checkSum);
                convertStartTime = System.currentTimeMillis();

                if (isSameCheckSum) {
                    // check and generate next wave form.
                    convertNext();
                    // The path's own pending latch is used when one exists. Otherwise an open
                    // currentLatch is kept; if none is open, the lookup yields null.
                    if (pendingLatches.containsKey(filePath) || currentLatch == null
                            || currentLatch.getCount() == 0) {
                        currentLatch = pendingLatches.get(filePath);
                    }
                    WaveFileParser codec = getCodec(filePath, convertWaveFile, false);
                    codec.setReInit(true);
                    codec.setCacheEnabled(true);
                    (new WaveTransformer.WaveformParseThread(codec, cacheFilePath,
                            currentLatch, callback)).start();
                } else {
                    /**
                     * Not the same file, extract to wave file and generate thumbnail,audio file > wave file > waveform.
                     */
                    converting = true;
                    currentWavePath = convertWaveFile;
                    WaveTransformer.transformToWave(filePath, convertWaveFile,
                            transformCallback);
                }
            } catch (IOException e) {
                // On an I/O failure the path is skipped, so its waiters are released and the queue
                // keeps moving.
                SmartLog.e("WaveformManager", "generateWaveThumbnailCache failed, " + e.getMessage());
                skipFile(filePath);
            }
        }
    }

    /**
     * Releases the path's waiter, forgets the path and moves on to the next queued file.
     */
    private void skipFile(String filePath) {
        CountDownLatch latch = pendingLatches.get(filePath);
        if (latch != null) {
            latch.countDown();
        }
        removePath(filePath);
        convertNext();
    }

    /**
     * Parses the waveform of the path being converted, but only while a latch entry for it is
     * still registered, so a path dropped by release is not parsed. The parse thread gets its own
     * latch, and this waits up to 60 * 1000 ms on it before counting down the path's latch.
     * Waiters are therefore released after parsing or after the timeout, whichever comes first.
     * useCache becomes the parser's reInit setting.
     */
    private void parseWaveForm(boolean useCache) {
        if (pendingLatches.containsKey(currentFilePath)) {
            String cacheFile;
            try {
                cacheFile = ThumbnailHelper.InstanceHolder.getInstance().getFilesDirPath(currentFilePath);
            } catch (IOException e) {
                SmartLog.e("WaveformManager", "get the file cache file failed");
                return;
            }
            WaveFileParser codec = getCodec(currentFilePath, currentWavePath, useCache);
            currentLatch = pendingLatches.get(currentFilePath);
            CountDownLatch latch = new CountDownLatch(1);
            (new WaveTransformer.WaveformParseThread(codec, cacheFile, latch,
                    null)).start();
            if (currentLatch != null) {
                SmartLog.i("WaveformManager", "ConvertThread start, mLatch size is:" + currentLatch.getCount());
            } else {
                SmartLog.i("WaveformManager", "ConvertThread start, mLatch size is null");
            }
            try {
                latch.await(60 * 1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                SmartLog.w("WaveformManager", "startParseWaveForm interrupted, " + e.getMessage());
            }

            if (currentLatch != null) {
                currentLatch.countDown();
            }
        }
    }

    /**
     * Completes a transcode: clears converting, parses the new wave file, reports progress 100,
     * forgets the path and starts the next queued file. removePath must follow parseWaveForm,
     * because parsing only happens while the path's latch is still registered.
     */
    private void onConvertFinished() {
        long end = System.currentTimeMillis();
        SmartLog.d("WaveformManager", "convertToWave cost " + (end - convertStartTime) + " ms");
        converting = false;

        parseWaveForm(true);

        if (callback != null) {
            callback.onProgress(100);
        }
        removePath(currentFilePath);
        convertNext();
    }

    /**
     * Registers the path's latch unless one is already registered, appends the path to the queue
     * unless it is already there, and tries to start a conversion.
     */
    private void queueWaveGeneration(String filePath, CountDownLatch latch) {
        if (!pendingLatches.containsKey(filePath)) {
            pendingLatches.put(filePath, latch);
        }

        SmartLog.i("WaveformManager", "put to the toWaveFileList. filePath：" + new File(filePath).getName());
        if (!(toWaveFileQueue.contains(filePath) || toWaveFileQueue.offer(filePath))) {
            SmartLog.e("WaveformManager", "put to the list failed.");
        }
        convertNext();
    }

    /**
     * Returns the parser cached under the source path, creating one over waveFilePath on first
     * use. While that parser stays cached, a different waveFilePath for the same source is not
     * used. Every call resets reInit to useCache.
     */
    private WaveFileParser getCodec(String filePath, String waveFilePath, boolean useCache) {
        WaveFileParser waveFileParser = codecCache.get(filePath);
        if (waveFileParser == null) {
            waveFileParser = new WaveFileParser(waveFilePath, false);
            codecCache.put(filePath, waveFileParser);
        }
        waveFileParser.setReInit(useCache);
        return waveFileParser;
    }

    /**
     * Forgets a path in the latch map, queue and codec cache without counting its latch down;
     * skipFile counts it down first when waiters must be released.
     */
    private void removePath(String path) {
        SmartLog.i("WaveformManager", "removePath" + ", filePath:"
                + new File(path).getName() + " toWaveFileList.size:"
                + toWaveFileQueue.size());
        pendingLatches.remove(path);
        toWaveFileQueue.remove(path);
        codecCache.remove(path);
    }

    /**
     * The static accessors from here on take the manager as an argument so code holding a
     * reference can reach its private state and steps. They add no locking of their own.
     */
    public static IWaveFormCallback getCallback(WaveformManager manager) {
        return manager.callback;
    }

    public static String getCurrentFilePath(WaveformManager manager) {
        return manager.currentFilePath;
    }

    public static String getCurrentWavePath(WaveformManager manager) {
        return manager.currentWavePath;
    }

    // Releases the latch registered for the file currently being converted.
    public static void countDownCurrentLatch(WaveformManager manager) {
        CountDownLatch latch = manager.pendingLatches.get(manager.currentFilePath);
        if (latch != null) {
            latch.countDown();
        }
    }

    public static void startNextConversion(WaveformManager manager) {
        manager.convertNext();
    }

    public static boolean isReleased(WaveformManager manager) {
        return manager.released;
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setConverting(WaveformManager manager, boolean converting) {
        manager.converting = converting;
        return converting;
    }

    /**
     * Runs onConvertFinished for the current path.
     */
    public static void finishConversion(WaveformManager manager, String filePath) {
        manager.onConvertFinished();
    }

    public static long getCachedDuration(WaveformManager manager) {
        return manager.cachedDuration;
    }

    /**
     * Returns the value it stored.
     */
    public static long setCachedDuration(WaveformManager manager, long duration) {
        manager.cachedDuration = duration;
        return duration;
    }

    public static void removeFilePath(WaveformManager manager, String filePath) {
        manager.removePath(filePath);
    }

    public static void parseCurrentWaveForm(WaveformManager manager, boolean useCache) {
        manager.parseWaveForm(useCache);
    }

    /**
     * Id and interrupted flag of one request, shared between its ThumbnailRequest and its
     * ThumbnailExtractor.
     */
    public static class RequestState {
        private String requestId;

        private boolean interrupted;

        public boolean isInterrupted() {
            return interrupted;
        }

        public void setInterrupted(boolean interrupted) {
            this.interrupted = interrupted;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }
    }

    /**
     * Ties a RequestState to its extractor. flags holds the interrupt and finish markers that
     * interrupt and releaseAll set. The private constructor leaves creation to WaveformManager.
     */
    public static class ThumbnailRequest {
        RequestState state;

        ThumbnailExtractor worker;

        Map<String, Boolean> flags = new HashMap<String, Boolean>();

        private ThumbnailRequest() {
        }
    }

    /**
     * Holds the single instance, created when this class is first initialised, which the JVM does
     * once.
     */
    public static class InstanceHolder {
        private final static WaveformManager instance = new WaveformManager();

        public static WaveformManager getInstance() {
            return instance;
        }
    }
}
