/*
 * Base for a PCM recorder driven through the IRecorder interface. prepare copies a RecordParams
 * into the fields and must run before startRecord, which builds the AudioRecord in initRecorder,
 * starts it and hands this object to a WorkerThread. initRecorder calls the subclass hook onReady
 * once the recorder and buffer exist. The recording and paused flags are the state that the
 * getters, pause, resume and stop share, and failures go through reportError, which posts message
 * 22 to the stored handler at most once.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.cyril.speexnoisecancel.Speex;
import com.czt.mp3recorder.IRecorder;

import java.io.File;

//录音base类
public abstract class AudioRecordBase implements IRecorder {

    public final String tag = AudioRecordBase.class.getSimpleName();//子类也可能调用。
    //audioSource：音频源(声音来源)
    //String参数名	描述
    //DEFAULT			默认音频源
    //MIC				麦克风音频源
    //VOICE_UPLINK		语音上行（说话者）
    //VOICE_DOWNLINK	语音下行（接收者）
    //VOICE_CALL		语音呼叫
    //CAMCORDER			摄像机
    //VOICE_RECOGNITION	语音识别
    //VOICE_COMMUNICATION	语音交流
    public int audioSource = MediaRecorder.AudioSource.MIC;

    //采样率，现在能够保证在所有设备上使用的采样率是44100Hz, 但是其他的采样率（22050, 16000, 11025）在一些设备上也可以使用。
    public int sampleRate = 44100;

    //CHANNEL_IN_STEREO（左右声道）： 双通道
    //    CHANNEL_IN_MONO（单声道） ： 单通道
    public int channelConfig = AudioFormat.CHANNEL_IN_STEREO;

    // 声道数
    public int channels = 1;

    public AudioRecord audioRecord = null;

    public int bufferSize;//每次读取的内容大小，因为是自己获取并发送的。

    /**
     * 当前的采集模式，主要包括当前的采集模式，麦克风方式和媒体编码，屏幕录制方式
     * public static final int CAPTURE_MODE_MIC = 0x3E9;
     * public static final int CAPTURE_MODE_MEDIA_AUDIO_PROJECTION = 0x3EA;
     */
    public int captureMode = 1001;

    public boolean recording = false;//录音中标志。

    public boolean paused;//暂停标志

    public int volume;//当前录制的分贝数

    public boolean finishing;

    public Handler handler;

    public File outputFile;
    public VoiceEffectProcessor audioProcessor;
    public boolean noiseCancel = false;//是否开启降噪
    public byte[] buffer;

    public MediaProjection projection;


    public abstract void onPcmData(byte[] buff);

    public abstract void onReady();

    /**
     * Sums the squares of the first size samples in a double, takes the square root of the mean,
     * then divides by 15 after the int cast. For 160 samples all equal to 1500: sum 360000000,
     * mean 2250000, root 1500, volume 100. Each s * s is an int of at most 2^30, so it cannot
     * overflow. A size of 0 leaves volume unchanged, and size must not exceed buff.length.
     */
    public final void updateVolume(short[] buff, int size) {
        //分贝的计算是对视频进行分析预测，来源于音频的振幅，是对音频测量的一种方式。
        double amplitude = 0d;
        for (int i = 0; i < size; i++) {
            short s = buff[i];
            amplitude += s * s;
        }

        //平均振幅
        if (size > 0) volume = (int) Math.sqrt(amplitude / size) / 15;
    }

    /**
     * Rebuilds the recorder from the current fields, so sampleRate, channelConfig, captureMode and
     * projection must already be set by prepare. A previous recorder is stopped and released
     * before the new one is created.
     */
    public final void initRecorder() {
        //如果已经有音频录制了，停止并释放。
        if (this.audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }

        //getMinBufferSize()	最小录音缓冲区大小
        //sampleRateInHz        采样率
        //channelConfig			通道的数量，单声道或双声道
        //audioFormat           采样的大小  2个字节=16位。
        bufferSize = AudioRecord.getMinBufferSize(this.sampleRate, this.channelConfig, AudioFormat.ENCODING_PCM_16BIT);

        //最小缓冲区的长度 in bytes
        Log.e(tag, "mBufferSize=" + bufferSize);
        //使采样数为160的整数倍
        int temp = bufferSize / 2;          //计算出真实的数据个数
        // Rounds the sample count up to a multiple of 160. For a minimum of 3584 bytes: 1792
        // samples, remainder 32, so bufferSize becomes (1792 + 160 - 32) * 2 = 3840 bytes.
        int remainder = temp % 160;
        if (remainder != 0) {
            bufferSize = (temp + 160 - remainder) * 2;
        }

        // The 4096-byte cap is applied after rounding, so 3840 passes unchanged while a capped
        // size holds 2048 samples, which is not a multiple of 160.
        bufferSize = Math.min(1024 * 4, bufferSize);

        Log.e("AAC", "mBufferSize=" + bufferSize);

        //初始化录音
        //如果是内部录音 且源为内录时再走这一步
        if (projection != null && captureMode == 1002) {
            // AudioPlaybackCaptureConfiguration exists only from API 29 (Q); below that this
            // branch builds no recorder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AudioPlaybackCaptureConfiguration.Builder builder = new AudioPlaybackCaptureConfiguration.Builder(projection);
                // Only audio that other apps play with one of these four usages is captured.
                builder.addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
                builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
                builder.addMatchingUsage(AudioAttributes.USAGE_ALARM);
                builder.addMatchingUsage(AudioAttributes.USAGE_GAME);
                AudioPlaybackCaptureConfiguration config = builder.build();
                audioRecord = new AudioRecord.Builder()
                        .setAudioFormat(new AudioFormat.Builder()
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(sampleRate)
                                .setChannelMask(this.channelConfig)
                                .build())
                        .setBufferSizeInBytes(bufferSize)
                        .setAudioPlaybackCaptureConfig(config)
                        .build();
            }
        } else {
//        源                          采样率,单声道或双声道,采样的大小  2个字节=16位，在前面已经计算好了最小的缓存。传入即可。音频缓冲区大小(字节)
            audioRecord = new AudioRecord(this.audioSource, this.sampleRate, this.channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        }

        //缓冲区
        buffer = new byte[bufferSize];

        //每160帧通知一次
        audioRecord.setPositionNotificationPeriod(160);
        // onReady runs after audioRecord and buffer are assigned and before the Speex noise
        // canceller is initialised with the same buffer size and sample rate.
        onReady();
        //降噪
        if (noiseCancel)
            Speex.CancelNoiseInit(bufferSize, sampleRate);
    }

    /**
     * Reads the handler field, so before prepare stores a handler nothing is sent and recording is
     * left as it was. The first call with a handler sets finishing, posts message 22 and clears
     * recording; later calls do nothing, and nothing in this class clears finishing.
     */
    public final void reportError() {
        Handler handler = this.handler;
        if (handler != null && !finishing) {
            finishing = true;
            handler.sendEmptyMessage(22);

            recording = false;
        }


    }


    @Override
    public final int getRecordVolume() {
        return volume >= 2000 ? 2000 : volume;
    }

    @Override
    public final boolean isPause() {
        return paused;
    }

    @Override
    public final boolean isRecording() {
        return recording;
    }

    @Override
    public final void pauseRecord() {
        this.paused = true;
    }

    @Override
    public void prepare(RecordParams recordParams, Handler handler) {

        // On a null argument the error goes through the handler from an earlier prepare, if any,
        // and all fields keep their old values.
        if (recordParams == null || handler == null) {
            reportError();
            return;
        }
        Log.e(tag, "录音参数：" + recordParams);

        String path = recordParams.outputPath;
        this.outputFile = new File(path == null ? "" : path);
        this.captureMode = recordParams.captureMode;
        this.handler = handler;
        this.projection = recordParams.projection;
        this.channelConfig = recordParams.channelConfig;
        this.sampleRate = recordParams.getSampleRate();
        this.channels = recordParams.voiceIndex;

        this.noiseCancel = recordParams.denoise;

        //媒体投影模式下关闭降噪
        if (recordParams.captureMode == 1002) {
            this.noiseCancel = false;
        }

        if (recordParams.audioSource == 1003) {
            this.audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        } else {
            this.audioSource = MediaRecorder.AudioSource.MIC;
        }

        // For a voice index other than 1 the effect processor is built and channels is replaced by
        // the count its apply() returns.
        if (channels != 1) {
            this.audioProcessor = new VoiceEffectProcessor(channels, sampleRate);
            this.channels = audioProcessor.apply();
        }
    }

    @Override
    public void release() {

    }

    @Override
    public final void resumeRecord() {
        paused = false;
    }

    @Override
    public final void startRecord() {
        // recording is set before initialisation so that a second call returns at once; on failure
        // reportError clears it again, provided a handler is set and finishing is still false.
        if (recording) return;
        recording = true;
        try {
            initRecorder();
            audioRecord.startRecording();
            if (outputFile != null) {
                Log.e(tag, "初始化成功开始录音！，文件位置：" + outputFile.getPath());
            }
        } catch (Exception e) {
            Log.e(tag, "初始化失败111！");
            e.printStackTrace();
            reportError();
            return;
        }

        // A null recorder also stops the start here.
        if (audioRecord == null) {
            Log.e(tag, "初始化失败222！");
            reportError();
            return;
        }

        WorkerThread workerThread = new WorkerThread(this, 3);
        workerThread.start();
    }

    @Override
    public void stopRecord() {
        // Only the flags change; audioRecord is neither stopped nor released here.
        paused = false;
        recording = false;
    }
}
