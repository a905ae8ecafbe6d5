package unnamed;

import android.content.Context;

import java.io.File;

import org.json.JSONObject;

/**
 * One runnable covers three tasks chosen by kind. Kind 0 delivers a response to the stored
 * handler, kind 1 uploads a file, and any other kind appends a record.
 */
public final class MultiTaskRunnable3 implements Runnable {
    public final int kind;
    public final Object first;
    public final String path;
    public final Object second;
    public final Object third;

    /**
     * This form always sets kind 2. Here path holds the user id and first holds the file name.
     */
    public MultiTaskRunnable3(PayTaskRequest data, Context context, String userId, String FileName) {
        kind = 2;
        this.second = context;
        this.third = data;
        this.path = userId;
        this.first = FileName;
    }

    public MultiTaskRunnable3(int kind, String path, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.path = path;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.first;
        String path = this.path;
        Object third = this.third;
        Object second = this.second;
        switch (kind) {
            case 0: {
                // In kinds 0 and 2, errors are printed or reported instead of escaping run. Kind 1
                // catches nothing.
                try {
                    ((ResponseHandler) ((LruMemoryCache)obj).store).handleResponse(path, (ResponseInfo) second, (JSONObject) third);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            }
            case 1: {
                new FileUploader().upload(new File(path), (String) second, (String) third, new AvatarUploadCallback(this), null);
                break;
            }
            default: {
                try {
                    Context context = (Context) second;
                    PayTaskRequest requestInfo = (PayTaskRequest) third;
                    RecordUtils2.appendRecord(context, requestInfo.resolver.resolve(path), (String) obj);
                } catch (Throwable th4) {
                    AppRuntime.reportError(th4);
                }
            }
        }
    }
}
