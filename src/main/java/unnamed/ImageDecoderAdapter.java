/*
 * Adapts two input types to ImageDecoder-based decoding through a shared ImageSourceDecoder. Kind
 * 0 takes a ByteBuffer directly; other kinds take an InputStream converted by
 * BufferUtils.fromStream. Both paths pass the requested width, height and options on unchanged.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageDecoderAdapter implements ResourceCoder {
    public final int kind;
    public final ImageSourceDecoder decoder;
    
    
    public ImageDecoderAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.decoder = new ImageSourceDecoder();
                return;
            default:
                this.decoder = new ImageSourceDecoder();
        }
    }
    
    
    @Override
    public final boolean handles(Object source, Options options) {
        // The answer is always true; a source of the wrong type for this kind fails the cast with
        // ClassCastException instead of returning false.
        switch (this.kind) {
            case 0:
                ByteBuffer buffer = (ByteBuffer) source;
                return true;
            default:
                InputStream stream = (InputStream) source;
                return true;
        }
    }
    
    
    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        switch (this.kind) {
            case 0:
                // ImageDecoder.createSource needs Android API 28 or later.
                return this.decoder.decode(ImageDecoder.createSource((ByteBuffer) source), width, height, options);
            default:
                return this.decoder.decode(ImageDecoder.createSource(BufferUtils.fromStream((InputStream) source)), width, height, options);
        }
    }
}
