/*
 * Bundles many small interface implementations in one class and picks behaviour by the type code
 * given at construction. Type 1 parses a JSON color and any other type parses a scaled point in
 * interpolate, type 4 reports InputStream from getType while other codes report
 * ParcelFileDescriptor, and type 8 names itself EmptyConsumer. Static helpers read audio track
 * info, post decode progress through EventBus and run a one-second progress timer whose task,
 * timer and tick count live in shared static fields. Many listener methods are empty or only log,
 * and cookie lookups return an empty list.
 */
package unnamed;

import kotlin.collections.EmptyList;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.NetworkInfo;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.briretra.audiorecord.bean.Audio;
import com.briretra.audiorecord.bean.AudioMsg;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Timer;

import okhttp3.HttpUrl;

public final class GenericTypeHandler implements ValueParser, NativeADEventListener, ByteCodec, CookieJar, BitmapCallback, FileCodec, Action, ApiResultCallback, AdCallback, ObjectFactory, Predicate2 {
    /**
     * Created on the first startProgressTimer call and reused by later calls.
     */
    public static Timer progressTimer;
    public static ProgressTimerTask progressTask;
    /**
     * Reset to zero by startProgressTimer and not changed elsewhere in this class.
     */
    public static int elapsedTicks;
    public static GenericTypeHandler instance;
    /**
     * Shared parsers used through interpolate: type 1 reads colors and type 2 reads points.
     */
    public static final GenericTypeHandler colorParser = new GenericTypeHandler(1);
    public static final GenericTypeHandler pointParser = new GenericTypeHandler(2);
    public final int type;

    public GenericTypeHandler(int type) {
        this.type = type;
    }




