/*
 * Abstract HTTP request body in OkHttp's shape: a subclass reports its length and media type and
 * writes its bytes to an Okio sink. The static create overloads build bodies from a ByteString,
 * File, String or byte array. ByteString and File go straight to ContentRequestBody with kind 1
 * and 0, while String and byte arrays go through RequestBodyCompanion. For ByteString, File and
 * String, the forms with the media type first or last build the same body.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.ByteString;

import okhttp3.MediaType;

public abstract class RequestBody {
    public static final RequestBodyCompanion Companion = new RequestBodyCompanion();

    public static final RequestBody create(MediaType mediaType, ByteString byteString) {
        return new ContentRequestBody(mediaType, byteString, 1);
    }

    public static final RequestBody create(MediaType mediaType, File file) {
        return new ContentRequestBody(mediaType, file, 0);
    }

    public static final RequestBody create(MediaType mediaType, String content) {
        return RequestBodyCompanion.createFromString(content, mediaType);
    }

    public static final RequestBody create(MediaType mediaType, byte[] content) {
        // content must not be null; its length is read here.
        return RequestBodyCompanion.createFromBytes(mediaType, content, 0, content.length);
    }

    public static final RequestBody create(MediaType mediaType, byte[] content, int offset) {
        return RequestBodyCompanion.createFromBytes(mediaType, content, offset, content.length);
    }

    public static final RequestBody create(MediaType mediaType, byte[] content, int offset, int byteCount) {
        return RequestBodyCompanion.createFromBytes(mediaType, content, offset, byteCount);
    }

    public static final RequestBody create(ByteString byteString, MediaType mediaType) {
        return new ContentRequestBody(mediaType, byteString, 1);
    }

    public static final RequestBody create(File file, MediaType mediaType) {
        return new ContentRequestBody(mediaType, file, 0);
    }

    public static final RequestBody create(String content, MediaType mediaType) {
        return RequestBodyCompanion.createFromString(content, mediaType);
    }

    // The last argument is a bit mask of the parameters left at their defaults.
    public static final RequestBody create(byte[] content) {
        return RequestBodyCompanion.createDefault(Companion, content, null, 0, 7);
    }

    public static final RequestBody create(byte[] content, MediaType mediaType) {
        return RequestBodyCompanion.createDefault(Companion, content, mediaType, 0, 6);
    }

    public static final RequestBody create(byte[] content, MediaType mediaType, int offset) {
        // The mask gets smaller as more arguments are given: 7 with no type, offset or count, 6
        // with a type, and 4 with a type and an offset.
        return RequestBodyCompanion.createDefault(Companion, content, mediaType, offset, 4);
    }

    public static final RequestBody create(byte[] content, MediaType mediaType, int offset, int byteCount) {
        return RequestBodyCompanion.createFromBytes(mediaType, content, offset, byteCount);
    }

    /**
     * Subclasses return the number of bytes writeTo will write.
     */
    public abstract long contentLength() throws IOException;

    public abstract MediaType contentType();

    /**
     * Both flags default to false; a subclass overrides them to change them.
     */
    public boolean isDuplex() {
        return false;
    }

    public boolean isOneShot() {
        return false;
    }

    public abstract void writeTo(BufferedSink bufferedSink) throws IOException;
}
