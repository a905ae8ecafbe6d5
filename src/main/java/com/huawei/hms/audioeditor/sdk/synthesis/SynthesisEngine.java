/*
 * Sends text-to-speech requests to a cloud endpoint and streams the synthesized audio back through
 * a listener. startSynthesis builds a request from the current settings and the task text,
 * registers a per-task HttpClient in the clients map, and queues a RequestRunnable; the runnable
 * calls processRequest, which posts JSON and reads header-plus-payload segments from the response.
 * processRequest reports a start message (0), text ranges (2), audio segments and a finish message
 * (1). stopSynthesis marks every registered task cancelled, releases its client and empties the
 * map. The map is shared between callers, executor threads and stopSynthesis, so its updates lock
 * on the map itself.
 */
package com.huawei.hms.audioeditor.sdk.synthesis;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.common.network.http.ability.component.init.HVIAbilitySDK;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common.ChannelUtil;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud.AiDubbingErrorResponse;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud.AiDubbingRequest;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud.AiDubbingResponseHeader;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud.RequestAiDubbingConfig;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud.RequestAiDubbingInput;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;


public class SynthesisEngine extends BaseEngine {
    /**
     * Maps a task id to the HttpClient created for it; puts, iteration, clearing and removal all
     * lock on this map.
     */
    private final Map<String, HttpClient> clients = new HashMap<>();

    /**
     * Request-side copy of the audio settings that is sent to the cloud; setConfig fills it from
     * audioConfig, and startSynthesis overwrites its output format.
     */
    private RequestAiDubbingConfig config = new RequestAiDubbingConfig();

    /**
     * Replaced on every startSynthesis call and used only to build that call's request.
     */
    private RequestAiDubbingInput dubbingInput;

    public SynthesisEngine() {
        // These defaults go only into audioConfig; the request-side config is filled from them
        // only when setConfig is called.
        audioConfig = new ChannelUtil().withType(1)
            .withPitch(100)
            .withSampleRate(16000)
            .withSpeed(100)
            .withVolume(100);
    }

