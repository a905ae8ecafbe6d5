package unnamed;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * Gets the end of an upload to object storage: the key, the response info (status, error) and
 * the JSON body. It is the upload SDK's (Qiniu) completion handler under the name the app's code
 * implements.
 */
public interface ResponseHandler extends UpCompletionHandler {
    void handleResponse(String key, ResponseInfo info, JSONObject response);

    @Override
    default void complete(String key, ResponseInfo info, JSONObject response) {
        handleResponse(key, info, response);
    }
}
