package unnamed;

import java.io.File;

import org.json.JSONObject;

/**
 * One runnable covers the tasks chosen by kind. Kind 0 delivers a response to the stored
 * handler, kind 1 uploads a file.
 */
public final class MultiTaskRunnable3 implements Runnable {
    public final int kind;
    public final Object first;
    public final String path;
    public final Object second;
    public final Object third;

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
            // Kind 2 (the Alipay SDK's own record append) is in the left-out MultiTaskRunnable3SdkModes.
        }
    }
}
