/*
 * Request body for form-urlencoded data built from parallel lists of already-encoded names and
 * values. A single routine serialises the pairs. contentLength runs it into a scratch buffer to
 * measure the size, and writeTo runs it straight into the sink's buffer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSink;

public final class FormBody extends RequestBody {

    /**
     * Parsed once and returned for every instance.
     */
    public static final MediaType CONTENT_TYPE = FfmpegCommandRunner.parseMediaType("application/x-www-form-urlencoded");

    public final List encodedNames;
    public final List encodedValues;

    /**
     * Both lists are copied to immutable lists; values are read by the same index as names, so
     * there must be at least as many values as names.
     */
    public FormBody(ArrayList encodedNames, ArrayList encodedValues) {
        super();
        encodedNames.getClass();
        encodedValues.getClass();
        this.encodedNames = Util.toImmutableList(encodedNames);
        this.encodedValues = Util.toImmutableList(encodedValues);
    }

    // Either writes the encoded pairs to the sink or, when countBytes is set, only measures their length.
    public final long writeOrCountBytes(BufferedSink bufferedSink, boolean countBytes) {
        Buffer buffer;
        // Counting uses a private buffer, so the sink is not touched on that path.
        if (countBytes) {
            buffer = new Buffer();
        } else {
            bufferedSink.getClass();
            buffer = bufferedSink.getBuffer();
        }

        List list = encodedNames;
        int size = list.size();
        // Pairs are joined as name=value with '&' between them. For example, names [a, b] and
        // values [1, 2] give "a=1&b=2", which is 7 bytes.
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.writeByte('&');
            }
            buffer.writeUtf8((String) list.get(i));
            buffer.writeByte('=');
            buffer.writeUtf8((String) encodedValues.get(i));
        }

        // The scratch buffer is emptied after measuring; the writing path returns 0 instead of a
        // length.
        if (countBytes) {
            long size2 = buffer.size();
            buffer.clear();
            return size2;
        }
        return 0;
    }


    @Override
    public final long contentLength() {
        // A null sink is acceptable here because the counting path never dereferences it.
        return writeOrCountBytes(null, true);
    }

    @Override
    public final MediaType contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) {
        bufferedSink.getClass();
        writeOrCountBytes(bufferedSink, false);
    }
}
