package unnamed;

import org.json.JSONObject;

/**
 * Moved out of LruMemoryCache: the upload SDK's (Qiniu) wrap handler around a completion handler
 * (store: the handler, size: the file size, maxSize: the start time), which records the response
 * time and hands the result to the handler on the main thread (MultiTaskRunnable3LibraryKind).
 * Only the SDK's copies in unnamed create it; the app uploads through the served SDK. Left out of
 * the build.
 */
class LruMemoryCacheLibraryRoles implements Loader {
    public final Object store;
    public long size;
    public final long maxSize;

    public LruMemoryCacheLibraryRoles(Loader store, long size) {
        this.maxSize = System.currentTimeMillis();
        this.store = store;
        this.size = size;
    }

    @Override
    public void complete(String str, UploadResult uploadResult, JSONObject jSONObject) {
        String sdkTag = SdkConstants.TAG;
        long currentTimeMillis = System.currentTimeMillis();
        TaskBatchBuilder.schedule(uploadResult.requestContext, new ResponseTimeRecorder(this, uploadResult, currentTimeMillis));
        AppUtils4.runOnMainThread(new MultiTaskRunnable3(0, str, this, uploadResult, jSONObject));
    }
}