    /**
     * Reads format info for the first audio track in a file. Returns null when the file can't be
     * opened, has no track whose mime starts with audio/, or extraction fails before the Audio
     * object is made. Errors are printed, not thrown.
     */
    public static Audio readAudioInfo(File file) {
        MediaExtractor mediaExtractor = new MediaExtractor();
        FileInputStream input = null;
        Audio audio = null;

        try {
            input = new FileInputStream(file);
            mediaExtractor.setDataSource(input.getFD());
            int trackCount = mediaExtractor.getTrackCount();
            MediaFormat format = null;

            // 选择音轨
            int trackIndex;
            for(trackIndex = 0; trackIndex < trackCount; ++trackIndex) {
                format = mediaExtractor.getTrackFormat(trackIndex);
                String mime = format.getString("mime");
                if (mime.startsWith("audio/")) {
                    mediaExtractor.selectTrack(trackIndex);
                    break;
                }
            }

            // The loop only stops early on an audio track, so reaching trackCount means none was
            // found; a file with zero tracks also lands here.
            if (trackIndex == trackCount) {
                throw new Exception("No audio track found in " + file);
            }

            String name = file.getName();
            audio = new Audio();
            audio.setName(name);
            // The type is the text after the last dot, so song.mp3 gives mp3; a name without a dot
            // gives the whole name because lastIndexOf returns -1.
            audio.setType(name.substring(name.lastIndexOf(".") + 1, name.length()));
            audio.setPath(file.getAbsolutePath());
            // Missing keys fall back to 44100 Hz and one channel.
            audio.setSampleRate(format.containsKey("sample-rate") ? format.getInteger("sample-rate") : 44100);
            audio.setChannel(format.containsKey("channel-count") ? format.getInteger("channel-count") : 1);
            // Converts microseconds to whole milliseconds, e.g. 2,500,000 us gives 2500.
            audio.setTimeMillis((int)((float)format.getLong("durationUs") / 1000.0F));
            // Encoding codes map to bit depth: 3 gives 8, 4 gives 32, and 2, any other value or a
            // missing key gives 16.
            int encoding = format.containsKey("pcm-encoding") ? format.getInteger("pcm-encoding") : 2;
            switch (encoding) {
                case 3:
                    audio.setBitNum(8);
                    break;
                case 4:
                    audio.setBitNum(32);
                    break;
                case 2:
                default:
                    audio.setBitNum(16);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The extractor is released and the stream closed whether extraction succeeded or not.
            mediaExtractor.release();
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return audio;
    }

    /**
     * Lazily makes one type-0 handler; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static GenericTypeHandler getInstance() {
        if (instance == null) {
            synchronized(GenericTypeHandler.class) {
                if (instance == null) {
                    instance = new GenericTypeHandler(0);
                }
            }
        }

        return instance;
    }



    /**
     * handler.target must be a File. The text is logged and then posted as an audio_action_cover
     * AudioMsg on the default EventBus. The percent sign is appended after formatting so it isn't
     * read as a format flag, e.g. a.mp3 at 40 gives text ending in 40%.
     */
    public static void showDecodeProgress(CallbackHandler handler, int progress) {
        String text = String.format("解码文件：%s，进度：%d", ((File)handler.target).getName(), progress) + "%";
        Log.e("AudioTaskHandler", text);
        AudioMsg msg = new AudioMsg("audio_action_cover", text);
        org.greenrobot.eventbus.EventBus.getDefault().post(msg);
    }





    /**
     * Resets the tick count, replaces any existing task and reuses any existing timer. The task runs every 1000 ms
     * starting at once. java.util.Timer throws IllegalStateException if the same TimerTask is
     * scheduled a second time.
     */
    public static void startProgressTimer() {
        elapsedTicks = 0;
        if (progressTask != null) {
            // Cancelling the old task stops its future runs, so only the new task runs on the
            // reused timer.
            progressTask.cancel();
        }
        progressTask = new ProgressTimerTask();

        if (progressTimer == null) {
            progressTimer = new Timer();
        }

        progressTimer.scheduleAtFixedRate(progressTask, 0L, 1000L);
    }

    @Override
    public Class getType() {
        switch (this.type) {
            case 4:
                return InputStream.class;
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public Object decode(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public Object create() {
        // SHA-256 is required on every Java platform, so this catch is normally not reached.
        try {
            return new DigestHasher(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            ThrowHelper3.throwRuntime(e);
            return null;
        }
    }

    @Override
    public Object interpolate(JsonReader jsonReader, float density) throws IOException { // 解析器
        float x;
        float y;
        double red;
        double green;
        double blue;
        switch (this.type) {
            case 1:
                boolean isArray = jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY;
                if (isArray) {
                    jsonReader.beginArray();
                }

                red = jsonReader.nextDouble();
                green = jsonReader.nextDouble();
                blue = jsonReader.nextDouble();
                double alpha = 1.0D;
                // 可选的 alpha 值
                if (jsonReader.peek() == JsonReader.Token.NUMBER) {
                    alpha = jsonReader.nextDouble();
                }

                if (isArray) {
                    jsonReader.endArray();
                }

                // When every component is at most 1, the values are taken as fractions and scaled
                // to 0-255. For example, [1, 0.5, 0, 1] gives red 255, green 127 after truncation,
                // blue 0 and alpha 255. Alpha is only scaled inside this branch.
                if (red <= 1.0D && green <= 1.0D && blue <= 1.0D) {
                    red *= 255.0D;
                    green *= 255.0D;
                    blue *= 255.0D;
                    if (alpha <= 1.0D) {
                        alpha *= 255.0D;
                    }
                }

                return Color.argb((int)alpha, (int)red, (int)green, (int)blue);
            default:
                boolean pointIsArray = jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY;
                if (pointIsArray) {
                    jsonReader.beginArray();
                }

                x = (float)jsonReader.nextDouble();
                y = (float)jsonReader.nextDouble();

                // Skips any values after x and y, such as a third coordinate, so endArray finds
                // the end of the array.
                while(jsonReader.hasNext()) {
                    jsonReader.skipValue();
                }

                if (pointIsArray) {
                    jsonReader.endArray();
                }

                // Each coordinate is divided by 100 and multiplied by density, e.g. x 50 at
                // density 2 gives 1.0.
                return new FloatSize(x / 100.0F * density, y / 100.0F * density);
        }
    }

    public void onStart() {
    }

    /**
     * The ad callbacks below only log to the AD_DEMO tag.
     */
    @Override
    public void onADExposed() {
        Log.d("AD_DEMO", "广告曝光");
    }

    @Override
    public void onADClicked() {
        Log.d("AD_DEMO", "广告被点击");
    }

    @Override
    public void onADStatusChanged() {
        Log.d("AD_DEMO", "广告状态变化");
    }

    @Override
    public void onADError(AdError error) {
        Log.d("AD_DEMO", "错误回调 error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
    }

    @Override
    public List findModels(HttpUrl source) {
        // getClass() throws NullPointerException for a null url. Otherwise no cookies are
        // returned, and saveModels discards what it receives.
        source.getClass();
        return EmptyList.INSTANCE;
    }


    @Override
    public void saveModels(HttpUrl source, List models) {
    }

    @Override
    public void onBitmapLoaded(BitmapPool pool, Bitmap bitmap) {
    }

    public void onReset() {
    }

    @Override
    public Object load(File file) throws FileNotFoundException {
        // 只读模式
        return ParcelFileDescriptor.open(file, 268435456);
    }

    /**
     * Closes the descriptor opened by load instead of writing anything; data must be a
     * ParcelFileDescriptor.
     */
    @Override
    public void save(Object data) throws IOException {
        ((ParcelFileDescriptor)data).close();
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onError(ApiException exception) {
    }

    @Override
    public void onLoadCleared() {
    }


    @Override
    public void accept(Object t) {
    }


    @Override
    public String toString() {
        switch (this.type) {
            case 8:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public Boolean test(Object value) {
        // True for a NetworkInfo or null, false for anything else.
        return value instanceof NetworkInfo || value == null;
    }
}
