/*
 * Image header parser that always reports the image type as UNKNOWN and reads only the EXIF
 * orientation. The ByteBuffer variant turns the buffer into a stream and delegates to the stream
 * variant.
 */
package unnamed;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifImageParser implements ImageTypeParser {
    @Override
    public final ImageHeaderParser.ImageType readImageType(InputStream inputStream) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final ImageHeaderParser.ImageType readImageType(ByteBuffer byteBuffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final int readOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException {
        // A missing tag defaults to 1, the EXIF value for normal orientation. A stored 0 is
        // returned as -1, so callers never receive 0.
        int attributeInt = new ExifInterface(inputStream).getAttributeInt("Orientation", 1);
        if (attributeInt == 0) {
            return -1;
        }
        return attributeInt;
    }

    @Override
    public final int readOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException {
        AtomicReference atomicReference = FileUtils.reference;
        return readOrientation(ByteBufferUtil.toStream(byteBuffer), arrayPool);
    }
}
