/*
 * Groups static helpers that build an exception message from parts and throw it, with an instance
 * side that acts as an ad-SDK dispatch callback, an upload-cancel listener and a remote-config
 * success and failure callback. Message helpers join their parts with StringBuilder in a fixed
 * order, and the checked-exception helpers either declare the exception or rethrow it unchecked
 * through sneakyThrow.
 */
package unnamed;

import android.view.ViewGroup;


import com.google.common.base.VerifyException;
import com.hihonor.adsdk.common.video.OnVideoPlayListener;
import com.hihonor.hm.remoteconfigcore.RemoteConfigCoreManager;
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * One class serves several callback interfaces, and only hnadsa reads type. None of the static
 * helpers ever returns normally. (The libraries' lambdas and the SDKs' exception helpers that shared
 * this class are left out: ThrowHelper2LibraryLambdas.)
 */
public final class ThrowHelper2 implements UploadCancelListener, com.hihonor.adsdk.common.f.g,
        RemoteConfigCoreManager.OnSuccessExecution, RemoteConfigCoreManager.OnFailureExecution {
    /**
     * Values 13 through 19 select a video-listener callback in hnadsa; any other value selects the
     * layout-params branch.
     */
    public final int type;

    public ThrowHelper2(int i) {
        this.type = i;
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwCastFailure(Object context, Object wrapperContext, Object log) {
        // Concatenation prints any null argument as "null" instead of failing.
        throw new RuntimeException("\u5f3a\u8f6c\u5931\u8d25 context:" + context + " wrapperContext:" + wrapperContext + " log:" + log);
    }

    /**
     * FileNotFoundException is checked; sneakyThrow rethrows the same object without a throws
     * clause, so callers still receive a FileNotFoundException.
     */
    public static void throwFileNotFound(String message) {
        try {
            throw new FileNotFoundException(message);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Example: prefix "scale: ", f 1.5f and obj " px" give the message "scale: 1.5 px".
     */
    public static void throwFloatIllegalArgument(String prefix, float f, Object obj) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(f).append(obj).toString());
    }

    public static void throwIllegalArgument(Object message) {
        // String.valueOf turns a null message into "null" rather than throwing.
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void throwIllegalStateWithBuilder(StringBuilder sb, Object value) {
        // The caller's builder is changed in place before the throw.
        sb.append(value);
        String string = sb.toString();
        throw new IllegalStateException(string);
    }

    public static void throwIllegalStateWithContext(Object obj, String prefix, Object obj2, Object obj3) {
        // The prefix comes first even though obj is the first parameter: (5, "at ", ":", 7) gives
        // "at 5:7".
        throw new IllegalStateException(new StringBuilder(prefix).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwIntIllegalArgument(String prefix, int value) {
        // Example: prefix "index: " and value 7 give "index: 7".
        String string = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(string);
    }

    public static void throwIoWithContext(Object obj, String prefix, Object obj2, Object obj3) throws IOException {
        // Parts are joined in the same prefix-first order as the IllegalStateException helper, but
        // the result is a checked IOException.
        String string = new StringBuilder(prefix).append(obj).append(obj2).append(obj3).toString();
        throw new IOException(string);
    }

    public static void throwRuntimeWithCause(String message, Throwable th) {
        throw new RuntimeException(message, th);
    }

    public static void throwRuntimeWithContext(Object obj, String prefix, Object obj2, Object obj3) {
        // Same prefix-first joining of the parts, thrown as an unchecked RuntimeException.
        String string = new StringBuilder(prefix).append(obj).append(obj2).append(obj3).toString();
        throw new RuntimeException(string);
    }

    public static void throwPlainThrowable(String message) throws Throwable {
        // Throws a raw Throwable, so callers must catch or declare Throwable.
        throw new Throwable(message);
    }

    public static void throwVerifyFailure(String message) {
        // VerifyException is Guava's unchecked exception for failed verify checks.
        throw new VerifyException(message);
    }

    @Override // com.hihonor.adsdk.common.f.g
    public void hnadsa(Object obj) {
        // obj must be an OnVideoPlayListener for types 13 to 19 and a MarginLayoutParams for any
        // other type; the wrong kind causes a ClassCastException.
        switch (this.type) {
            case 13:
                ((OnVideoPlayListener) obj).onVideoCoverReady();
                return;
            case 14:
                ((OnVideoPlayListener) obj).onVideoStart();
                return;
            case 15:
                ((OnVideoPlayListener) obj).onVideoPrepare();
                return;
            case 16:
                ((OnVideoPlayListener) obj).onVideoPause();
                return;
            case 17:
                ((OnVideoPlayListener) obj).onVideoResume();
                return;
            case 18:
                ((OnVideoPlayListener) obj).onVideoEnd();
                return;
            case 19:
                ((OnVideoPlayListener) obj).onVideoPrepared();
                return;
            default:
                // Every type outside 13 to 19 passes obj to the SDK's static b.w method.
                com.hihonor.adsdk.reward.opt.b.w((ViewGroup.MarginLayoutParams) obj);
                return;
        }
    }

    @Override
    public void onCancel() {
        // A static call, so cancelling an upload needs no activity instance to stop FFmpeg.
        ViewBindingBaseActivity.exitFFmpeg();
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; at
        // the call site T is inferred as RuntimeException, which lets checked exceptions escape
        // undeclared.
        throw (T) thrown;
    }
}
