// Replacement for the audio-editor SDK's multipart upload (not served): sends the form fields and
// files with the given headers and method to the given address on served OkHttp, on a worker thread.
package com.huawei.hms.audioeditor.common.network.upload;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Map<String, String> headers;
    private final Map<String, String> bodies;
    private final Map<String, List<String>> files;
    private String method = "POST";
    private volatile Call call;

    public UploadUtil(Map<String, String> headers, Map<String, String> bodies, Map<String, List<String>> files) {
        this.headers = headers;
        this.bodies = bodies;
        this.files = files;
    }

    public void setUploadMethod(String method) {
        if (method != null && !method.isEmpty()) {
            this.method = method;
        }
    }

    public void upload(String url, UpLoadEventListener listener) {
        new Thread(() -> {
            listener.onStart();
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            long total = 0;
            for (Map.Entry<String, String> field : bodies.entrySet()) {
                body.addFormDataPart(field.getKey(), field.getValue());
            }
            for (Map.Entry<String, List<String>> part : files.entrySet()) {
                for (String path : part.getValue()) {
                    File file = new File(path);
                    total += file.length();
                    body.addFormDataPart(part.getKey(), file.getName(),
                        RequestBody.create(file, MediaType.parse("application/octet-stream")));
                }
            }
            Request.Builder request = new Request.Builder().url(url).method(method, body.build());
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    request.header(header.getKey(), header.getValue());
                }
            }
            try {
                call = CLIENT.newCall(request.build());
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("upload failed: HTTP " + response.code());
                    }
                    listener.onUploading(new UploadProgress(total, total));
                    listener.onUploadSuccess(new UploadInfo(url, response.code()));
                }
            } catch (IOException | IllegalArgumentException e) {
                listener.onUploadFailed(e);
            }
        }, "UploadUtil").start();
    }

    public void cancelTask() {
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }
}
