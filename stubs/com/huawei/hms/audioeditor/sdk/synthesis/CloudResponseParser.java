// Part of the audio-editor SDK's dubbing engine that the bundled part lacks (not served): reads a
// cloud answer's body: the stream segments of the local stand-in answer (HttpClientManager: each a
// header of six ints, then its audio bytes) and the JSON error answer.
package com.huawei.hms.audioeditor.sdk.synthesis;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud.AiDubbingErrorResponse;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud.AiDubbingResponseHeader;
import com.huawei.hms.network.httpclient.Response;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudResponseParser {
    private final Response response;
    private final DataInputStream body;

    public CloudResponseParser(Response response) {
        this.response = response;
        this.body = new DataInputStream(response.getBody());
    }

    public boolean isStream() {
        String type = response.getContentType();
        return type != null && type.contains("octet-stream");
    }

    public AiDubbingResponseHeader readHeader() throws IOException {
        return new AiDubbingResponseHeader(body.readInt(), body.readInt(), body.readInt(), body.readInt(),
            body.readInt(), body.readInt());
    }

    public byte[] readBytes(int length) throws IOException {
        byte[] bytes = new byte[length];
        body.readFully(bytes);
        return bytes;
    }

    public AiDubbingErrorResponse parseError() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = body.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        try {
            JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            return new AiDubbingErrorResponse(json.optString("retCode", null), json.optString("retMsg"));
        } catch (JSONException e) {
            return null;
        }
    }
}
