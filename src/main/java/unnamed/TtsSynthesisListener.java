package unnamed;

import android.media.MediaRecorder;
import android.os.Handler;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.hihonor.hm.common.report.db.entity.StatInfo;
import com.hihonor.hm.common.report.StatReporter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One holder class for several small jobs, each using its own fields (they are typed Object where
 * the jobs keep different things under one name):
 * - text to speech (TextToAudioFragment): the synthesized PCM of an utterance goes to
 *   outputDir/utteranceId.pcm; the handler hears 101 (started, with the path), 103 (done) and 104
 *   (failed, with the message);
 * - noise meter (NoiseFragment): pollAmplitude reads mediaRecorder's level as dB, hands it to the
 *   handler (what 0) and polls again with pollTask 100 ms later;
 * - web page cache (SonicSessionConnection): output is the URLConnection, connect/getHeaders/
 *   getStream read it;
 * - analytics event (new(reporter, module, eventId)): count and duration stats collect in output,
 *   reportStats hands them to the reporter (DispatchRunnable6 kind 23).
 */
public final class TtsSynthesisListener implements SpeechSynthesizerListener {
    public Object handler;
    public Object preferences;
    public Object output;
    public Object reporter;
    public Object mediaRecorder;
    public Runnable pollTask;
    public String outputDir;
    public String outputPath;
    public String module;
    public String eventId;
    public FileOutputStream pcmStream;
    private boolean writeFailed;

    public TtsSynthesisListener() {
    }

    public TtsSynthesisListener(StatReporter reporter, String module, String eventId) {
        this.reporter = reporter;
        this.module = module;
        this.eventId = eventId;
        this.output = new ArrayList<StatInfo>();
    }

    // ---- analytics event

    public final void addCountStat(String dimension, String value) {
        ((ArrayList) output).add(StatInfo.newCount(module, eventId, dimension, value));
    }

    public final void addDurationStat(String name, long value) {
        ((ArrayList) output).add(StatInfo.newSum(module, eventId, name, value));
    }

    public final void reportStats() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new DispatchRunnable6(this, 23));
        executor.shutdown();
    }

    // ---- noise meter

    public final void pollAmplitude() {
        MediaRecorder recorder = (MediaRecorder) mediaRecorder;
        if (recorder == null) {
            return;
        }
        double db;
        try {
            db = 20 * Math.log10(recorder.getMaxAmplitude());
        } catch (IllegalStateException e) {
            return;
        }
        Handler target = (Handler) handler;
        if (target != null) {
            target.obtainMessage(0, db).sendToTarget();
            if (pollTask != null) {
                target.postDelayed(pollTask, 100);
            }
        }
    }

    // ---- web page cache connection

    /** Connects; 0 when the server answered, else -1. */
    public final int connect() {
        URLConnection connection = (URLConnection) output;
        if (connection == null) {
            return -1;
        }
        try {
            connection.connect();
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public final Map<String, List<String>> getHeaders() {
        URLConnection connection = (URLConnection) output;
        return connection == null ? Collections.emptyMap() : connection.getHeaderFields();
    }

    public final InputStream getStream() {
        URLConnection connection = (URLConnection) output;
        if (connection == null) {
            return null;
        }
        try {
            if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() >= 400) {
                return null;
            }
            return new BufferedInputStream(connection.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---- text to speech

    public final void send(int what, Object payload) {
        Handler target = (Handler) handler;
        if (target != null) {
            target.obtainMessage(what, payload).sendToTarget();
        }
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        String path = outputDir + File.separator + utteranceId + ".pcm";
        outputPath = path;
        writeFailed = false;
        try {
            new File(outputDir).mkdirs();
            pcmStream = new FileOutputStream(path);
            send(101, path);
        } catch (IOException e) {
            send(104, e.getMessage());
        }
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
        try {
            if (pcmStream != null) {
                pcmStream.write(audioData);
            }
        } catch (IOException e) {
            e.printStackTrace();
            writeFailed = true;
            closePcm();
            send(104, e.getMessage());
        }
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        closePcm();
        if (!writeFailed) {
            send(103, outputPath);
        }
    }

    @Override
    public void onSpeechStart(String utteranceId) {
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        closePcm();
        send(104, error == null ? "" : error.description);
    }

    public final void closePcm() {
        try {
            if (pcmStream != null) {
                pcmStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        pcmStream = null;
    }
}
