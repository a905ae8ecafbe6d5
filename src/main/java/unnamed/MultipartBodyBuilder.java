package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.internal.Util;

import okio.ByteString;

/**
 * Collects form parts; each builder gets its own random UUID as the boundary.
 */
public final class MultipartBodyBuilder {
    public final ByteString boundary;
    public MimeType mediaType;
    public final ArrayList parts;

    public MultipartBodyBuilder() {
        String uuid = UUID.randomUUID().toString();
        this.boundary = ByteString.Companion.encodeUtf8(uuid);
        this.mediaType = MultipartRequestBody.DEFAULT_TYPE;
        this.parts = new ArrayList();
    }

    public final void addFormPart(String name, String value) {
        MultipartPart multipartPart = FormParts.create(name, null, RequestBodies.create(value, null));
        this.parts.add(multipartPart);
    }

    /**
     * At least one part is required; an empty builder throws instead of returning a body.
     */
    public final MultipartRequestBody build() {
        ArrayList arrayList = this.parts;
        if (!arrayList.isEmpty()) {
            Object obj = MultipartRequestBody.DEFAULT_TYPE;
            MimeType mediaType = this.mediaType;
            // A snapshot of the parts added so far is handed to the body.
            List immutableList = Util.toImmutableList(arrayList);
            ByteString boundary = this.boundary;
            return new MultipartRequestBody(boundary, mediaType, immutableList);
        }
        ThrowHelper3.throwIllegalState("Multipart body must have at least one part.");
        return null;
    }

    /**
     * Only a type of exactly "multipart" is accepted; anything else throws with "multipart != "
     * and the rejected type.
     */
    public final void setMediaType(MimeType mediaType) {
        if (mediaType.type.equals("multipart")) {
            this.mediaType = mediaType;
            return;
        }
        MultiTypeCallback.throwIllegalArgumentString(mediaType, "multipart != ");
    }
}
