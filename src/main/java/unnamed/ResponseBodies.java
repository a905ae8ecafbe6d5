/*
 * Builds RealResponseBody objects from a string or a byte array, backed by an okio Buffer whose
 * byte size becomes the content length.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import okio.Buffer;

public final class ResponseBodies {
    public static RealResponseBody createFromString(String str, MediaType mediaType) {
        Charset charset;
        str.getClass();
        Charset charset2 = DefaultCharsets.DEFAULT;
        if (mediaType != null) {
            Pattern pattern = MediaType.TYPE_PATTERN;
            Charset declared = mediaType.charset(null);
            // A media type without a charset gets "; charset=utf-8" appended, so text/plain
            // becomes text/plain; charset=utf-8, while the text itself is encoded with
            // DefaultCharsets.DEFAULT. If the appended form fails to parse, the body has no media
            // type.
            if (declared == null) {
                try {
                    mediaType = FfmpegCommandRunner.parseMediaType(mediaType + "; charset=utf-8");
                } catch (IllegalArgumentException e) {
                    mediaType = null;
                }
                charset = charset2;
            } else {
                charset = declared;
            }
        } else {
            charset = charset2;
        }
        Buffer writeString = new Buffer().writeString(str, charset);
        return new RealResponseBody(mediaType, writeString.size(), writeString);
    }

    public static RealResponseBody createFromBytes(byte[] bArr, MediaType mediaType) {
        bArr.getClass();
        Buffer write = new Buffer().write(bArr);
        return new RealResponseBody(mediaType, (long) bArr.length, write);
    }
}
