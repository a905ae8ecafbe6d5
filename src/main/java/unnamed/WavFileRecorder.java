/*
 * Records a WAV file by writing processed PCM to outputFile as it arrives, then rewriting the
 * file's start with a header on stop. prepare picks the gain and the encoder, and onReady opens
 * the stream once. onPcmData amplifies, encodes, writes and meters each buffer. stopRecord closes
 * the stream before writing the header, so buffers arriving afterwards are dropped. Failures while
 * opening or writing call reportError.
 */
package unnamed;

import android.media.AudioFormat;
import android.os.Handler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * 录制wave文件
 */
public final class WavFileRecorder extends AudioRecordBase {
	public FileOutputStream outputStream;
	public RecordParams recordParams;
	public AudioFilter encoder;

	/**
	 * Extra gain taken from recordParams.volume; samples are multiplied by gain + 1, and a value
	 * of 0 or below leaves audio unchanged.
	 */
	public float gain;

	@Override
	public final void onReady() {
		try {
			if (outputStream == null) {
				// Opened once; later onReady calls reuse the open stream.
				outputStream = new FileOutputStream(this.outputFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reportError();
		}
	}

	@Override
	public final void prepare(RecordParams recordParams, Handler handler) {
		super.prepare(recordParams, handler);
		this.recordParams = recordParams;
		this.gain = recordParams.volume;
		// Input is always configured as stereo here.
		channelConfig = AudioFormat.CHANNEL_IN_STEREO;
		// audioProcessor is used only for multi-channel input; mono input or a missing processor
		// gets AudioTools.
		if (channels != 1 && audioProcessor != null) {
			DispatchCallback callback = new DispatchCallback(audioProcessor, 21);
			encoder = callback;
		} else {
			AudioTools audioTools = new AudioTools();
			encoder = audioTools;
		}
	}

	@Override
	public final void onPcmData(byte[] audioData) {
		// Buffers arriving before prepare and onReady have both run are dropped.
		if (this.outputStream == null || this.encoder == null) {
			return;
		}
		try {
			float currentGain = this.gain;
			if (currentGain > 0.0f) {
				float factor = currentGain + 1.0f;
				int length = audioData.length;
				// Buffers are read as 16-bit little-endian samples, so the length is expected to
				// be even. Example with factor 2: bytes 0x00, 0x40 give 16384, times 2 is 32768,
				// which is clamped to 32767 and written back as 0xFF, 0x7F.
				for (int i = 0; i < length; i += 2) {
					int highByteIndex = i + 1;
					// 16位小端采样乘以增益并限幅
					short s = (short) Math.max(Math.min((int) (((short) ((audioData[highByteIndex] & 0xff) << 8 | audioData[i] & 0xff)) * factor),
							32767), -32768);
					// Back to little-endian: the low byte returns to index i and the high byte to
					// i + 1.
					byte[] sampleBytes = {(byte) (s >> 8), (byte) (s >> 0)};
					audioData[highByteIndex] = sampleBytes[0];
					audioData[i] = sampleBytes[1];
				}
			}
			// The encoder may return null, and then nothing is written or metered for this buffer.
			byte[] pro = this.encoder.process(audioData);
			if (pro != null) {
				this.outputStream.write(pro);
				// Volume is measured on the encoded output, not on the raw input.
				short[] samples = PcmSampleConverter.toShortArray(pro);
				updateVolume(samples, samples.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reportError();
		}
	}

	@Override
	public final void stopRecord() {
		super.stopRecord();
		// Flushing and closing first ensures the file length read for the header includes every
		// written byte.
		OutputStream openStream = this.outputStream;
		if (openStream != null) {
			try {
				openStream.flush();
				this.outputStream.close();
				this.outputStream = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			File file = this.outputFile;
			RandomAccessFile randomAccessFile;
			try {
				randomAccessFile = new RandomAccessFile(file, "rw");
			} catch (FileNotFoundException e) {
				// If throwRuntime throws, the outer catch logs it; either way no header is
				// written.
				ThrowHelper3.throwRuntime(e);
				return;
			}
			randomAccessFile.seek(0L);
			// Overwrites the first bytes of the file with a header built from the params and the
			// final file length.
			randomAccessFile.write(new WavHeaderWriter(this.recordParams, this.outputFile.length()).toWavHeader());
			randomAccessFile.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
