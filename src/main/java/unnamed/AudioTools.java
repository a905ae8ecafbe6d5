/*
 * Decodes the first track of an audio file into raw PCM using MediaExtractor and MediaCodec. It
 * widens the PCM to 16-bit stereo, resamples it to 44100 Hz when needed, and wraps it as a WAV
 * file beside the destination path. The outcome is posted to the default EventBus as an AudioMsg,
 * and GenericTypeHandler.showDecodeProgress receives a CallbackHandler about once a second. The
 * class also implements several small callback interfaces: a device-ID lookup over a bound
 * service, an RxJava error sink, a file writer built on Glide's ByteBufferUtil, a predicate and a
 * pass-through byte processor. The static helpers keep no shared state.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.bean.Audio;
import com.briretra.audiorecord.bean.AudioMsg;
import com.briretra.audiorecord.service.AudioTaskService;
import com.briretra.audiorecord.utils.AudioEncodeUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class AudioTools implements ContextKey, AudioFilter,
        ApiResultCallback, Predicate2, ContextLabelProvider {

    /**
     * The class has no instance fields, so this instance and SHARED_INSTANCE behave the same. They
     * are still two distinct objects, so an identity comparison between them is false.
     */
    public static final AudioTools INSTANCE = new AudioTools();

    public static final AudioTools SHARED_INSTANCE = new AudioTools();

    /**
     * Runs synchronously on the caller's thread. destPath is never written itself; only its
     * extension is swapped. For example, "/x/song.mp3" yields the temporary file "/x/song.pcm" and
     * the result "/x/song.wav". destPath must contain a '.', because the substring that strips the
     * extension runs outside any try block. Every path ends by posting either a success or a
     * failure AudioMsg.
     */
    public static void convertAudio(String srcPath, String destPath) {
        File srcFile = new File(srcPath);
        // An existing file at destPath is deleted before decoding starts.
        if (FileUtil.checkFileExist(destPath)) {
            FileUtil.deleteFile(new File(destPath));
        }
        //判断存放解码文件的父目录
        FileUtil.confirmFolderExist(new File(destPath).getParent());

        GenericTypeHandler genericTypeHandler = GenericTypeHandler.getInstance();
        CallbackHandler callbackHandler = new CallbackHandler(srcFile,6);
        genericTypeHandler.getClass();
        MediaExtractor decoder = new MediaExtractor();
        File file = new File(srcPath);
        file.exists();

        boolean isExist = true;
        // Opening by path is tried first, with a file descriptor as the fallback. isExist becomes
        // false only when both attempts throw.
        try {
            decoder.setDataSource(srcPath);
        }catch (Exception e){
            e.printStackTrace();
            try (FileInputStream fis = new FileInputStream(srcPath)) {
                decoder.setDataSource(fis.getFD());
                isExist = true;
            }catch (Exception e1){
                e1.printStackTrace();
                isExist = false;
            }
        }

        if (isExist){
            // Only track 0 is read, and it is assumed to be the audio track. A non-audio mime is
            // rejected further down.
            MediaFormat mediaFormat = decoder.getTrackFormat(0);
            // Fallbacks for missing keys: the sample rate comes from AppConfig.getCustomHz() and
            // the channel count defaults to 2. Duration defaults to 0, which later ends in
            // failure, and mime defaults to "", which fails the audio check.
            int sampleRate = mediaFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)?mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE):AppConfig.getCustomHz();
            int channel = mediaFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)?mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT):2;
            long duration = mediaFormat.containsKey(MediaFormat.KEY_DURATION)?mediaFormat.getLong(MediaFormat.KEY_DURATION):0;
            String mime = mediaFormat.containsKey(MediaFormat.KEY_MIME)?mediaFormat.getString(MediaFormat.KEY_MIME):"";
            int pcmEncoding;
            if (mediaFormat.containsKey("pcm-encoding")) {
                pcmEncoding = mediaFormat.getInteger("pcm-encoding");
            } else {
                pcmEncoding = AudioFormat.ENCODING_PCM_16BIT; // 假设默认是16位PCM
            }
            int bitsPerSample = 16; // 默认值
            // bitsPerSample is derived from the declared input encoding and feeds only the WAV
            // header. An encoding outside the three cases keeps 16.
            switch (pcmEncoding) {
                case AudioFormat.ENCODING_PCM_8BIT:
                    bitsPerSample = 8;
                    break;
                case AudioFormat.ENCODING_PCM_16BIT:
                    bitsPerSample = 16;
                    break;
                case AudioFormat.ENCODING_PCM_FLOAT:
                    bitsPerSample = 32;
                    break;
            }
            LogUtil.e("重采样."+"歌曲信息Track info: mime:" + mime + " 采样率sampleRate:" + sampleRate + " channels:" + channel + " duration:" + duration);

            MediaCodec codec=null;
            if (!TextUtils.isEmpty(mime) && mime.startsWith("audio/")) {
                // This mime is rewritten to audio/mpeg so that createDecoderByType can find a
                // decoder for it.
                if (mime.equals("audio/ffmpeg")) {
                    mime = "audio/mpeg";
                    mediaFormat.setString(MediaFormat.KEY_MIME, mime);
                }

                // A duration of zero or less is only logged, and control falls through to the
                // common failure post at the end of the method.
                if (duration <= 0){
                    LogUtil.e("音频文件duration为"+duration);
                }else {
                    // The decode window is always the whole track, from 0 to the duration. So the
                    // check below passes whenever the duration is positive.
                    long decodeBeginTime = Math.max(-1L,0L);
                    //保证结束时间不能超过音频总时长，否则DataSource解码的时候会出现错误
                    long decodeEndTime = Math.min(duration,duration);
                    if (decodeBeginTime < decodeEndTime){
                        try {
                            // If creating or configuring the codec fails, the extractor is
                            // released, a failure is posted and the method returns.
                            codec = MediaCodec.createDecoderByType(mime);
                            codec.configure(mediaFormat, null, null, 0);
                        }catch (Exception e){
                            LogUtil.e("解码器configure出错");
                            decoder.release();
                            EventBus.getDefault().post(new AudioMsg("audio_action_cover","转码失败!"));
                            return;
                        }
                        String noExtensionDestPath = destPath.substring(0,destPath.lastIndexOf("."));
                        String destPcmPath = noExtensionDestPath+".pcm";
                        String destWavPath = noExtensionDestPath+".wav";

                        // Holds the time of the last progress report; it is used to throttle
                        // reports to about one per second.
                        long finishEncodeTime = System.currentTimeMillis();
                        int bitWidth = 0;
                        MediaFormat outputFormat = codec.getOutputFormat();
                        if (outputFormat.containsKey("bit-width")) { // 检查是否包含 bit-width 键
                            bitWidth = outputFormat.getInteger("bit-width");
                        }
                        // bytesPerSample drives the 8-bit widening below, and it is 0 when the
                        // output format lacks "bit-width". For example, a bit-width of 16 gives 2,
                        // and a missing key gives 0, so no widening happens.
                        int bytesPerSample = bitWidth / 8;
                        /**
                         * 1、start方法执行前必须执行configure方法
                         * 2、已经调用start方法后，再次调用start方法的结果是：IllegalStateException
                         * 3、调用了stop方法后，必须从新调用configure方法，再调用start方法
                         */
                        codec.start();

                        // These are legacy buffer arrays indexed by buffer id. The output array
                        // must be refetched on INFO_OUTPUT_BUFFERS_CHANGED, or stale buffers would
                        // be read.
                        ByteBuffer[] codecInputBuffers = codec.getInputBuffers();
                        ByteBuffer[] codecOutputBuffers = codec.getOutputBuffers();
                        //selectTrack 选择此提取器操作或查询的音轨
                        //解码第一步： 将数据添加到解码器
                        decoder.selectTrack(0);
                        MediaCodec.BufferInfo decodeOutputBufferInfo = new MediaCodec.BufferInfo();
                        // If the stream is null, the decoded data is discarded, but decoding and
                        // the later steps still run.
                        OutputStream bufferedOutputStream = FileUtil.getBufferedOutputStreamFromFile(destPcmPath);
                        int currentDecodeProgress = 0;
                        boolean isDecodeSignCompleteFinish = false;
                        boolean isDecodeInputCompleteFinish = false;
                        // 输入读完后不再送入数据，继续读取输出直到输出结束
                        boolean releaseAfterDecode = true;
                        boolean decodeFailed = false;
                        long presentationTimeUs = 0;
                        int outSampleRate = sampleRate;
                        int channelCount = channel;
                        // Each pass feeds at most one input sample, then drains at most one output
                        // buffer, each with a 100 µs timeout, until an output buffer carries
                        // END_OF_STREAM.
                        while (!isDecodeSignCompleteFinish) {
                            try {
                                // After the end-of-stream input has been queued, -1 skips feeding,
                                // and the loop only drains output.
                                int inputBufIndex = isDecodeInputCompleteFinish ? -1 : codec.dequeueInputBuffer(100);

                                if (inputBufIndex >= 0) {
                                    ByteBuffer dstBuf = codecInputBuffers[inputBufIndex];

                                    // A negative size marks the end of the input. An empty buffer
                                    // is then queued with END_OF_STREAM, and presentationTimeUs
                                    // keeps the time of the last real sample.
                                    int sampleSize = decoder.readSampleData(dstBuf, 0);
                                    if (sampleSize < 0)
                                    {
                                        sampleSize = 0;
                                        isDecodeInputCompleteFinish = true;
                                    } else {
                                        presentationTimeUs = decoder.getSampleTime();
                                    }
                                    int flag = isDecodeInputCompleteFinish ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0;
                                    codec.queueInputBuffer(inputBufIndex, 0, sampleSize, presentationTimeUs, flag);
                                    if (!isDecodeInputCompleteFinish) {
                                        decoder.advance();
                                    }
                                }

                                int outputBufIndex = codec.dequeueOutputBuffer(decodeOutputBufferInfo, 100);
                                if (outputBufIndex >= 0) {
                                    ByteBuffer outBuf = codecOutputBuffers[outputBufIndex];

                                    int sampleSize = decodeOutputBufferInfo.size;
                                    // The bytes are copied out before releaseOutputBuffer hands
                                    // the buffer back to the codec. After that point the buffer
                                    // contents may be overwritten.
                                    byte[] pcmBuffer = new byte[sampleSize];
                                    outBuf.get(pcmBuffer);
                                    outBuf.clear();
                                    codec.releaseOutputBuffer(outputBufIndex, false);
                                    // The end-of-stream flag stops the loop after this buffer's
                                    // data has been written.
                                    if ((decodeOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                        isDecodeSignCompleteFinish = true;
                                    }

                                    //解码步骤第三步：outputBufIndex < 0 表示当前没有可读的输出，>= 0 则表示有数据，可以读取，读取后，一定要交还codec，也就是上面的releaseOutputBuffer方法
                                    byte[] outData = pcmBuffer;

                                    if (sampleSize > 0 && bufferedOutputStream != null) {
                                        // This compares the timestamp of the most recently queued
                                        // input sample, not the time of this output buffer.
                                        if (presentationTimeUs < decodeBeginTime) {
                                            continue;
                                        }
                                        // Each unsigned byte, re-centred on 128, times 256 becomes
                                        // a little-endian short. Example: 192 becomes 16384, stored
                                        // as 0x00 0x40; 127 becomes -256.
                                        if (bytesPerSample == 1) {
                                            // 8位PCM转为16位PCM
                                            byte[] newOutData = new byte[sampleSize * 2];
                                            for (int k = 0; k < sampleSize; k++) {
                                                short val = (short) (((outData[k] & 0xFF) - 128) * 256);
                                                byte[] byteVal = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(val).array();
                                                newOutData[k * 2] = byteVal[0];
                                                newOutData[k * 2+ 1] = byteVal[1];
                                            }
                                            outData = newOutData;
                                        }
                                        // Only mono is widened. Any channel count other than 1 or
                                        // 2 is written unchanged.
                                        if(channelCount!=2) {
                                            int originalLength = outData.length; // 原始音频数据长度
                                            // 单声道到立体声的转换
                                            if (channelCount == 1) {
                                                // Assumes 2-byte samples and duplicates each one
                                                // into a left and a right slot. For example, bytes
                                                // [a,b,c,d] become [a,b,a,b,c,d,c,d]: k=0 fills
                                                // indexes 0 to 3, and k=2 fills indexes 4 to 7.
                                                byte[] newData = new byte[originalLength * 2]; // 立体声数据大小是单声道的2倍
                                                for (int k = 0; k < originalLength; k+=2) {
                                                    // 复制单声道数据到立体声数据的两个通道
                                                    byte leftChannelLow = outData[k];
                                                    byte leftChannelHigh = outData[k + 1];
                                                    newData[k*2] = leftChannelLow;
                                                    newData[k*2 + 1] = leftChannelHigh;
                                                    newData[k*2 + 2] = leftChannelLow; // 右声道初始与左声道相同
                                                    newData[k*2 + 3] = leftChannelHigh;
                                                }
                                                outData = newData; // 更新outData为转换后的立体声数据
                                            }
                                        }
                                        try {
                                            // A failed write is logged and ends decoding as a
                                            // failure.
                                            bufferedOutputStream.write(outData);
                                        } catch (Exception e) {
                                            LogUtil.e("输出解压音频数据异常" + e);
                                            decodeFailed = true;
                                            break;
                                        }
                                    }
                                } else {
                                    if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                                        codecOutputBuffers = codec.getOutputBuffers();
                                        LogUtil.e("MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED [AudioDecoder]output buffers have changed.");
                                    } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                        // A format change updates the sample rate, channel count
                                        // and bytes per sample. These values steer the widening,
                                        // the resampling decision and the WAV header. A missing
                                        // "bit-width" key sets bytesPerSample to 0.
                                        MediaFormat newFormat = codec.getOutputFormat();
                                        if(newFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)){
                                            outSampleRate = newFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                                        }
                                        if(newFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)){
                                            channelCount = newFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                                        }
                                        int bit_width  =0;
                                        if (newFormat.containsKey("bit-width")) { // 检查是否包含 bit-width 键
                                            bit_width = newFormat.getInteger("bit-width");
                                        }
                                        bytesPerSample  = bit_width/8;

                                        LogUtil.e("MediaCodec.INFO_OUTPUT_FORMAT_CHANGED [AudioDecoder]output format has changed to " + codec.getOutputFormat());
                                    }
                                    // Status codes and timeouts skip both the end-time check and
                                    // the progress report, and go straight to the next pass.
                                    continue;
                                }

                                // Leaving here without an end-of-stream flag is not a failure; the
                                // code goes on to finish the file as a success.
                                if (presentationTimeUs>decodeEndTime){
                                    break;
                                }
                            }catch (Exception e){
                                // An exception in one iteration is logged. A codec state error
                                // ends decoding as a failure; others are retried.
                                LogUtil.e("getDecodeData异常" + e);
                                if (e instanceof IllegalStateException) {
                                    decodeFailed = true;
                                    break;
                                }
                            }

                            long current = System.currentTimeMillis();
                            if (current - finishEncodeTime > 1000){
                                // The percentage is the elapsed input time over the duration. For
                                // example, 30,000,000 µs of a 120,000,000 µs track gives 25. The
                                // long result is converted to int through its string form.
                                int progress = Integer.parseInt(String.valueOf(((presentationTimeUs-decodeBeginTime)*100)/decodeEndTime));
                                if (progress > currentDecodeProgress){
                                    GenericTypeHandler.showDecodeProgress(callbackHandler,progress);
                                }
                                finishEncodeTime = current;
                            }
                        }

                        // On failure, the stream is closed, the codec and extractor are released,
                        // the partial PCM is deleted and a failure is posted.
                        if (decodeFailed) {
                            if (bufferedOutputStream != null) {
                                try {
                                    bufferedOutputStream.close();
                                } catch (IOException ex) {
                                    LogUtil.e("关闭bufferedOutputStream异常" + ex);
                                }
                            }
                            codec.release();
                            decoder.release();
                            new File(destPcmPath).delete();
                            EventBus.getDefault().post(new AudioMsg("audio_action_cover","转码失败!"));
                            return;
                        }
                        // The stream must be closed before the resampler reopens the PCM file for
                        // reading.
                        if (releaseAfterDecode) {
                            if (bufferedOutputStream != null) {
                                try {
                                    bufferedOutputStream.close();
                                } catch (IOException ex) {
                                    LogUtil.e("关闭bufferedOutputStream异常" + ex);
                                }
                            }

                            /////////////////////////////重采样/////////////////////////////
                            if (outSampleRate != 44100){
                                //重采样转码,将采样率转到44100
                                String destResampleTmpPcmPath  = destPcmPath+"new";
                                // Resampling writes to a sibling temporary file, for example
                                // "/x/song.pcmnew", which is then renamed over the PCM. If an
                                // IOException occurs, the rename is skipped, the original PCM
                                // stays, and the WAV is still written with a 44100 Hz header.
                                InputStream in = null;
                                OutputStream out = null;
                                try {
                                    in = new FileInputStream(new File(destPcmPath));
                                    out = new FileOutputStream(new File(destResampleTmpPcmPath));
                                    // Constructing the resampler with the two streams and the
                                    // source rate is its only use here. The streams are closed
                                    // right after construction.
                                    new PcmResampler(in,out,outSampleRate);
                                    in.close();
                                    out.close();
                                    FileUtil.renameFile(new File(destResampleTmpPcmPath), destPcmPath);
                                } catch (IOException ex) {
                                    LogUtil.e("关闭bufferedOutputStream异常" + ex);
                                } finally {
                                    try {
                                        // These closes run again after the explicit ones.
                                        // Exceptions from them are ignored, so cleanup cannot mask
                                        // the earlier result.
                                        if (in != null) in.close();
                                    } catch (IOException ignored) {
                                    }
                                    try {
                                        if (out != null) out.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                            }
                            //////////////////////////////重采样//////////////////////////////

                            GenericTypeHandler.showDecodeProgress(callbackHandler,100);
                            /**
                             *
                             * 1、stop状态下不能调用该方法，否则会见抛出IllegalStateException
                             * 2、调用了stop方法后，必须重新调用configure方法后，再调用start方法
                             *
                             * 申请到的codecInputBuffers与codecOutputBuffers是无效的，无法再次使用
                             */

                            codec.stop();
                            // The codec is stopped before release. Its buffer arrays are invalid
                            // from this point.
                            codec.release();
                            decoder.release();
                        }
                        // Header values describe the converted data: 44100 Hz, mono widened to
                        // stereo, and 8-bit widened to 16-bit.
                        AudioEncodeUtil.convertPcm2Wav(destPcmPath,destWavPath,44100,channelCount == 1 ? 2 : channelCount, bitsPerSample == 8 ? 16 : bitsPerSample);
                        // The intermediate PCM is removed once the WAV has been written. A success
                        // message is then posted.
                        File deleteFile = new File(destPcmPath);
                        deleteFile.delete();
                        EventBus.getDefault().post(new AudioMsg("audio_action_cover","转码成功!"));
                        return;
                    }
                }

            } else {
                // A mime that is empty or not audio is logged, and control falls through to the
                // common failure exit.
                MiscUtils3.logMessage("解码文件不是音频文件mime:",mime);
            }
        }else{
            LogUtil.e("设置解码音频文件路径错误");
        }
        // This is the shared failure exit for every path that did not return earlier: a missing
        // source, a non-audio track or a non-positive duration.
        decoder.release();
        EventBus.getDefault().post(new AudioMsg("audio_action_cover","转码失败!"));
    }

    /**
     * Returns null when the file does not exist or when reading its info throws.
     */
    public static Audio readAudioInfo(String audioPath) {
        if (!FileUtil.checkFileExist(audioPath)) {
            return null;
        } else {
            try {
                GenericTypeHandler genericTypeHandler = GenericTypeHandler.getInstance();
                File audioFile = new File(audioPath);
                genericTypeHandler.getClass();
                return GenericTypeHandler.readAudioInfo(audioFile);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * 停止音频service
     */
    public static void stopAudioService() {

        // Any exception from stopping the service is printed and swallowed.
        try {
            Intent mIntent = new Intent(BaseApp.getInstance(), AudioTaskService.class);
            //停止服务
            BaseApp.getInstance().stopService(mIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Binds with flag 1 (BIND_AUTO_CREATE) to a fixed package and class. It takes the binder from
     * the connection, returns the device ID from the proxy and unbinds in the finally block. It
     * returns null if the bind is refused or any step throws.
     */
    @Override
    public String getLabel(Context context) {
        ServiceBinderConnection serviceConnection = new ServiceBinderConnection(1);
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName("com.samsung.android.deviceidservice","com.samsung.android.deviceidservice.DeviceIdService");
        if (context.bindService(serviceIntent, serviceConnection, 1)) {
            try {
                IBinder binder = serviceConnection.takeBinder();
                DeviceIdServiceProxy deviceService = (DeviceIdServiceProxy) DeviceIdServiceStub.asInterface(binder);

                return deviceService.getDeviceId();
            } catch (Exception e) {
                return null;
            }finally {
                context.unbindService(serviceConnection);
            }
        }

        return null;
    }

    /**
     * value must be a Throwable or null. It is wrapped in OnErrorNotImplementedException with an
     * explanatory message, and a null value is replaced by a NullPointerException as the cause.
     * The result is passed to CipherHelper.handleError.
     */
    public void accept(Object value) {
        Throwable error = (Throwable)value;
        CipherHelper.handleError(new io.reactivex.exceptions.OnErrorNotImplementedException(MiscUtils.concatThrowable("The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | ", error), error == null ? new NullPointerException() : error));
    }

    /**
     * API errors are ignored.
     */
    @Override
    public void onError(ApiException apiException) {

    }

    /**
     * Never reports cancellation.
     */
    public boolean isCancelled() {
        return false;
    }

    /**
     * 将数据 写入文件
     */
    public boolean writeToFile(Object data, File file, Options options) {
        // data must be a ByteBuffer. Any other type throws ClassCastException out of the method,
        // because only IOException is caught.
        ByteBuffer byteBuffer = (ByteBuffer) data;
        try {
            com.bumptech.glide.util.ByteBufferUtil.toFile(byteBuffer, file);
            return true;
        } catch (IOException e) {
            // A write failure is logged only when debug logging is enabled for the tag, and the
            // method returns false.
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
        }
        return false;
    }

    /**
     * Values are ignored.
     */
    public void onNext(Object value) {

    }

    /**
     * True only for a String or for null.
     */
    @Override
    public Boolean test(Object value) {
        return value instanceof String || value == null;
    }

    /**
     * Returns the same array unchanged.
     */
    @Override
    public byte[] process(byte[] data) {
        return data;
    }
}
