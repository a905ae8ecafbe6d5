/*
 * Callback that receives a ResponseInfo together with a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonHandler {
    void handle(ResponseInfo responseInfo, JSONObject json);
}
