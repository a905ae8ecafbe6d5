/*
 * Builds the 44-byte little-endian WAV header from recording parameters and the total file length.
 * Static helpers also write chars, ints and shorts to a byte stream. The constructor fixes
 * bitDepth, and toWavHeader derives the channel count, sizes and byte rate from it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class WavHeaderWriter {
   public byte bitDepth;
   public final RecordParams format;
   public final long dataLength;

   public WavHeaderWriter(RecordParams format, long dataLength) {
      this.format = format;
      this.dataLength = dataLength;
      byte defaultDepth = 16;
      this.bitDepth = defaultDepth;
      int encoding = format.audioEncoding;
      // Encoding 2 keeps 16 bits and encoding 3 gives 8 bits; any other value keeps the 16-bit
      // default.
      if (encoding == 2) {
         this.bitDepth = (byte)16;
      } else if (encoding == 3) {
         this.bitDepth = (byte)8;
      }

   }

   public final byte[] toWavHeader() {
      long sampleRate = this.format.getSampleRate();
      byte channels = 2;
      // A channelConfig of 16 gives one channel; every other value gives two.
      if (this.format.channelConfig == 16) {
         channels = 1;
      }

      long totalLength = this.dataLength;
      // dataLength counts the whole file, header included, so the two sizes subtract 8 and 44.
      // Only their low 32 bits reach the header.
      long riffSize = totalLength - 8L;
      // Example: 44100 Hz, two channels and 16 bits give 44100 × 2 × 16 / 8 = 176400 bytes per
      // second.
      long byteRate = sampleRate * (long)channels * (long)this.bitDepth / 8L;
      long dataSize = totalLength - 44L;
      return new byte[]{82, 73, 70, 70, (byte)(255L & riffSize), (byte)(riffSize >> 8 & 255L), (byte)(riffSize >> 16 & 255L), (byte)(riffSize >> 24 & 255L), 87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, 1, 0, channels, 0, (byte)(255L & sampleRate), (byte)(sampleRate >> 8 & 255L), (byte)(sampleRate >> 16 & 255L), (byte)(sampleRate >> 24 & 255L), (byte)(255L & byteRate), (byte)(byteRate >> 8 & 255L), (byte)(byteRate >> 16 & 255L), (byte)(byteRate >> 24 & 255L), (byte)(this.bitDepth / 8 * channels), 0, this.bitDepth, 0, 100, 97, 116, 97, (byte)(255L & dataSize), (byte)(dataSize >> 8 & 255L), (byte)(dataSize >> 16 & 255L), (byte)(dataSize >> 24 & 255L)};
   }

   /**
    * Only the low byte of each char is written.
    */
   public static void writeChars(ByteArrayOutputStream out, char[] chars) {
      for (char c : chars) {
         out.write(c);
      }
   }

   /** Little-endian, as WAV wants. */
   public static void writeInt(ByteArrayOutputStream out, int value) {
      out.write(value);
      out.write(value >> 8);
      out.write(value >> 16);
      out.write(value >> 24);
   }

   public static void writeShort(ByteArrayOutputStream out, int value) {
      out.write(value);
      out.write(value >> 8);
   }
}
