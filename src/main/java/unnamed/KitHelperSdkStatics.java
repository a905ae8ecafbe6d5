package unnamed;

import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Headers;
import okhttp3.RequestBody;

/**
 * Moved out of KitHelper: the device-id SDK's id lookup (getIdValue, on its id provider and thread
 * pools) and a copy of OkHttp's multipart form-data part factory (createFormDataPart, on OkHttp's
 * internal part type). Nothing in the app calls them; the app uses OkHttp's own MultipartBody.
 * Left out of the build.
 */
final class KitHelperSdkStatics {
    /**
     * Returns "" when the helper is not configured, and also in background mode when it is not
     * ready or is called on the main thread. A key with no entry also gives "", so callers cannot
     * tell a missing id from a refused call.
     */
    public static String getIdValue(int symbol, String keys) {
        if (!KitHelper.configured) {
            Log.e("IDHelper", "1001");
            return "";
        }
        HashMap adapterMap;
        if (KitHelper.background) {
            if (!KitHelper.ready) {
                Log.e("IDHelper", "1002");
                return "";
            }
            // In background mode the lookup refuses the main thread, so it must be called from a
            // worker thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Log.e("IDHelper", "1003");
                return "";
            } else {
                int code;
                ThreadPoolExecutor backgroundExecutor = ThreadPools.executor;

                // Only symbols in 1..DEFAULT_SIZE are accepted. Zero, negative and larger values
                // go to the error path with code 10001.
                if (symbol <= ConstantsHolder.DEFAULT_SIZE && symbol > 0) {
                    code = 10000;
                } else {
                    code = 10001;
                }
                if (code == 10000) {
                    ArrayList idSets = ThreadPools.getIdList(symbol);
                    adapterMap = IdProvider.instance.lookup(KitHelper.context, idSets);
                } else {
                    ThrowHelper.throwRuntime(CommonUtils3.concatIntString(code, ""));
                    return null;
                }
            }
        } else {
            adapterMap = AppPrefsHelperLibraryCode.collectIds(symbol);
        }
        if (adapterMap.get(keys) == null) {
            return "";
        }
        return (String) adapterMap.get(keys);
    }

    /**
     * The name must not be null, because getClass() throws on it. The file name is optional. The
     * header value has the form form-data; name=...; filename=..., with both values quoted by
     * appendQuoted.
     */
    public static MultipartPart createFormDataPart(String name, String fileName, RequestBody requestBody) {
        name.getClass();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("form-data; name=");
        MediaType mediaType = MultipartBody.formDataType;
        AppUtils3.appendQuoted(name, stringBuilder);
        if (fileName != null) {
            stringBuilder.append("; filename=");
            AppUtils3.appendQuoted(fileName, stringBuilder);
        }
        String disposition = stringBuilder.toString();
        Headers.Builder headersBuilder = new Headers.Builder();
        headersBuilder.add("Content-Disposition", disposition);
        Headers headers = headersBuilder.build();
        // A part may not carry its own Content-Type or Content-Length header, so either one is
        // rejected.
        if (headers.get("Content-Type") == null) {
            if (headers.get("Content-Length") == null) {
                return new MultipartPart(headers, requestBody);
            } else {
                ThrowHelper3.throwIllegalArgument("Unexpected header: Content-Length");
                return null;
            }
        } else {
            ThrowHelper3.throwIllegalArgument("Unexpected header: Content-Type");
            return null;
        }
    }
}
