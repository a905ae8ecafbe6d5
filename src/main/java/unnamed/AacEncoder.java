/*
 * Wraps Android's MediaCodec as a stereo AAC-LC encoder that turns raw PCM chunks into ADTS-framed
 * AAC, and also serves as the synthesis callback that updates a result screen. Which role an
 * instance plays depends on the constructor used, and the four generic fields hold different types
 * in each role. In the encoder form, the constructor configures and starts the codec, encode
 * queues one input chunk and then drains every ready output buffer into the AudioDataCallback, and
 * release stops the codec. In the callback form, onSuccess and onError act on the stored activity,
 * animation, image view and path. The encoder methods must only be called on an encoder-form
 * instance, and the callbacks only on a callback-form instance, because every use casts the
 * fields.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.briretra.audiorecord.mvp.ui.activity.CloneResultActivity;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class AacEncoder implements SynthesisCallback {

    /**
     * Holds the AudioDataCallback in the encoder form, or the output path String in the callback
     * form.
     */
    public final Object target;
    /**
     * Holds the MediaCodec in the encoder form, or the CloneResultActivity in the callback form.
     */
    public Object holder;
    /**
     * Holds the codec's input ByteBuffer array in the encoder form, or the AnimationDrawable in
     * the callback form.
     */
    public final Object workSlot;
    /**
     * Holds a reusable MediaCodec.BufferInfo in the encoder form, or the ImageView in the callback
     * form.
     */
    public final Object infoOrView;
    public final int sampleRate;

    public AacEncoder(int sampleRate, AudioDataCallback callback) {
        this.target = callback;
        this.sampleRate = sampleRate;
        int channelCount = 2;
        int bitRate = 96000;
        // Each queued input buffer is capped at this many bytes, and encode truncates its input to
        // the same 10240-byte limit.
        int maxInputSize = 10240;
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            format.setInteger("aac-profile", MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
            holder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            ((MediaCodec) holder).configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((MediaCodec) holder).start();//开始编码
        // The input buffers are fetched once, after start(). encode then uses the index returned
        // by dequeueInputBuffer to pick a buffer from this array.
        workSlot = ((MediaCodec) holder).getInputBuffers();
        //输出缓冲区数组
        ((MediaCodec) holder).getOutputBuffers();
        // A single BufferInfo is reused for every dequeueOutputBuffer call. Its offset and size
        // describe whichever output buffer was dequeued last.
        infoOrView = new MediaCodec.BufferInfo();
    }

    public AacEncoder(CloneResultActivity activity, int sampleRate, AnimationDrawable drawable, ImageView imageView, String path) {
        this.holder = activity;
        this.sampleRate = sampleRate;
        this.workSlot = drawable;
        this.infoOrView = imageView;
        this.target = path;
    }

    /**
     * Blocks until an input buffer is free (timeout -1) and queues at most 10240 bytes with
     * presentation time 0 and no flags. It then polls output with timeout 0 and emits one ADTS
     * frame per non-config buffer until the codec reports a negative index.
     */
    public void encode(byte[] array) {
        // Longer input is truncated. For example, a 12000-byte array queues its first 10240 bytes,
        // and the remaining 1760 bytes are dropped.
        if (array.length > 10240) {
            byte[] newArray = new byte[10240];
            System.arraycopy(array, 0, newArray, 0, 10240);
            int index = ((MediaCodec) holder).dequeueInputBuffer(-1);
            if (index >= 0) {
                ByteBuffer byteBuffer = ((ByteBuffer[]) workSlot)[index];
                byteBuffer.clear();
                byteBuffer.put(newArray);
                byteBuffer.limit(10240);
                ((MediaCodec) holder).queueInputBuffer(index, 0, 10240, 0, 0);
            }
        } else {
            int index = ((MediaCodec) holder).dequeueInputBuffer(-1);
            if (index >= 0) {
                ByteBuffer byteBuffer = ((ByteBuffer[]) workSlot)[index];
                byteBuffer.clear();
                byteBuffer.put(array);
                byteBuffer.limit(array.length);
                ((MediaCodec) holder).queueInputBuffer(index, 0, array.length, 0, 0);
            }
        }
        // Timeout 0 returns right away. Any negative result, such as no output being ready yet,
        // ends the drain loop until the next encode call.
        int index = ((MediaCodec) holder).dequeueOutputBuffer((MediaCodec.BufferInfo) infoOrView, 0);
        while (index >= 0) {
            int byteBufSize = ((MediaCodec.BufferInfo) infoOrView).size;
            Log.e("aac", "byteBufSize=" + byteBufSize);
            // Buffers of size 2 produce no frame, but they are still released below so the codec
            // can reuse them.
            if (byteBufSize != 2) { //不是编码设置包
                ByteBuffer outputBuffer = ((MediaCodec) holder).getOutputBuffer(index);
                outputBuffer.position(((MediaCodec.BufferInfo) infoOrView).offset);
                // Position and limit bound the buffer to exactly the encoded payload, so the get
                // below copies only offset to offset+size.
                outputBuffer.limit(((MediaCodec.BufferInfo) infoOrView).offset + ((MediaCodec.BufferInfo) infoOrView).size);
                //加7是为了符合ADTS音频帧格式数据
                byte[] aacData = new byte[byteBufSize + 7];
                // 添加ADTS头
                int[] sampleRates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000};
                // Maps the rate to its ADTS frequency index. For example, 48000 gives 3 and 44100
                // gives 4, and any rate not in the table falls back to 4.
                int sampleRateIndex = 4; // 默认44100Hz
                for (int i = 0; i < 12; i++) {
                    if (sampleRates[i] == sampleRate) {
                        sampleRateIndex = i;
                        break;
                    }
                }
                int channelCount = 2;
                int profile = MediaCodecInfo.CodecProfileLevel.AACObjectLC;//AAC LC
                aacData[0] = (byte) 0xFF; // syncword                1111 1111
                aacData[1] = (byte) 0xF9; // syncword + ID + Layer   1111 1001
                // AACObjectLC is 2, so the profile bits are (2-1)<<6 = 64. With index 4 and 2
                // channels this byte is 64+16+0 = 80.
                aacData[2] = (byte) (((profile - 1) << 6) + (sampleRateIndex << 2) + (channelCount >> 2));// Profile + sampleRateIndex + channel
                // The 13-bit frame length counts the 7 header bytes plus the payload. For a
                // 300-byte payload the length is 307, so this byte is 128 + (307>>11 = 0) = 128.
                aacData[3] = (byte) (((channelCount & 3) << 6) + ((7 + byteBufSize) >> 11)); //channel + 帧长度
                // Continuing with 307: (307 & 0x7FF) >> 3 = 38.
                aacData[4] = (byte) (((7 + byteBufSize) & 0x7FF) >> 3); //帧长度
                // The low 3 bits of 307 are 3, giving 3<<5 = 96. Adding 0x1F starts the all-ones
                // buffer fullness field, which gives 127.
                aacData[5] = (byte) ((((7 + byteBufSize) & 7) << 5) + 0x1F); //帧长度+  缓冲区
                // 0xFC finishes the buffer fullness with six one bits and leaves the two
                // frame-count bits at 0, which means one raw data block.
                aacData[6] = (byte) 0xFC; //缓冲区 + 帧数
                // Copies the payload right after the 7-byte header, filling aacData exactly.
                outputBuffer.get(aacData, 7, byteBufSize);
                outputBuffer.position(((MediaCodec.BufferInfo) infoOrView).offset);
                outputBuffer.clear();
                ((AudioDataCallback) target).onAudioData(aacData);
            }
            ((MediaCodec) holder).releaseOutputBuffer(index, false);
            //取下一个输出缓冲区
            index = ((MediaCodec) holder).dequeueOutputBuffer((MediaCodec.BufferInfo) infoOrView, 0);
        }
    }

    /** Encoder form only: stops the codec and releases it. */
    public void release() {
        ((MediaCodec) holder).stop();
        ((MediaCodec) holder).release();
    }

    /**
     * Callback form only. Passes the sample rate and the result path to the activity, then stops
     * the animation on the UI thread with mode 1.
     */
    @Override
    public void onSuccess(@NonNull String path) {
        LogUtil.e("clone,处理完成，路径：" + path);
        CloneResultActivity activity = (CloneResultActivity) holder;
        activity.setPlayingState(sampleRate, path);
        activity.runOnUiThread(new AnimationStopRunnable((AnimationDrawable) workSlot,
                (ImageView) infoOrView, 1));
    }

    @Override
    public void onError() {
        ToastUtil.s("试听播放失败，请重试");
        // Removes whatever exists at the stored path before the animation is stopped with mode 0.
        AudioPathUtils.deleteRecursively((String) target);
        CloneResultActivity activity = (CloneResultActivity) holder;
        activity.runOnUiThread(new AnimationStopRunnable((AnimationDrawable) workSlot,
                (ImageView) infoOrView, 0));
    }
}
