package unnamed;

import org.json.JSONObject;

/**
 * Gets the end of an upload to object storage: the key, the response info (status, error) and
 * the JSON body.
 */
public interface ResponseHandler {
    void handleResponse(String key, ResponseInfo info, JSONObject response);
}
