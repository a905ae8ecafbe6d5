package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;

/**
 * RequestBody's factories: a text body in its media type's charset (UTF-8 when the type names
 * none, which is then added to the type), and a body of a byte range.
 */
public final class RequestBodyCompanion {

    public static RequestBody createFromString(String content, MediaType mediaType) {
        Charset charset = StandardCharsets.UTF_8;
        MediaType type = mediaType;
        if (mediaType != null) {
            Charset named = mediaType.charset(null);
            if (named == null) {
                type = MediaType.parse(mediaType + "; charset=utf-8");
            } else {
                charset = named;
            }
        }
        byte[] bytes = content.getBytes(charset);
        return createFromBytes(type, bytes, 0, bytes.length);
    }

    /** Bytes [offset, offset + count) of the array, which must lie inside it. */
    public static RequestBody createFromBytes(MediaType mediaType, byte[] content, int offset, int count) {
        if ((offset | count) < 0 || offset > content.length || content.length - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return new ByteArrayRequestBody(mediaType, content, count, offset);
    }

    /**
     * The mask marks the arguments left at their defaults: 1 no media type, 2 offset 0, 4 the count
     * runs to the array's end (every caller defaults it).
     */
    public static RequestBody createDefault(RequestBodyCompanion companion, byte[] content, MediaType mediaType, int offset, int mask) {
        MediaType type = (mask & 1) != 0 ? null : mediaType;
        int start = (mask & 2) != 0 ? 0 : offset;
        return createFromBytes(type, content, start, content.length - start);
    }
}
