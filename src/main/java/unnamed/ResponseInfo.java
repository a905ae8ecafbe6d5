package unnamed;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The callback information of http request, including status code, response content, x-reqId, etc.
 */
public final class ResponseInfo {

    /**
     * The content of the response
     */
    public final JSONObject      responseJson;

    /**
     * The status code of the response
     */
    public final int             statusCode;

    /**
     * The corresponding unique identifier of the response
     */
    public final String          reqId;

    /**
     * The x-log content of the response
     */
    public final String          xLog;

    /**
     * The x-via content of the response
     */
    public final String          xVia;

    /**
     * host
     */
    public final String          host;

    /**
     * path
     */
    public final String          path;

    /**
     * the duration of the request
     */
    public final long            duration;

    /**
     * the creation time, in seconds
     */
    public final long            time;

    /**
     * the amount of data sent
     */
    public final long            sent;

    /**
     * error information
     */
    public final String          error;

    /**
     * server ip
     */
    public final String          ip;

    /**
     * server port
     */
    public final int             port;

    public final long            cost;

    public final String          clientInfo;

    public final DownloadRequest2 requestContext;

    /**
     * @param responseJson
     *        响应body
     * @param statusCode
     *        状态码
     * @param reqId
     *        请求id
     * @param xLog
     *        qiniu特有的header
     * @param xVia
     *        qiniu特有的header
     * @param host
     *        上传到的地址
     * @param path
     *        上传请求对应的URLPath
     * @param ip
     *        服务器ip
     * @param port
     *        服务器端口部分
     * @param duration
     *        上传的耗时
     * @param sent
     *        将要上传的数据字节量
     */
    public ResponseInfo(JSONObject responseJson,
                                                int statusCode,
                                                String reqId,
                                                String xLog,
                                                String xVia,
                                                String host,
                                                String path,
                                                String ip,
                                                int port,
                                                long duration,
                                                long sent,
                                                String error,
                                                DownloadRequest2 requestContext,
                                                long cost) {
        this.responseJson = responseJson;
        this.statusCode = statusCode;
        this.reqId = reqId;
        this.xLog = xLog;
        this.xVia = xVia;
        this.host = host;
        this.path = path;
        this.duration = duration;
        this.error = error;
        this.ip = ip;
        this.port = port;
        // Read from the shared holder at construction, so each response keeps the value current at
        // that moment.
        this.clientInfo = ClientInfoHolder.instance.clientInfo;
        // Whole seconds; for example 5999 ms becomes 5.
        this.time = System.currentTimeMillis() / 1000L;
        this.sent = sent;
        this.requestContext = requestContext;
        this.cost = cost;
    }

    /**
     * 创建响应
     * @param responseJson 响应信息
     * @param statusCode 请求状态码
     * @param reqId 请求id
     * @param xLog qiniu特有的header
     * @param xVia qiniu特有的header
     * @param host 上传到的地址
     * @param path 上传请求对应的URLPath
     * @param ip 服务器ip:端口
     * @param port 服务器端口部分
     * @param duration 上传的耗时
     * @param sent 将要上传的数据字节量
     * @return 响应信息
     */
    public static ResponseInfo create(JSONObject responseJson,
                                      int statusCode,
                                      String reqId,
                                      String xLog,
                                      String xVia,
                                      String host,
                                      String path,
                                      String ip,
                                      int port,
                                      long duration,
                                      long sent,
                                      String error,
                                      DownloadRequest2 request,
                                      long cost) {
        // Concatenation turns a null ip into "null", so the split below never sees null.
        String dup = "" + ip;
        // The part after the first colon is dropped; the port comes from its own argument.
        String[] split = dup.split(":");
        String address = split[0];
        int i = address.indexOf("/") + 1;
        int start = Math.max(0, i);
        String substring = address.substring(start);
        ResponseInfo info = new ResponseInfo(responseJson, statusCode, reqId, xLog, xVia, host, path, substring, port, duration, sent, error, request, cost);
        // Only responses built here are recorded; the constructor and error() record nothing.
        UploadRecorder.record(request, new UploadRecord(statusCode, reqId, host, substring, port, duration, Long.toString(info.time), sent,
                path, cost));
        return info;
    }

    public static ResponseInfo error(ResponseInfo info, int statusCode, String message) {
        // Copies every field but status and error; clientInfo and time are read again, so they
        // reflect this call, not the original response.
        return new ResponseInfo(info.responseJson, statusCode, info.reqId, info.xLog, info.xVia, info.host, info.path, info.ip, info.port, info.duration, info.sent, message, info.requestContext, info.cost);
    }

    /**
     * 由IO异常创建错误响应信息
     * @param e 错误信息
     * @return 错误响应信息
     */
    public static ResponseInfo fromException(IOException e, DownloadRequest2 request) {
        // IO failures become status -3 with the exception message as error, which may be null.
        // shouldRetry returns false for -3.
        return create(null, -3, "", "", "", "", "", "", 80, 0L, 0L, e.getMessage(), request, 0L);
    }

    /**
     * 判断是否成功
     * @return 是否成功
     */
    public final boolean isSuccess() {
        // Any non-null reqId counts, including an empty one.
        return this.statusCode == 200 && this.error == null && (this.hasReqId() || this.responseJson != null);
    }

    public final boolean hasReqId() {
        return this.reqId != null;
    }

    /**
     * 判断是否可以重试
     * @return 是否需要重试
     */
    public final boolean shouldRetry() {
        int code = this.statusCode;
        // -2 is never retried.
        if (code != -2) {
            // Retries network errors, 5xx except 579, and 996 and 406.
            if (isNetworkError() || code >= 500 && code < 600 && code != 579 || code == 996 || code == 406) {
                return true;
            } else if (code == 200 && this.error != null) {
                return true;
            } else if (code < 500 && code >= 200 && !this.hasReqId() && this.responseJson == null
                    && this.requestContext.payload.equals("")) {
                return true;
            }
        }
        return false;
    }

    public final boolean isNetworkError() {
        // The status codes treated as network failures.
        return statusCode == -1 || statusCode == -1003 || statusCode == -1004 || (statusCode == -1001 || statusCode == -1005);
    }

    @Override
    public final String toString() {
        // Locale.ENGLISH keeps the %d digits ASCII whatever the device locale; cost and
        // requestContext are not printed.
        String format = "{ver:7.5.0,ResponseInfo:%s,status:%d, reqId:%s, xlog:%s, xvia:%s, host:%s, path:%s, ip:%s, port:%d, duration:%d s, time:%d, sent:%d,error:%s}";
        return String.format(Locale.ENGLISH, format,
                clientInfo,
                statusCode,
                reqId,
                xLog,
                xVia,
                host,
                path,
                ip,
                port,
                duration,
                time,
                sent,
                error);
    }
}
