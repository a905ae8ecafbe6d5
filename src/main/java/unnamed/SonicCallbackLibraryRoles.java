package unnamed;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * Type 0 of SonicCallback, moved out of it: the Qiniu upload SDK's own OkHttp callback (its
 * response info, traffic tag and main-thread hand-off). Nothing in the app creates it (the SDK's
 * HTTP client it belongs to is in the left-out CallbackDispatcher2LibraryRoles). Left out of the
 * build.
 */
final class SonicCallbackLibraryRoles implements Callback {
    public final int type;
    public Object meta;
    public Object context;
    public Object callback;
    public long startTime;

    public SonicCallbackLibraryRoles(TrafficInfo result,
                         DownloadRequest2 downloadRequest,
                         long startTime,
                         JsonHandler listener) {
        this.type = 0;
        this.meta = result;
        this.context = downloadRequest;
        this.startTime = startTime;
        this.callback = listener;
    }

    @Override
    public void onFailure(Call call, IOException ie) {
        ie.printStackTrace();
        int statusCode = -1;
        String error = ie.getMessage();
        // Checks run in this order, so a message starting with "Broken pipe" yields -1005 even for
        // a timeout or connect error. Anything unmatched stays -1.
        if (ie instanceof CancelledIOException) {
            statusCode = -2;
        } else if (ie instanceof UnknownHostException) {
            statusCode = -1003;
        } else if (error != null && error.indexOf("Broken pipe") == 0) {
            statusCode = -1005;
        } else if (ie instanceof SocketTimeoutException) {
            statusCode = -1001;
        } else if (ie instanceof ConnectException) {
            statusCode = -1004;
        }
        HttpUrl url = call.request().url();
        String host = url.host();
        String path = url.encodedPath();
        long duration = ((TrafficInfo) meta).duration;
        // Failures call the handler directly on the calling thread, while onResponse posts it
        // through UiThreadExecutor.
        TransferResult responseInfo = TransferResult.create(
                null,
                statusCode,
                "",
                "",
                "",
                host,
                path,
                "",
                url.port(),
                duration,
                -1L,
                ie.getMessage(),
                (DownloadRequest2) context,
                startTime
        );
        ((JsonHandler) callback).handle(responseInfo, null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Traffic info comes from the request tag stored under Object.class, not from meta.
        TrafficInfo trafficReturnInfo = (TrafficInfo) Object.class.cast(
                response.request().tag(Object.class)
        );
        String ip = trafficReturnInfo.ip;
        long duration = trafficReturnInfo.duration;
        DownloadRequest2 downLoadRequest = (DownloadRequest2) context;
        TransferResult responseInfo = CallbackDispatcher2.parseResponse(
                response, ip, duration, downLoadRequest, startTime
        );
        JsonHandler handler = (JsonHandler) callback;
        UiThreadExecutor.post(new TaskRunnable4(handler, 3, responseInfo, false));
    }

}
