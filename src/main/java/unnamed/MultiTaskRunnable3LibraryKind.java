package unnamed;

import org.json.JSONObject;

/**
 * Kind 0 of MultiTaskRunnable3, moved out of it: the upload SDK's (Qiniu) hand-off of a finished
 * upload to the completion handler its wrap handler (LruMemoryCacheLibraryRoles) holds, on the
 * main thread. Only that SDK copy creates this kind; the app uploads through the served SDK.
 * Left out of the build.
 */
final class MultiTaskRunnable3LibraryKind implements Runnable {
    public Object first;
    public String path;
    public Object second;
    public Object third;

    @Override
    public final void run() {
        Object obj = this.first;
        // In kinds 0 and 2, errors are printed or reported instead of escaping run. Kind 1
        // catches nothing.
        try {
            ((ResponseHandler) ((LruMemoryCache)obj).store).handleResponse(path, (ResponseInfo) second, (JSONObject) third);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
