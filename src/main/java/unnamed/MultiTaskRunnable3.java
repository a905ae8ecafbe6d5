package unnamed;

import java.io.File;

import org.json.JSONObject;

/**
 * One runnable covers the tasks chosen by kind. Kind 0 delivers a response to the stored
 * handler, kind 1 uploads a file. (Kind 0 is the upload SDK's own hand-off, left out with
 * MultiTaskRunnable3LibraryKind.)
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
            case 1: {
                RetrofitProvider.uploadManager().put(new File(path), (String) second, (String) third, new AvatarUploadCallback(this), null);
                break;
            }
            // Kind 2 (the Alipay SDK's own record append) is in the left-out MultiTaskRunnable3SdkModes.
        }
    }
}
