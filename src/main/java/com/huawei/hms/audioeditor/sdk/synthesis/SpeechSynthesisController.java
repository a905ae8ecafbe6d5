/*
 * Drives text-to-speech for one listener. speak checks the text and the mode bits, then posts a
 * SynthesisTask to a HandlerThread whose MessageHandler, built with this controller, also receives
 * the pause, resume, stop and error messages. A second looper thread, ControllerThread, runs a
 * loop that waits on a lock condition until the head task may start or a queued AudioSegment may
 * be handled. It then either starts the task (through SynthesisEngine, online mode only) or plays,
 * reports and retires segments through AudioOutput and the SynthesisListener. Helper callback
 * objects reach the private state through the public static accessors near the end, and
 * notifyStartThread is the wake-up they share. initialize must run before speak or the control
 * methods because it creates both threads; shutdown ends them and reports each unfinished task as
 * interrupted.
 */
package com.huawei.hms.audioeditor.sdk.synthesis;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingAudioInfo;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingConfig;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingWarn;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.analytics.DubbingAnalytics;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common.SpeakerManager;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common.VoiceEngineConfig;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SpeechSynthesisController {

    private final static String LOG = "SpeechSynthesisController";

    /**
     * Chosen once by the constructor; when true no SynthesisEngine is created, so each synthesizer
     * call below is guarded by !offlineMode.
     */
    private boolean offlineMode = false;

    /**
     * Gate for the ControllerHandler loop: notifyStartThread sets it, clearData and shutdown clear
     * it, and while it is false startNextTask does nothing and processSegment drops data segments.
     */
    private volatile boolean running = false;

    // Whether the tts engine is shutdown
    private volatile boolean shutdown = false;

    // Whether an audio segment is currently being processed
    private volatile boolean segmentPlaying = false;

    /**
     * Reset to 0 when a start segment is handled; any other value comes only through setState.
     */
    private volatile int state = 0;

    /**
     * Set through setAudioDrain; a task that is not in flush mode may only start while this is
     * true.
     */
    private boolean audioDrain = true;

    /**
     * Set through setEngineFree; isReadyToStartSynthesis refuses to start a task while it is
     * false.
     */
    private boolean engineFree = true;

    /**
     * Set when a task starts and cleared after its first audio chunk is written, so the
     * first-frame latency is logged once per task.
     */
    private boolean firstFrame;

    /**
     * False only while the ControllerHandler loop waits on condition and true once it has woken;
     * notifyStartThread skips its signal while it is true.
     */
    private boolean quietMode = false;

    /**
     * Tasks still in flight, keyed by taskId with the text length as value; segments of a task
     * missing from here are dropped, and clearData ends each remaining entry as interrupted.
     * Writes synchronize on the map itself.
     */
    private final Map<String, Integer> taskHistory = new HashMap<String, Integer>();

    // Audio segment cache queue
    private volatile Queue<AudioSegment> audioSegmentQueue = new ConcurrentLinkedQueue<AudioSegment>();

    private EventManager eventManager;

    /**
     * Null in offline mode.
     */
    SynthesisEngine synthesizer;

    /**
     * Receives audio segments and playback events 0, 1 and 2 from processSegment; released by
     * shutdown.
     */
    AudioOutput audioOutput;

    /**
     * Decode task for the most recent segment whose audio type is not 2; clearData cancels it.
     */
    AudioDecodeTask segmentProcessor;

    /**
     * Filled by initialize in online mode only; it maps engine codes to the error ids that helpers
     * read through getErrorCodeMap.
     */
    private final Map<Integer, Integer> errorCodeMap = new HashMap<Integer, Integer>();

    /**
     * Same kind of mapping for warnings, filled by initialize in both modes.
     */
    private final Map<Integer, Integer> warningCodeMap = new HashMap<Integer, Integer>();

    private SynthesisListener listener;

    /**
     * Looper thread that runs the task and segment loop; awaitHandler blocks until its handler
     * exists.
     */
    private ControllerThread controllerThread;

    private HandlerThread handlerThread = null;

    /**
     * Handler on handlerThread that receives control, task and error messages; null until
     * initialize assigns it.
     */
    private Handler controllerHandler = null;

    private HAEAiDubbingConfig config;

    private Lock lock = new ReentrantLock();

    /**
     * Waited on by the ControllerHandler loop; notifyStartThread and shutdown signal it under
     * lock.
     */
    private Condition condition = lock.newCondition();

    /**
     * Engine and audio callbacks, both constructed with this controller.
     */
    private SynthesisCallback synthesizerListener = new SynthesisCallbackImpl(this);

    private EngineListener engineListener = new EngineListenerImpl(this);

    /**
     * Wall-clock start of the current task, used only for the first-frame latency log.
     */
    private long firstFrameStartTime = 0L;

    /**
     * public construct function
     *
     * @param listener
     * @param config
     */
    public SpeechSynthesisController(SynthesisListener listener, HAEAiDubbingConfig config) {
        // Online mode, so configure also creates the SynthesisEngine.
        configure(listener, config, false);
    }

    /**
     * public construct function
     *
     * @param listener
     * @param config
     * @param offlineMode : Whether offline synthesis mode is supported
     */
    public SpeechSynthesisController(SynthesisListener listener, HAEAiDubbingConfig config, boolean offlineMode) {
        // Stored before configure so the field matches the mode that configure builds for.
        this.offlineMode = offlineMode;
        configure(listener, config, offlineMode);
    }

    /**
     * Builds the working config from defaults (volume 100, speed 100) with the caller's config
     * attached on top, and creates a 16 kHz mono 16-bit streaming AudioOutput.
     */
    private void configure(SynthesisListener listener, HAEAiDubbingConfig config, boolean offlineMode) {
        this.listener = listener;
        if (offlineMode) {
            // Offline: no language or type default and no SynthesisEngine.
            this.config = new HAEAiDubbingConfig().setVolume(100).setSpeed(100).setSynthesizeMode("offline");
            this.config.attach(config);
            AudioFormatConfig format = new AudioFormatConfig()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(16000)
                    .setChannelConfig(AudioFormat.CHANNEL_OUT_MONO)
                    .setMode(AudioTrack.MODE_STREAM)
                    .setStreamType(AudioManager.STREAM_MUSIC);
            audioOutput = new AudioOutput(format);
        } else {
            // Online: the type is read from the caller's config before attach, so that config must
            // not be null here. Language defaults to chinese, and SpeakerManager's current speaker
            // is set from the resulting type.
            this.config = new HAEAiDubbingConfig().setVolume(100).setSpeed(100).setLanguage("chinese")
                    .setType(config.getType()).setSynthesizeMode("online");
            this.config.attach(config);
            synthesizer = new SynthesisEngine();
            String speaker = SpeakerManager.getSpeakerName(this.config.getType());
            AudioFormatConfig format = new AudioFormatConfig().setEncoding(AudioFormat.ENCODING_PCM_16BIT);
            SpeakerManager.getInstance().setCurrentSpeaker(speaker);
            audioOutput = new AudioOutput(format.setSampleRate(16000).setChannelConfig(AudioFormat.CHANNEL_OUT_MONO).setMode(AudioTrack.MODE_STREAM).setStreamType(AudioManager.STREAM_MUSIC));
        }
        // Holds queued SynthesisTasks until the loop can start them.
        eventManager = new EventManager();
    }

    /**
     * check the loaded engines whether NOT shutdown
     */
    private boolean checkNotShutdown(String taskId) {
        // Returns true until shutdown; after that it reports error 11304 to the listener under
        // taskId and returns false, so each public caller becomes a no-op.
        if (!shutdown) {
            return true;
        }

        HAEAiDubbingError error = new HAEAiDubbingError.Builder()
                .setErrorId(11304)
                .setErrorMsg("The engine has been shutdown.")
                .build();
        listener.onError(taskId, error);
        return false;
    }

    /**
     * Pause Speech Synthesis
     */
    public void pause() {
        // pause has no task, so a shutdown error is reported under the string "null".
        if (!checkNotShutdown("null")) {
            return;
        }

        sendControlMessage(5);
    }

    /**
     * Resume Speech Synthesis
     */
    public void resume() {
        if (!checkNotShutdown("null")) {
            return;
        }

        sendControlMessage(6);
    }

    /**
     * Stop speech synthesis
     */
    public void stop() {
        if (!checkNotShutdown("null")) {
            return;
        }

        sendControlMessage(7);
    }

    /**
     * controllerHandler exists only after initialize, so any control call made before it throws
     * NullPointerException; the message is handled later on handlerThread.
     */
    private void sendControlMessage(int controlMessage) {
        Message message = Message.obtain();
        message.what = controlMessage;
        controllerHandler.sendMessage(message);
    }

    /**
     * Release of speech synthesism resources
     */
    public void shutdown() {
        // A second shutdown only reports 11304 and returns.
        if (!checkNotShutdown("null")) {
            return;
        }
        // Set first so the ControllerHandler loop and awaitHandler see it before anything is
        // released.
        shutdown = true;
        DubbingAnalytics.getInstance().release();
        if (!offlineMode) {
            synthesizer.stopSynthesis();
        }
        // Stops the loop, drops queued segments and ends every recorded task with interrupted
        // true.
        clearData();
        audioOutput.release();
        handlerThread.quit();
        TaskExecutor.getInstance().shutdown();
        running = false;
        // Wakes a ControllerHandler that waits on condition; its inner wait checks isShutdown, its
        // outer loop then exits and it quits its own looper.
        lock.lock();
        try {
            condition.signal();
        } finally {
            lock.unlock();
        }
        // Later notifyStartThread calls find no thread here and only set running and signal.
        controllerThread = null;
    }

    private void clearData() {
        // Cleared first so the loop stops taking tasks or data segments while the queues are
        // emptied.
        running = false;
        SmartLog.i(LOG, "Data clear eventManager[" + eventManager.size() + "] taskHistory[" + taskHistory.size() + "]");
        audioSegmentQueue.clear();
        synchronized (taskHistory) {
            // Each task still recorded is ended with interrupted true; holding the map's monitor
            // keeps addTask and end segments from changing it meanwhile.
            for (String taskId : taskHistory.keySet()) {
                SmartLog.i(LOG, "clearData():");
                listener.onEnd(taskId, true);
            }
            taskHistory.clear();
        }
        // Read into a local once, since processSegment may replace the field from the
        // ControllerThread.
        AudioDecodeTask processor = segmentProcessor;
        if (processor != null) {
            processor.cancel();
        }
    }

    private boolean isTaskExist(String taskId) {
        return taskHistory.containsKey(taskId);
    }

    private boolean isReadyToStartSynthesis() {
        SmartLog.d(LOG, "isAudioDrain=" + audioDrain + " ; hasNextEvent[" + eventManager.hasNextEvent()
                + "]; isEngineFree=" + engineFree);
        // peek leaves the task queued; startNextTask is what removes it.
        SynthesisTask head = eventManager.peek();
        if (head == null) {
            SmartLog.i(LOG, "isReadyToStartSynthesis(), head is null");
            return false;
        }
        // Ready when a task is queued, the EventManager allows a start, the engine is free, and
        // either the head task is in flush mode or the previous audio has drained. A flush-mode
        // task may start while audio still plays; a normal one waits for audioDrain.
        return eventManager.canStart() && engineFree && (head.isFlushMode() || audioDrain);
    }

    private void processSegment() {
        // Handles at most one segment per call and nothing while a previous one is still marked as
        // playing.
        if (audioSegmentQueue.isEmpty() || segmentPlaying) {
            return;
        }
        SmartLog.d(LOG, "isAudioDrain=" + audioDrain + "; isEngineFree=" + engineFree);
        AudioSegment segment = audioSegmentQueue.poll();
        if (segment == null) {
            return;
        }
        String taskId = segment.getTaskId();
        // End segment: the tail is played unless skipped, then onEnd is called with interrupted
        // false and the task is forgotten. An interrupted end removes the task without calling
        // onEnd.
        if (segment.isEndSegment()) {
            if (!segment.isSkipPlayback()) {
                audioOutput.sendEvent(1, taskId, null);
                audioOutput.write(segment);
            }
            // If the task was already removed, for example by clearData, nothing more is reported
            // for it.
            if (isTaskExist(taskId)) {
                SmartLog.i(LOG, "TaskId:" + taskId + "is Exist");
                synchronized (taskHistory) {
                    if (!segment.isEndInterrupted()) {
                        listener.onEnd(taskId, segment.isEndInterrupted());
                    }
                    SmartLog.i(LOG, "processSegment one audioSegment.isEndInterrupted(): " + segment.isEndInterrupted());
                    taskHistory.remove(taskId);
                }
            }
            return;
        }
        // Start segment: state returns to 0 and AudioOutput receives event 0 unless playback is
        // skipped.
        if (segment.isStartSegment()) {
            state = 0;
            if (!segment.isSkipPlayback()) {
                audioOutput.sendEvent(0, taskId, null);
            }
            return;
        }
        // Progress segment: the text range travels in the bundle as rangeStart and rangeEnd with
        // event 2.
        if (segment.isProgressSegment()) {
            if (!segment.isSkipPlayback()) {
                Bundle bundle = new Bundle();
                bundle.putInt("rangeStart", segment.getRangeStart());
                bundle.putInt("rangeEnd", segment.getRangeEnd());
                audioOutput.sendEvent(2, taskId, bundle);
            }
            return;
        }
        // Data segments of cancelled tasks, or ones arriving after the loop was stopped, are
        // dropped here; the start, progress and end segments above are still handled.
        if (!taskHistory.containsKey(taskId) || !running) {
            SmartLog.i(LOG, "The Task " + taskId + " to be processed has been canceled!");
            SmartLog.d(LOG, "processSegment two audioSegment.isEndInterrupted(): " + segment.isEndInterrupted());
            return;
        }
        // Keeps processSegment and hasPendingSegment from taking another segment until it is
        // cleared.
        segmentPlaying = true;
        // Audio type 2 is handled inline: reported to the listener if requested, written to
        // AudioOutput unless skipped, then the loop is woken for the next segment.
        if (segment.getAudioType() == 2) {
            if (segment.isCallbackNeeded()) {
                // 16000 matches the sample rate the AudioOutput was configured with.
                HAEAiDubbingAudioInfo audioInfo = new HAEAiDubbingAudioInfo.Builder()
                        .setAudioData(segment.getAudioData())
                        .setSampleRate(16000)
                        .setChannelConfig(4)
                        .setEncoding(2)
                        .build();
                Pair<Integer, Integer> range = new Pair<>(segment.getRangeStart(), segment.getRangeEnd());
                // Read into a local so the null check and the call see the same reference.
                SynthesisListener callback = listener;
                if (callback != null) {
                    callback.onAudio(taskId, audioInfo, segment.getIndex(), range, new Bundle());
                }
            }
            if (!segment.isSkipPlayback()) {
                audioOutput.write(segment);
                // Example: a task started at 1000 ms whose first chunk is written at 1350 ms logs
                // 350ms.
                if (firstFrame) {
                    firstFrame = false;
                    SmartLog.i(LOG, "Time cost for the first frame playback delay: "
                            + (System.currentTimeMillis() - firstFrameStartTime) + "ms");
                }
            }
            // Cleared before notifyStartThread so the woken loop sees the queue as processable
            // again.
            segmentPlaying = false;
            notifyStartThread();
            return;
        }
        // Segments of other types are decoded asynchronously
        long startTime = System.currentTimeMillis();
        // Any other audio type goes to a new AudioDecodeTask. segmentPlaying stays true here, so
        // later segments wait until something clears it through setSegmentPlaying.
        segmentProcessor = null;
        segmentProcessor = new AudioDecodeTask();
        segmentProcessor.setSegment(segment);
        // One-element arrays so the DecodeCallback shares mutable counters with this call;
        // startTime is passed along with them.
        int[] lastIndex = {-1};
        int[] decodedCount = {0};
        segmentProcessor.setCallback(new DecodeCallback(this, lastIndex, startTime, decodedCount));
        segmentProcessor.startDecode();
    }

    /**
     * Obtain the voice list
     *
     * @return
     */
    public Set<HAEAiDubbingSpeaker> getSpeakers() {
        // Offline mode returns null rather than an empty set; copySpeakers turns that into an
        // empty list.
        if (offlineMode) {
            return null;
        }

        return SpeakerManager.getInstance().getSpeakers();
    }

    /**
     * A copy of the voice list, empty where getSpeakers has none (offline mode).
     */
    private ArrayList<HAEAiDubbingSpeaker> copySpeakers() {
        Set<HAEAiDubbingSpeaker> speakers = getSpeakers();
        return speakers == null ? new ArrayList<HAEAiDubbingSpeaker>() : new ArrayList<HAEAiDubbingSpeaker>(speakers);
    }

    /**
     * Obtain the list of voice packages
     */
    public List<HAEAiDubbingSpeaker> getSpeakersByLanguage(String language) {
        List<HAEAiDubbingSpeaker> speakersByLanguage = new ArrayList<>();
        if (offlineMode) {
            language = language.toLowerCase(Locale.ENGLISH);
        }

        // Get the local voice set
        List<HAEAiDubbingSpeaker> listSpeak = copySpeakers();
        // An empty list comes back when there are no speakers, the language is empty, or no
        // speaker uses that language.
        if (listSpeak.isEmpty() || TextUtils.isEmpty(language)) {
            return speakersByLanguage;
        }

        // Obtain all languages available in the local environment
        List<String> languages = getSpeakerLanguages();
        if (languages.isEmpty() || !languages.contains(language)) {
            return speakersByLanguage;
        }

        // Keeps each speaker whose language equals the requested one, in the iteration order of
        // the copied set.
        for (HAEAiDubbingSpeaker speaker : listSpeak) {
            if (TextUtils.equals(language, offlineMode ? speaker.getLanguage().toLowerCase(Locale.ENGLISH) : speaker.getLanguage())) {
                speakersByLanguage.add(speaker);
            }
        }

        return speakersByLanguage;
    }

    /**
     * Obtain the languages of all available speakers
     *
     * @return
     */
    public ArrayList<String> getSpeakerLanguages() {
        ArrayList<String> languages = new ArrayList<String>();
        ArrayList<HAEAiDubbingSpeaker> listSpeak = copySpeakers();
        // LinkedHashSet drops repeated languages but keeps first-seen order; speakers in en, zh,
        // en give the list [en, zh].
        Set<String> languageSet = new LinkedHashSet<String>();
        if (listSpeak.size() > 0) {
            for (HAEAiDubbingSpeaker item : listSpeak) {
                // The language in the offline scenario is lowercase
                languageSet.add(offlineMode ? item.getLanguage().toLowerCase(Locale.ENGLISH) : item.getLanguage());
            }
        }
        languages.addAll(languageSet);
        return languages;
    }

    /**
     * Obtain the descriptions of all languages of the available speakers
     *
     * @return
     */
    public ArrayList<String> getLanguages() {
        ArrayList<String> languages = new ArrayList<String>();
        ArrayList<HAEAiDubbingSpeaker> listSpeak = copySpeakers();
        // Same de-duplication, over language descriptions instead of language codes.
        Set<String> languageSet = new LinkedHashSet<String>();
        if (listSpeak.size() > 0) {
            for (HAEAiDubbingSpeaker item : listSpeak) {
                languageSet.add(item.getLanguageDesc());
            }
        }
        languages.addAll(languageSet);
        return languages;
    }

    /**
     * Obtain the number of voices
     *
     * @param language
     * @return
     */
    public int getSpeakerCount(String language) {
        return SpeakerManager.getInstance().getSpeakerCount(language, offlineMode);
    }

    /**
     * Set the voice
     *
     * @param speaker
     */
    public void setSpeaker(String speaker) {
        SpeakerManager.getInstance().loadSpeaker(new SpeakerTask(this, speaker));
    }

    /**
     * speech synthesis
     *
     * @param text
     * @param mode
     * @return : taskId
     */
    public String speak(String text, int mode) {
        // The task id is the current time in milliseconds followed by three random digits: time
        // 1234567890123 and digits 0, 4, 2 give "1234567890123042". If no SecureRandom algorithm
        // is available, the digits are absent and the id is just the time.
        long now = System.currentTimeMillis();

        char[] numberChar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
        StringBuilder sb = new StringBuilder(3);
        Random random = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                random = SecureRandom.getInstanceStrong();
            } else {
                random = SecureRandom.getInstance("SHA1PRNG");
            }
            for (int i = 0; i < 3; i++) {
                char c = numberChar[random.nextInt(10)];
                sb.append(c);
            }
        } catch (NoSuchAlgorithmException e) {
            SmartLog.i("Utils", "generateRandomString exception e: " + e.getMessage());
        }
        final String taskId = String.valueOf(now) + sb.toString();
        // After shutdown the id is still returned, with error 11304 already sent to the listener.
        if (!checkNotShutdown(taskId)) {
            return taskId;
        }
        String language = config.getLanguage();
        Set<HAEAiDubbingSpeaker> speakers = getSpeakers();
        // Only the first speaker whose language equals the configured language is examined, and it
        // decides the outcome; any text failure returns from inside the loop.
        if (speakers != null && speakers.size() != 0) {
            for (HAEAiDubbingSpeaker speaker : speakers) {
                if (!speaker.getLanguage().equals(language)) {
                    continue;
                }
                if (!TextUtils.isEmpty(text)) {
                    // Round-trips through UTF-8. A Java string only changes if it holds an
                    // unpaired surrogate, which encodes as '?', so such text is rejected as input
                    // error 11301.
                    if (text.equals(new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8))) {
                        // Bit 1 of mode is flush mode: a stop message is queued ahead of the new
                        // task.
                        if (isModeFlagSet(mode)) {
                            sendControlMessage(7);
                        }
                        // Bit 2 is stream input and bit 4 stream audio. Mode 2 fails below, mode 6
                        // is accepted, and mode 3 first queues the stop and then fails.
                        boolean isStreamInput = (mode & 2) == 2;
                        boolean isStreamAudio = (mode & 4) == 4;
                        if (isStreamInput && !isStreamAudio) {
                            Bundle bundle = new Bundle();
                            bundle.putString("taskId", taskId);
                            bundle.putInt("errId", 11301);
                            bundle.putString("errMsg", "Incorrect input mode.");
                            // Errors are posted to controllerHandler as message 8 rather than
                            // reported directly, and the id is still returned.
                            sendMessage(8, "0106", bundle);
                            return taskId;
                        }
                        SynthesisTask synthesisTask = new SynthesisTask.Builder()
                                .setTaskId(taskId)
                                .setText(text)
                                .setLanguage(config.getLanguage())
                                .setType(config.getType())
                                .setStreamInput(isStreamInput)
                                .setStreamAudio(isStreamAudio)
                                .setFlushMode(isModeFlagSet(mode))
                                .build();
                        // A flush-mode task is posted as message 4 100 ms after the stop queued
                        // above; other tasks are posted at once.
                        if (isModeFlagSet(mode)) {
                            Message message = Message.obtain();
                            message.what = 4;
                            message.obj = synthesisTask;
                            controllerHandler.sendMessageDelayed(message, 100);
                        } else {
                            Message message = Message.obtain();
                            message.what = 4;
                            message.obj = synthesisTask;
                            controllerHandler.sendMessage(message);
                        }
                        return taskId;
                    }
                    SmartLog.w(LOG, "Text not UTF-8");
                }
                // Reached for empty text or for text that failed the UTF-8 check.
                Bundle bundle = new Bundle();
                bundle.putString("taskId", taskId);
                bundle.putInt("errId", 11301);
                bundle.putString("errMsg", "Input text error.");
                sendMessage(8, "0106", bundle);
                return taskId;
            }
        }

        // Reached when no speaker's language equals the configured language, including a null or
        // empty speaker set.
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        bundle.putInt("errId", 11306);
        bundle.putString("errMsg", "Not supported on non-Huawei phones.");
        sendMessage(8, "0106", bundle);
        return taskId;
    }

    private boolean isModeFlagSet(int mode) {
        return (mode & 1) == 1;
    }

    /**
     * Updating the Audio Playback Mode
     */
    public void setAudioMode(int audioMode) {
        // Read into a local so the null check and the call use the same reference.
        AudioOutput output = audioOutput;
        if (output != null) {
            output.setAudioMode(audioMode);
        }
    }

    /**
     * Dynamic Update Configuration
     *
     * @param ttsConfig
     */
    public void updateConfig(HAEAiDubbingConfig ttsConfig) {
        if (ttsConfig == null) {
            return;
        }

        // A type change in online mode stops current work, then switches the current speaker and
        // audio format before the new values are attached.
        if (!offlineMode && ttsConfig.getType() != config.getType()) {
            stop();
            String type = SpeakerManager.getSpeakerName(ttsConfig.getType());
            AudioFormatConfig format = new AudioFormatConfig().setEncoding(AudioFormat.ENCODING_PCM_16BIT);
            SpeakerManager.getInstance().setCurrentSpeaker(type);

            // Audio Output Initialization
            audioOutput.setFormat(format
                    .setSampleRate(16000)
                    .setChannelConfig(AudioFormat.CHANNEL_OUT_MONO)
                    .setMode(AudioTrack.MODE_STREAM)
                    .setStreamType(AudioManager.STREAM_MUSIC));
        }
        // The merged config then rebuilds engine settings with fixed pitch 100, sample rate 16000
        // and engine mode 0. The speaker is set and prepared in both modes, but only online mode
        // passes the settings to the synthesizer.
        config.attach(ttsConfig);
        VoiceEngineConfig ttsVoiceConfig = new VoiceEngineConfig()
                .setPitch(100)
                .setSpeed(config.getSpeed())
                .setVolume(config.getVolume())
                .setType(config.getType());
        String type = SpeakerManager.getSpeakerName(config.getType());
        SpeakerManager.getInstance().setCurrentSpeaker(type);
        // Text Engine Initialization
        ttsVoiceConfig.setSampleRate(16000);
        SpeakerManager.prepareSpeaker(ttsVoiceConfig.getType());
        ttsVoiceConfig.setEngineMode(0);
        if (!offlineMode) {
            synthesizer.setConfig(ttsVoiceConfig);
        }
    }

    /**
     * speech synthesis initialization
     */
    public void initialize() {
        // Initialization information sampling point reporting
        DubbingAnalytics.getInstance().init(HAEApplication.getInstance().getAppContext());

        // Online only: builds engine settings the same way as updateConfig and registers
        // synthesizerListener with the engine.
        if (!offlineMode) {
            // Text Engine
            VoiceEngineConfig ttsVoiceConfig = new VoiceEngineConfig()
                    .setType(config.getType())
                    .setPitch(100)
                    .setSpeed(config.getSpeed())
                    .setVolume(config.getVolume());
            String speaker = SpeakerManager.getSpeakerName(ttsVoiceConfig.getType());
            SpeakerManager.getInstance().setCurrentSpeaker(speaker);
            // Text Engine Initialization
            ttsVoiceConfig.setSampleRate(16000);
            SpeakerManager.prepareSpeaker(ttsVoiceConfig.getType());
            ttsVoiceConfig.setEngineMode(0);
            synthesizer.setListener(synthesizerListener);
            synthesizer.setConfig(ttsVoiceConfig);

            // Translates engine codes into the error ids reported to the listener; several engine
            // codes share one id, and a few pass through unchanged.
            errorCodeMap.put(7001, 11306);
            errorCodeMap.put(7010, 11307);
            errorCodeMap.put(401, 11307);
            errorCodeMap.put(7002, 11301);
            errorCodeMap.put(7003, 11304);
            errorCodeMap.put(7008, 11304);
            errorCodeMap.put(7009, 11304);
            errorCodeMap.put(7006, 11304);
            errorCodeMap.put(7011, 11306);
            errorCodeMap.put(7005, 11303);

            errorCodeMap.put(100, 11304);

            errorCodeMap.put(101, 11304);
            errorCodeMap.put(102, 11304);
            errorCodeMap.put(103, 11398);
            errorCodeMap.put(104, 11302);
            errorCodeMap.put(105, 11302);
            errorCodeMap.put(198, 11398);
            errorCodeMap.put(199, 11399);

            errorCodeMap.put(80005, 80005);
            errorCodeMap.put(2002, 2002);

            errorCodeMap.put(2039, 1012);
            errorCodeMap.put(1011, 4010);
            errorCodeMap.put(1012, 4011);
        }

        // Audio Output
        audioOutput.setListener(engineListener);

        // Audio Output Initialization
        audioOutput.init();

        // Warning codes are mapped the same way, in both modes.
        warningCodeMap.put(299, 11399);
        warningCodeMap.put(202, 11305);
        warningCodeMap.put(200, 11305);
        warningCodeMap.put(201, 11305);

        // The ControllerThread starts first; notifyStartThread waits on its latch until its looper
        // and handler exist, then posts message 2 to begin the loop.
        controllerThread = new ControllerThread();
        TaskExecutor.getInstance().execute(controllerThread);
        notifyStartThread();

        // Create a child thread
        handlerThread = new HandlerThread("ControllerThread");
        handlerThread.start();
        controllerHandler = new MessageHandler(this, handlerThread.getLooper());
    }

    private void notifyStartThread() {
        // Set before anything else so the loop this call may start does not exit at once.
        running = true;
        ControllerThread thread = controllerThread;
        if (thread != null) {
            // Blocks until ControllerThread has created its handler, and yields null after
            // shutdown.
            Handler handler = thread.awaitHandler();
            // Posts message 2 unless one is already queued, so repeated wake-ups do not pile up
            // loop starts.
            if (handler != null && !handler.hasMessages(2)) {
                handler.sendEmptyMessage(2);
            }
        }

        lock.lock();
        try {
            // quietMode true means the loop is awake rather than waiting, so the signal is
            // skipped; the loop re-checks its conditions before it waits again.
            if (quietMode) {
                return;
            }
            SmartLog.d(LOG, "notifyStartThread");
            condition.signal();
        } finally {
            lock.unlock();
        }
    }

    private void sendMessage(int what, Object obj, Bundle bundle) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        message.setData(bundle);
        controllerHandler.sendMessage(message);
    }

    private void addSegment(AudioSegment segment) {
        String taskId = segment.getTaskId();
        // Segments of tasks no longer in taskHistory, for example after clearData, are discarded
        // before queueing.
        if (!isTaskExist(taskId)) {
            SmartLog.d(LOG, "addSegment Task " + taskId + " has been clear, no need add audio");
            return;
        }
        boolean isSuccess = audioSegmentQueue.offer(segment);
        SmartLog.d(LOG, "queueOfAudioSegment size: " + audioSegmentQueue.size() + ", isSuccess = " + isSuccess);
        // Wakes the loop so the new segment is picked up.
        notifyStartThread();
    }

    // Static accessors used by the controller's helper classes

    public static boolean hasPendingSegment(SpeechSynthesisController controller) {
        // A segment can be handled when the queue is non-empty and none is marked as playing. The
        // static accessors from here on expose private fields to helper classes, and each setter
        // returns the value it was given.
        return !controller.audioSegmentQueue.isEmpty() && !controller.segmentPlaying;
    }

    public static void startNextTask(SpeechSynthesisController controller) {
        // Does nothing once clearData or shutdown has cleared running.
        if (controller.running) {
            SynthesisTask task = controller.eventManager.poll();
            if (task != null) {
                // In offline mode the task is taken off the queue but no synthesis is started
                // here.
                if (!controller.offlineMode) {
                    controller.synthesizer.startSynthesis(task);
                }
                // Marks the start time for the first-frame latency log in processSegment.
                controller.firstFrameStartTime = System.currentTimeMillis();
                controller.firstFrame = true;
                Bundle bundle = new Bundle();
                bundle.putString("language", task.getLanguage());
                bundle.putInt("textLen", task.getText().length());
                bundle.putInt("type", controller.config.getType());
                bundle.putString("format", "wav");
                bundle.putString("tempo", String.valueOf(controller.config.getSpeed()));
                bundle.putString("volume", String.valueOf(controller.config.getVolume()));
                // actionType is true when the input is not streamed.
                bundle.putBoolean("actionType", !task.isStreamInput());
                DubbingAnalytics.getInstance().onEvent(task.getTaskId(), 0, bundle);
            }
        }
    }

    public static SynthesisListener getListener(SpeechSynthesisController controller) {
        return controller.listener;
    }

    public static void notifyStart(SpeechSynthesisController controller) {
        controller.notifyStartThread();
    }

    public static boolean isAudioDrain(SpeechSynthesisController controller) {
        return controller.audioDrain;
    }

    public static Map getWarningCodeMap(SpeechSynthesisController controller) {
        return controller.warningCodeMap;
    }

    public static void resetData(SpeechSynthesisController controller) {
        controller.clearData();
    }

    public static HAEAiDubbingConfig getConfig(SpeechSynthesisController controller) {
        return controller.config;
    }

    public static boolean setAudioDrain(SpeechSynthesisController controller, boolean audioDrain) {
        controller.audioDrain = audioDrain;
        return audioDrain;
    }

    public static boolean setFirstFrame(SpeechSynthesisController controller, boolean firstFrame) {
        controller.firstFrame = firstFrame;
        return firstFrame;
    }

    public static boolean isShutdown(SpeechSynthesisController controller) {
        return controller.shutdown;
    }

    public static long getFirstFrameStartTime(SpeechSynthesisController controller) {
        return controller.firstFrameStartTime;
    }

    public static boolean setQuietMode(SpeechSynthesisController controller, boolean quietMode) {
        controller.quietMode = quietMode;
        return quietMode;
    }

    public static boolean isRunning(SpeechSynthesisController controller) {
        return controller.running;
    }

    public static boolean isFirstFrame(SpeechSynthesisController controller) {
        return controller.firstFrame;
    }

    public static boolean setEngineFree(SpeechSynthesisController controller, boolean engineFree) {
        controller.engineFree = engineFree;
        return engineFree;
    }

    public static Lock getLock(SpeechSynthesisController controller) {
        return controller.lock;
    }

    public static Condition getCondition(SpeechSynthesisController controller) {
        return controller.condition;
    }

    public static Map getErrorCodeMap(SpeechSynthesisController controller) {
        return controller.errorCodeMap;
    }

    public static void enqueueSegment(SpeechSynthesisController controller, AudioSegment segment) {
        controller.addSegment(segment);
    }

    public static boolean setSegmentPlaying(SpeechSynthesisController controller, boolean segmentPlaying) {
        controller.segmentPlaying = segmentPlaying;
        return segmentPlaying;
    }

    public static int getState(SpeechSynthesisController controller) {
        return controller.state;
    }

    public static int setState(SpeechSynthesisController controller, int state) {
        controller.state = state;
        return state;
    }

    public static void addTask(SpeechSynthesisController controller, SynthesisTask task) {
        // The task is queued for the loop and recorded in taskHistory with its text length; later
        // segments for it are accepted only while this entry exists.
        SmartLog.d(LOG, "eventManager size[" + controller.eventManager.add(task) + "]");
        synchronized (controller.taskHistory) {
            controller.taskHistory.put(task.getTaskId(), task.getText().length());
        }
        DubbingAnalytics.getInstance().onTaskAdded(task.getTaskId());
    }

    public static void processNextSegment(SpeechSynthesisController controller) {
        controller.processSegment();
    }

    public static boolean isReadyToStart(SpeechSynthesisController controller) {
        return controller.isReadyToStartSynthesis();
    }

    public class ControllerThread implements Runnable {
        private ControllerHandler handler;
        /**
         * Counted down once run has created the handler, so awaitHandler can wait for it.
         */
        private final CountDownLatch latch = new CountDownLatch(1);

        /**
         * await the handler
         * @return ControllerHandler
         */
        public ControllerHandler awaitHandler() {
            try {
                // If the wait is interrupted it ends early and handler may still be null, which
                // notifyStartThread checks for.
                latch.await();
            } catch (InterruptedException e) {
                SmartLog.i(LOG, "Exception:" + e.getMessage());
            }
            // After shutdown no handler is handed out, so no message 2 is posted.
            if (isShutdown(SpeechSynthesisController.this)) {
                return null;
            }
            return handler;
        }

        @Override
        public void run() {
            Looper.prepare();
            // Created after Looper.prepare on this thread, so the handler is bound to this
            // thread's looper; the constructor argument is ignored.
            handler = new ControllerHandler(null);
            latch.countDown();
            Looper.loop();
        }
    }

    public class ControllerHandler extends Handler {
        public ControllerHandler(SynthesisCallbackImpl ignored) {}

        @Override
        public void handleMessage(Message message) {
            SmartLog.i(LOG, "ControllerHandler handleMessage: " + message.what);
            // Only message 2 starts the loop; other codes are only logged.
            if (message.what != 2) {
                return;
            }
            SpeechSynthesisController controller = SpeechSynthesisController.this;
            // Runs on the ControllerThread until running is cleared or shutdown is set, keeping
            // its looper busy for that whole time.
            while (isRunning(controller) && !isShutdown(controller)) {
                getLock(controller).lock();
                try {
                    // Wait until a task can be started or a segment can be processed
                    while (!isReadyToStart(controller) && !hasPendingSegment(controller) && !isShutdown(controller)) {
                        SmartLog.d(LOG, "ControllerHandler: TtsConstants.MSG_PROCESS_TTS_EVENT waiting");
                        try {
                            setQuietMode(controller, false);
                            getCondition(controller).await();
                            setQuietMode(controller, true);
                        } catch (InterruptedException e) {
                            SmartLog.d(LOG, "ControllerHandler: await failed " + e.getMessage());
                        }
                    }
                    // Exits when running was cleared during the wait, for example by clearData.
                    if (!isRunning(controller)) {
                        break;
                    }
                    // Starting a task takes priority over handling a segment when both are
                    // possible.
                    if (isReadyToStart(controller)) {
                        startNextTask(controller);
                    } else if (hasPendingSegment(controller)) {
                        processNextSegment(controller);
                    } else {
                        SmartLog.e(LOG, "It should never go here!!");
                    }
                } finally {
                    getLock(controller).unlock();
                }
            }
            SmartLog.i(LOG, "ControllerHandler run over");
            // After shutdown this looper is quit, which ends ControllerThread's run.
            if (isShutdown(controller)) {
                Looper.myLooper().quit();
            }
        }
    }

    /**
     * callback of task running status
     */
    public interface SynthesisListener {
        /**
         * Callback Task Started
         *
         * @param taskId
         */
        public void onStart(String taskId);

        /**
         * Callback Task Paused
         *
         * @param taskId
         */
        public void onPause(String taskId);

        /**
         * Callback Task Restored
         *
         * @param taskId
         */
        public void onResume(String taskId);

        /**
         * Callback Task Stopped
         *
         * @param taskId
         */
        public void onStop(String taskId);

        /**
         * Speech synthesis ended
         *
         * @param taskId
         * @param interrupted
         */
        public void onEnd(String taskId, boolean interrupted);

        /**
         * task interruption status
         *
         * @param taskId
         * @param interrupted
         */
        public void onInterrupt(String taskId, boolean interrupted);

        /**
         * Initialization callback
         *
         * @param speakers
         * @param languages
         * @param ttsTypes
         */
        public void onInit(List<HAEAiDubbingSpeaker> speakers, List<String> languages, List<String> ttsTypes);

        /**
         * synthesized audio stream
         *
         * @param taskId
         * @param ttsAudio audio stream
         * @param idx index of audio stream
         * @param range : the start sentence number to the end sentence number
         * @param bundle
         */
        public void onAudio(String taskId, HAEAiDubbingAudioInfo ttsAudio, int idx, Pair<Integer, Integer> range, Bundle bundle);

        /**
         * Synthesis Progress
         *
         * @param taskId
         * @param start text start
         * @param end text end
         */
        public void onProgress(String taskId, int start, int end);

        /**
         * synthetic warning
         *
         * @param taskId
         * @param warn
         */
        public void onWarn(String taskId, HAEAiDubbingWarn warn);

        /**
         * synthesis error
         *
         * @param taskId
         * @param error
         */
        public void onError(String taskId, HAEAiDubbingError error);

        /**
         * Task Completed
         *
         * @param taskId
         */
        public void onFinish(String taskId);
    }
}
