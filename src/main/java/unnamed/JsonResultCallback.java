/*
 * Handles the JSON response to one block upload. If there is a network error and no connectivity,
 * it waits once through the monitor and reports the failure if the network is still down. On
 * success it reports progress 1.0. Retryable failures restart the block upload with a bumped
 * attempt count. Every other outcome goes to the uploader's callback unchanged.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonResultCallback implements JsonHandler {
    public final BlockUploader context;
    /**
     * Retry count for this block; retries stop once it reaches 4.
     */
    public final int attempt;
    public final String key;
    public final long delayMillis;

    public JsonResultCallback(BlockUploader context, int attempt, String key, long delayMillis) {
        this.context = context;
        this.attempt = attempt;
        this.key = key;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void handle(ResponseInfo response, JSONObject obj) {
        BlockUploader synchronizedContext = this.context;
        CacheConfig uploadServiceParams = synchronizedContext.params;
        final AudioTaskHolder entity = synchronizedContext.config;

        String fileKey = synchronizedContext.fileKey;
        // Waits for the network only when the failure was a network error and the device is
        // offline; the response is then reported rather than retried.
        if (response.isNetworkError() && !CipherHelper.isNetworkReady()) {
            SonicConfig sonicConfig = (SonicConfig) uploadServiceParams.networkMonitor;
            sonicConfig.getClass();
            SonicConfig.waitForNetwork();
            if (!CipherHelper.isNetworkReady()) {
                this.context.callback.onResponse(fileKey, response, obj);
                return;
            }
        }

        if (response.isSuccess()) {
            entity.getClass();
            ValueListener progressNotifier = (ValueListener) uploadServiceParams.listener;
            // Progress is set to 1.0 before the success response is passed on.
            progressNotifier.onValue(1.0d);

            this.context.callback.onResponse(fileKey, response, obj);
        } else if (response.shouldRetry() && attempt < 4) {
            final String meta = ((SessionResolver) entity.holder).decodeWithSession(this.context.auth.token, key);
            // If decodeWithSession gives no result, the retry is abandoned and the failure is
            // reported.
            if (meta != null) {
                this.context.uploadBlock(attempt + 1, delayMillis, meta);
                return;
            }

            this.context.callback.onResponse(fileKey, response, obj);
        } else {
            this.context.callback.onResponse(fileKey, response, obj);
        }

    }
}
