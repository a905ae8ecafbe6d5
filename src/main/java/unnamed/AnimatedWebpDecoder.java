/*
 * Decodes animated WebP images, with type choosing the input form: type 0 takes a ByteBuffer and
 * any other value takes an InputStream. handles sniffs the header using the parser list and buffer
 * pool held in holder, and it accepts only ANIMATED_WEBP. decode then builds a platform
 * ImageDecoder source and passes it, with the target size and options, to decodeAnimatedWebp.
 */
package unnamed;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AnimatedWebpDecoder implements ResourceCoder {
    public final int type;
    public final AudioTaskHolder holder;

    public AnimatedWebpDecoder(AudioTaskHolder audioTaskHolder, int i) {
        this.type = i;
        this.holder = audioTaskHolder;
    }

    @Override
    public final boolean handles(Object obj, Options options) throws IOException {
        if (this.type != 0) {
            InputStream inputStream = (InputStream) obj;
            return ToastHolder.getStreamType((ArrayList) this.holder.payload, inputStream, (BufferPool) this.holder.holder) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        return ToastHolder.getImageTypeFromBuffer((ArrayList) this.holder.payload, byteBuffer) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
    }

    @Override
    public final DecodedResource decode(Object obj, int i, int i2, Options options) throws IOException {
        if (this.type != 0) {
            // The stream is first copied into a ByteBuffer by FileUtils.toByteBuffer, so both
            // branches build their source from a buffer.
            return AudioTaskHolder.decodeAnimatedWebp(ImageDecoder.createSource(FileUtils.toByteBuffer((InputStream) obj)), i, i2, options);
        }
        return AudioTaskHolder.decodeAnimatedWebp(ImageDecoder.createSource((ByteBuffer) obj), i, i2, options);
    }
}
