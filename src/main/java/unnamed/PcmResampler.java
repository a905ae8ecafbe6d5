package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Resamples 16-bit little-endian stereo PCM from inRate to 44100 Hz (linear interpolation between
 * neighbouring frames); the work is done in the constructor, from in to out.
 */
public final class PcmResampler {
    public static final int OUT_RATE = 44100;

    public PcmResampler(InputStream in, OutputStream out, int inRate) throws IOException {
        byte[] data = in.readAllBytes();
        int frames = data.length / 4;
        if (frames == 0 || inRate <= 0) {
            return;
        }
        long outFrames = (long) frames * OUT_RATE / inRate;
        byte[] buffer = new byte[4096];
        int n = 0;
        for (long i = 0; i < outFrames; i++) {
            double pos = (double) i * inRate / OUT_RATE;
            int a = (int) pos;
            int b = Math.min(a + 1, frames - 1);
            double t = pos - a;
            for (int ch = 0; ch < 2; ch++) {
                int sa = sample(data, a * 4 + ch * 2);
                int sb = sample(data, b * 4 + ch * 2);
                int v = (int) Math.round(sa + (sb - sa) * t);
                buffer[n++] = (byte) v;
                buffer[n++] = (byte) (v >> 8);
            }
            if (n == buffer.length) {
                out.write(buffer, 0, n);
                n = 0;
            }
        }
        out.write(buffer, 0, n);
    }

    private static int sample(byte[] data, int offset) {
        return (short) ((data[offset] & 0xff) | (data[offset + 1] << 8));
    }
}
