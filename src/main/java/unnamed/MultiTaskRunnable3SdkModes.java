package unnamed;

import android.content.Context;

/**
 * Kind 2 of MultiTaskRunnable3, moved out of it: the served Alipay SDK's own trade-record append
 * (its request's resolver and record file), with the constructor that builds it. Nothing in the
 * app creates it; left out of the build.
 */
final class MultiTaskRunnable3SdkModes {
    final int kind;
    final Object first;
    final String path;
    final Object second;
    final Object third;

    /**
     * This form always sets kind 2. Here path holds the user id and first holds the file name.
     */
    MultiTaskRunnable3SdkModes(PayTaskRequest data, Context context, String userId, String FileName) {
        kind = 2;
        this.second = context;
        this.third = data;
        this.path = userId;
        this.first = FileName;
    }

    public final void run() {
        Object obj = this.first;
        String path = this.path;
        Object third = this.third;
        Object second = this.second;
        switch (kind) {
            default: {
                try {
                    Context context = (Context) second;
                    PayTaskRequest requestInfo = (PayTaskRequest) third;
                    RecordUtils2LibraryCode.appendRecord(context, requestInfo.resolver.resolve(path), (String) obj);
                } catch (Throwable th4) {
                    AppRuntime.reportError(th4);
                }
            }
        }
    }
}
