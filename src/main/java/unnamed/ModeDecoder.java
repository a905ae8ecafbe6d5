/*
 * Adapts the downsampler to two input types chosen by kind: 0 takes a ByteBuffer and any other
 * value a ParcelFileDescriptor. handles decides whether a source is accepted, and decode wraps it
 * in a MultiTypeHolder with the downsampler's parsers and array pool before decoding with the
 * default options.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ModeDecoder implements ResourceCoder {
    public final int kind;
    public final Downsampler downsampler;

    public ModeDecoder(Downsampler downsampler, int kind) {
        this.kind = kind;
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(Object object, Options options) {
        switch (kind) {
            case 0:
                final ByteBuffer byteBuffer = (ByteBuffer) object;
                // Byte buffers are always accepted.
                return true;
            default:
                final ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) object;
                String MANUFACTURER = Build.MANUFACTURER;
                // Because && binds tighter than ||, a file is refused only on a HUAWEI or HONOR
                // device (any case) and only when it is larger than 536870912 bytes (512 MiB). For
                // example, a 600 MiB file on a HONOR device returns false and a 100 MiB one
                // returns true.
                return !"HUAWEI".equalsIgnoreCase(MANUFACTURER)
                        && !"HONOR".equalsIgnoreCase(MANUFACTURER)
                        || (parcelFileDescriptor.getStatSize() <= 536870912);
        }
    }

    @Override
    public Resource decode(Object object, int i, int i1, Options options) throws IOException {
        switch (kind) {
            case 0:
                final ByteBuffer byteBuffer = (ByteBuffer) object;
                return downsampler.decode(new MultiTypeHolder(byteBuffer, downsampler.parsers, downsampler.arrayPool, 6, false), i, i1, options, Downsampler.DEFAULT_OPTIONS);
            default:
                final ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) object;
                return downsampler.decode(new MultiTypeHolder(parcelFileDescriptor, downsampler.parsers, downsampler.arrayPool), i, i1, options, Downsampler.DEFAULT_OPTIONS);
        }
    }
}
