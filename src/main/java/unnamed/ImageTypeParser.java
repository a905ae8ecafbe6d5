/*
 * Contract for reading an image's type and orientation from either an InputStream or a ByteBuffer.
 * The orientation reads also take an ArrayPool, and every method may throw IOException.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    ImageHeaderParser.ImageType readImageType(InputStream inputStream) throws IOException;

    ImageHeaderParser.ImageType readImageType(ByteBuffer byteBuffer) throws IOException;

    int readOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException;

    int readOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException;
}