    /**
     * Runs one task to completion on the calling thread and reports every outcome through the
     * listener. The early returns for bad JSON and for a null response happen before any response
     * exists, so only the paths that received a response reach the close at the end.
     */
    private void processRequest(HttpClient client, SynthesisTask event, AiDubbingRequest request) {
        String streamId = event.getTaskId();
        String requestJson;
        try {
            requestJson = request.toJson().toString();
            SmartLog.d("SynthesisEngine", "requestJson:" + requestJson);
        } catch (JSONException e) {
            // A serialization failure and an empty JSON string both end the task with code 103
            // before any network call.
            sendErrorResult(streamId, 103, "get Json string wrong");
            return;
        }
        if (TextUtils.isEmpty(requestJson)) {
            SmartLog.e("SynthesisEngine", "RequestJson is empty");
            sendErrorResult(streamId, 103, "input is empty");
            return;
        }
        long startTime = System.currentTimeMillis();
        NetworkResult networkResult;
        // Async tasks post concurrently; synchronous ones lock on the engine, so only one
        // non-async post per engine is in flight. The lock covers the post alone, not the stream
        // reading that follows.
        if (event.isAsync()) {
            networkResult = HttpClientManager.getInstance()
                .post(client, "/v1/audioeditor/gateway/ai/emotiontts", requestJson);
        } else {
            synchronized (this) {
                networkResult = HttpClientManager.getInstance()
                        .post(client, "/v1/audioeditor/gateway/ai/emotiontts", requestJson);
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        SmartLog.d("SynthesisEngine", "Network request duration:" + duration);
        Response response = networkResult.getResponse();
        // A null response means no HTTP response came back; errorType 1, 2 and 4 map to code 198,
        // 3 maps to 104, and anything else maps to 105. No finish message is sent on this path.
        if (response == null) {
            SmartLog.e("SynthesisEngine", "Speech synthesis request failed!");
            int errorType = networkResult.getErrorType();
            switch (errorType) {
                case 2:
                    sendErrorResult(streamId, 198, "the call has already been executed");
                    break;
                case 3:
                    sendErrorResult(streamId, 104, "The network is unavailable.");
                    break;
                case 4:
                    sendErrorResult(streamId, 198, "Socket connection timed out.");
                    break;
                case 1:
                    sendErrorResult(streamId, 198, "Failed to receive streams."
                        + "Reason: " + networkResult.getReason());
                    break;
                default:
                    sendErrorResult(streamId, 105, "network no response");
                    break;
            }
            return;
        }
        // A successful status can still carry either a segment stream or an error body; a
        // non-stream body goes to handleErrorResponse, with 199 as the fallback.
        if (response.isSuccessful()) {
            CloudResponseParser parser = new CloudResponseParser(response);
            if (parser.isStream()) {
                // Loop state: header is the last header with a new text range, lastStartIndex and
                // lastEndIndex hold that range, lastSegment holds a 432-byte tail, and
                // segmentIndex starts at -1 so the first pass is 0.
                AiDubbingResponseHeader header = null;
                int lastStartIndex = 0;
                int lastEndIndex = 0;
                byte[] lastSegment = null;
                int segmentIndex = -1;
                boolean last = false;
                boolean reachedLimitation = false;
                int concatNum = 0;
                boolean isCompleted;
                try {
                    // Each pass reads one header and its payload; cancellation is checked only
                    // between passes, so a segment already being read is finished first.
                    while (!last && !isTaskCancelled(streamId)) {
                        segmentIndex++;
                        // The start message goes out on the first pass, before any header is read.
                        if (segmentIndex == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("playExter", event.isPlayExternal());
                            sendMessage(event.getTaskId(), 0, bundle);
                        }
                        AiDubbingResponseHeader responseHeader = parser.readHeader();
                        // An error header reports 102 but does not stop the loop; the continue
                        // skips the payload read and the range update, and the loop ends only if
                        // this header had hasMore 0.
                        if (responseHeader.getErrCode() != 0 || responseHeader.getReplyType() != 0) {
                            SmartLog.e("SynthesisEngine", "Error happened during processing this request: "
                                + "getErrCode=" + responseHeader.getErrCode()
                                + " getReplyType = " + responseHeader.getReplyType());
                            sendErrorResult(streamId, 102, "An audio segment is abnormal.");
                            last = responseHeader.getHasMore() == 0;
                            continue;
                        }
                        // A range message is sent only when the start or the length differs from
                        // the previous header's, so repeated headers for the same text send one
                        // message. Example: start 5, len 12 gives startIndex 5, endIndex 17.
                        if (header == null || responseHeader.getTextStartIndex() != header.getTextStartIndex()
                            || responseHeader.getTextLen() != header.getTextLen()) {
                            lastStartIndex = responseHeader.getTextStartIndex();
                            lastEndIndex = responseHeader.getTextStartIndex() + responseHeader.getTextLen();
                            header = responseHeader;
                            SmartLog.i("SynthesisEngine", "TtsResponseHeader start=" + responseHeader.getTextStartIndex()
                                + " len = " + responseHeader.getTextLen());
                            if (!event.isPlayExternal()) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("startIndex", lastStartIndex);
                                bundle.putInt("endIndex", lastEndIndex);
                                bundle.putBoolean("playExter", event.isPlayExternal());
                                sendMessage(streamId, 2, bundle);
                            }
                        }
                        byte[] audioBuffer;
                        switch (audioConfig.getFormat()) {
                            case 0:
                                // The first segment is split into 2000-byte chunks, each sent with
                                // its own index. Example: replyLen 4500 gives count 2 and res 500,
                                // so chunks at indices 0 and 1 of 2000 bytes, then 500 bytes at
                                // index 2, and the next pass starts at 3. When res is 0 an empty
                                // read and send still happen.
                                if (segmentIndex == 0) {
                                    int count = responseHeader.getReplyLen() / 2000;
                                    int res = responseHeader.getReplyLen() % 2000;
                                    for (int i = 0; i < count; i++) {
                                        audioBuffer = parser.readBytes(2000);
                                        sendAudioSegment(event, audioBuffer, 2,
                                            lastStartIndex, lastEndIndex, segmentIndex);
                                        segmentIndex++;
                                    }
                                    audioBuffer = parser.readBytes(res);
                                    sendAudioSegment(event, audioBuffer, 2,
                                        lastStartIndex, lastEndIndex, segmentIndex);
                                } else {
                                    // Later segments are read whole, and the read is timed for the
                                    // bandwidth check.
                                    long requestStartTime = System.currentTimeMillis();
                                    audioBuffer = parser.readBytes(responseHeader.getReplyLen());
                                    long requestEndTime = System.currentTimeMillis();
                                    // warn once when a segment takes longer to download than to play
                                    if (!reachedLimitation) {
                                        // Milliseconds of audio at 32000 bytes per second,
                                        // truncated: 16000 bytes gives 500 ms. If that read took
                                        // 600 ms, code 113001 is reported once, and
                                        // reachedLimitation stops further checks for this task.
                                        long audioDuration = audioBuffer.length * 1000 / 32000;
                                        long requestDuration = requestEndTime - requestStartTime;
                                        if (audioDuration < requestDuration) {
                                            SmartLog.w("SynthesisEngine", "The current bandwidth is insufficient."
                                                + "audioDuration[" + audioDuration
                                                + "],requestDuration[" + requestDuration + "]");
                                        }
                                        if (audioDuration < requestDuration) {
                                            if (listener != null) {
                                                listener.onWarning(streamId, 113001,
                                                    "Insufficient network bandwidth");
                                            }
                                            reachedLimitation = true;
                                        }
                                    }
                                    sendAudioSegment(event, audioBuffer, 2,
                                        lastStartIndex, lastEndIndex, segmentIndex);
                                }
                                break;
                            case 1:
                                // For format 1, chinese and english payloads are forwarded as
                                // read; any other language goes through the overlap stitching
                                // below.
                                if (event.getLanguage().equals("chinese") || event.getLanguage().equals(
                                    "english")) {
                                    audioBuffer = parser.readBytes(responseHeader.getReplyLen());
                                    sendAudioSegment(event, audioBuffer, 9,
                                        lastStartIndex, lastEndIndex, segmentIndex);
                                } else {
                                    // After the first segment, the previous segment's saved
                                    // 432-byte tail is prepended. Example: a new 800-byte payload
                                    // is sent as 1232 bytes, and its last 432 bytes are kept for
                                    // the next one. A payload of 432 bytes or fewer leaves the new
                                    // tail all zeros.
                                    if (concatNum != 0) {
                                        byte[] segmentBytes = parser.readBytes(responseHeader.getReplyLen());
                                        byte[] audioBufferNew;
                                        audioBufferNew = new byte[lastSegment.length + segmentBytes.length];
                                        System.arraycopy(lastSegment, 0, audioBufferNew, 0, lastSegment.length);
                                        System.arraycopy(segmentBytes, 0, audioBufferNew, lastSegment.length, segmentBytes.length);
                                        // keep the tail of this segment to prefix the next one
                                        lastSegment = new byte[432];
                                        if (segmentBytes.length > 432) {
                                            System.arraycopy(segmentBytes, segmentBytes.length - 432,
                                                lastSegment, 0, 432);
                                        }
                                        sendAudioSegment(event, audioBufferNew, 9,
                                            lastStartIndex, lastEndIndex, segmentIndex);
                                        // On the final segment the stitching state resets, so a
                                        // later stream would start unprefixed.
                                        if (responseHeader.getHasMore() == 0) {
                                            lastSegment = null;
                                            concatNum = 0;
                                        }
                                    } else {
                                        // concatNum only moves from 0 to 1 here and acts as a flag
                                        // that a saved tail exists; the first segment is sent
                                        // without a prefix.
                                        concatNum++;
                                        lastSegment = new byte[432];
                                        audioBuffer = parser.readBytes(responseHeader.getReplyLen());
                                        if (audioBuffer.length > 432) {
                                            System.arraycopy(audioBuffer, audioBuffer.length - 432,
                                                lastSegment, 0, 432);
                                        }
                                        sendAudioSegment(event, audioBuffer, 9,
                                            lastStartIndex, lastEndIndex, segmentIndex);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        // hasMore 0 in the header ends the loop after this segment's payload has
                        // been sent.
                        last = responseHeader.getHasMore() == 0;
                        SmartLog.d("SynthesisEngine", "Has more segment? " + !last);
                    }
                    // False only when cancellation stopped the loop before the last header
                    // arrived; an I/O failure sets it false in the catch after reporting 100.
                    isCompleted = !(isTaskCancelled(streamId) && !last);
                } catch (IOException e) {
                    SmartLog.e("SynthesisEngine", "while getting the buffer, catch an exception: "
                        + e.getClass().getSimpleName() + " " + e.getMessage());
                    sendErrorResult(streamId, 100, "An I/O exception occurred when parsing audio streams.");
                    isCompleted = false;
                }
                // The finish message is sent after every stream, whether it completed, was
                // cancelled or failed with I/O, with interrupted set to the opposite of
                // isCompleted.
                Bundle bundle = new Bundle();
                bundle.putBoolean("interrupted", !isCompleted);
                bundle.putBoolean("playExter", event.isPlayExternal());
                sendMessage(event.getTaskId(), 1, bundle);
            } else {
                if (!handleErrorResponse(event, parser)) {
                    sendErrorResult(event.getTaskId(), 199, "Unknown Error.");
                }
            }
        } else {
            // For a failing status, a parsed cloud error code is reported first; otherwise the
            // HTTP status itself becomes the error code, and the same happens if parsing throws a
            // NullPointerException.
            try {
                if (!handleErrorResponse(event, new CloudResponseParser(response))) {
                    SmartLog.e("SynthesisEngine", "HTTP ERROR:" + response.getCode());
                    int cloudHttpResponseCode = response.getCode();
                    sendErrorResult(event.getTaskId(), cloudHttpResponseCode, "http error.");
                }
            } catch (NullPointerException exception) {
                SmartLog.e("SynthesisEngine", "handleRequest onFailure" + exception.getMessage());
                sendErrorResult(event.getTaskId(), response.getCode(), "http error.");
            }
        }
        try {
            // A failure to close is only logged and does not change what was reported.
            response.close();
        } catch (IOException e) {
            SmartLog.e("SynthesisEngine", "response close failed!");
        }
    }

    /**
     * Sets up the rest client only when it is not already set up, then evicts every pooled
     * NetworkKit connection, so the next requests open new connections.
     */
    private static void initNetwork() {
        Context context = HAEApplication.getInstance().getAppContext();
        if (!HVIAbilitySDK.isRestClientInit()) {
            HVIAbilitySDK.initRestClient(context);
        }
        NetworkKit.getInstance().evictAllConnections();
    }

    public static void warmUpNetwork() {
        initNetwork();
    }

    public void stopSynthesis() {
        SmartLog.i("SynthesisEngine", "stopSpeechSynthesis taskRecording:" + clients.size());
        synchronized (clients) {
            // The connection reset runs on its own thread, so stopSynthesis does not wait for it.
            new Thread(SynthesisEngine::warmUpNetwork).start();
            // Each task is marked cancelled before its client is released, so sendErrorResult
            // drops any error the failing read then raises, and the stream loop stops at its next
            // check. Clearing the map keeps RequestRunnable from sending a second onCancel.
            for (Map.Entry<String, HttpClient> entry : clients.entrySet()) {
                cancelledTasks.add(entry.getKey());
                HttpClientManager.getInstance().release(entry.getValue());
                if (listener != null) {
                    listener.onCancel(entry.getKey());
                }
            }
            clients.clear();
        }
    }

    /**
     * Both static accessors return the same listener field and let RequestRunnable reach the
     * engine's state.
     */
    public static SynthesisListener getListener(SynthesisEngine engine) {
        return engine.listener;
    }

    public static SynthesisListener getListenerRef(SynthesisEngine engine) {
        return engine.listener;
    }

    /**
     * Lets RequestRunnable call the private processRequest on its engine.
     */
    public static void runRequest(SynthesisEngine engine, HttpClient client, SynthesisTask event,
        AiDubbingRequest request) {
        engine.processRequest(client, event, request);
    }

    public static Map<String, HttpClient> getClients(SynthesisEngine engine) {
        return engine.clients;
    }

    /**
     * Stores the caller's object by reference, so later changes to it, including the setFormat(0)
     * in startSynthesis, affect audioConfig directly. The request-side config is only updated when
     * setConfig is called again.
     */
    public void setConfig(ChannelUtil config) {
        audioConfig = config;
        this.config.setType(audioConfig.getType())
            .setPitch(audioConfig.getPitch())
            .setSpeed(audioConfig.getSpeed())
            .setVolume(audioConfig.getVolume())
            .setOutputEncoderFormat(audioConfig.getFormat())
            .setSampleRate(audioConfig.getSampleRate());
    }

    public ChannelUtil getConfig() {
        return audioConfig;
    }

    /**
     * onStart fires on the caller's thread before the request is queued.
     */
    public void startSynthesis(SynthesisTask event) {
        SmartLog.d("SynthesisEngine", "startSpeechSynthesis|event=" + event);
        if (listener != null) {
            listener.onStart(event.getTaskId());
        }
        VoiceTypeHolder.setType(audioConfig.getType());
        // The format is forced to 0 in both audioConfig and config, so every request asks for
        // format 0.
        audioConfig.setFormat(0);
        config.setOutputEncoderFormat(audioConfig.getFormat());
        dubbingInput = new RequestAiDubbingInput(event.getText(), event.getLanguage());
        AiDubbingRequest request = new AiDubbingRequest(dubbingInput, config);
        HttpClient client = HttpClientManager.getInstance().newClient();
        // The client is registered before the task is queued, so a stopSynthesis call made right
        // after can already cancel it.
        synchronized (clients) {
            clients.put(event.getTaskId(), client);
        }
        SynthesisEngine.RequestRunnable task = new SynthesisEngine.RequestRunnable(client, event, request);
        TaskExecutor.getInstance().execute(task);
    }

    public static boolean isCancelled(SynthesisEngine engine, String taskId) {
        return engine.isTaskCancelled(taskId);
    }

    /**
     * Returns true only when an error body was parsed and its retCode is numeric, after reporting
     * that code. It returns false for a null body, an IOException or a non-numeric code, and
     * reports nothing in those cases, leaving the fallback code to the caller.
     */
    private boolean handleErrorResponse(SynthesisTask event, CloudResponseParser parser) {
        final String streamId = event.getTaskId();
        try {
            final AiDubbingErrorResponse errorResponse = parser.parseError();
            SmartLog.d("SynthesisEngine", "TtsErrorResponse is " + errorResponse);
            if (errorResponse != null) {
                SmartLog.e("SynthesisEngine", "Cloud error code = " + errorResponse.getRetCode());
                sendErrorResult(streamId, Integer.parseInt(errorResponse.getRetCode()), errorResponse.getRetMsg());
                return true;
            } else {
                SmartLog.e("SynthesisEngine", "Unresolvable error.");
            }
        } catch (IOException e) {
            SmartLog.e("SynthesisEngine", "getErrResponse failed" + e.getMessage());
        } catch (NumberFormatException e) {
            SmartLog.e("SynthesisEngine", "The error code returned by the cloud cannot be identified.");
        }
        return false;
    }
    
    /**
     * Errors are dropped when there is no listener or the task is cancelled, so a stopped task
     * gets onCancel and no error after it.
     */
    private void sendErrorResult(String streamId, int errCode, String message) {
        if (listener == null) {
            SmartLog.w("SynthesisEngine", "sendErrorResult listener has been clear");
            return;
        }
        if (isTaskCancelled(streamId)) {
            return;
        }
        listener.onError(streamId, errCode, message);
    }

    /**
     * Holds one task's client, task and request for the executor; the field named listener holds
     * the SynthesisTask, not a callback.
     */
    public class RequestRunnable implements Runnable {
        private HttpClient client;

        private SynthesisTask listener;

        private String taskId;

        private AiDubbingRequest request;

        public RequestRunnable(HttpClient client, SynthesisTask event, AiDubbingRequest request) {
            this.client = client;
            this.listener = event;
            this.taskId = event.getTaskId();
            this.request = request;
        }

        @Override
        public void run() {
            // A task cancelled before the executor ran it is skipped, because stopSynthesis has
            // already released its client and removed its entry.
            if (isCancelled(SynthesisEngine.this, taskId)) {
                return;
            }
            runRequest(SynthesisEngine.this, client, listener, request);
            // After processRequest returns, a task still in the map gets onCancel, and its client
            // is released and removed under the map lock. Either this block or stopSynthesis
            // releases a given client, never both.
            synchronized (getClients(SynthesisEngine.this)) {
                if (getClients(SynthesisEngine.this).containsKey(taskId)) {
                    // for cancel callback
                    if (getListenerRef(SynthesisEngine.this) != null) {
                        getListener(SynthesisEngine.this).onCancel(taskId);
                    }
                    HttpClientManager.getInstance().release(getClients(SynthesisEngine.this).get(taskId));
                    getClients(SynthesisEngine.this).remove(taskId);
                }
            }
        }
    }
}
