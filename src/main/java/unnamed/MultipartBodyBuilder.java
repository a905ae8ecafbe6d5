/*
 * Collects parts for an OkHttp MultipartBody and builds it. The boundary is a random UUID encoded
 * as UTF-8, so each builder gets its own boundary. The media type starts as multipart/mixed and
 * can be replaced only by another multipart type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.ByteString;

public final class MultipartBodyBuilder {
    public final ByteString boundary;
    public MediaType mediaType;
    public final ArrayList parts;

    public MultipartBodyBuilder() {
        this.boundary = ByteString.Companion.encodeUtf8(UUID.randomUUID().toString());
        this.mediaType = MultipartBody.MIXED;
        this.parts = new ArrayList();
    }

    public final void addFormPart(String name, String value) {
        // The part has no filename, and its body has no media type of its own.
        this.parts.add(MultipartBody.Part.createFormData(name, null, RequestBody.create(value, (MediaType) null)));
    }

    public final MultipartBody build() {
        ArrayList arrayList = this.parts;
        // An empty part list is not built; it is passed to ThrowHelper3.throwIllegalState with a
        // message instead.
        if (!arrayList.isEmpty()) {
            Object obj = MultipartBody.MIXED;
            MediaType mediaType = this.mediaType;
            List immutableList = Util.toImmutableList(arrayList);
            return new MultipartBody(this.boundary, mediaType, immutableList);
        }
        ThrowHelper3.throwIllegalState("Multipart body must have at least one part.");
        return null;
    }

    public final void setMediaType(MediaType mediaType) {
        // Only the top-level type is checked. For example, multipart/form-data is accepted, while
        // text/plain throws an IllegalArgumentException that names it.
        if (mediaType.type().equals("multipart")) {
            this.mediaType = mediaType;
            return;
        }
        throw new IllegalArgumentException("multipart != " + mediaType);
    }
}
