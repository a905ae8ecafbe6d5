/*
 * Helpers that never return normally: each ends by throwing, so a caller can move message building
 * and the throw out of its own body. Messages are built by appending the arguments to a prefix in
 * a fixed order, with no spacing between values beyond the fixed text some helpers add, so callers
 * supply their own separators. Instances hold one kind code. Only the Object overload of hnadsa
 * reads it, to pick which callback to run on its argument; the BaseAd overload ignores it.
 */
package unnamed;

import android.view.ViewGroup;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.common.video.OnVideoStatusChangeListener;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

/**
 * Static helpers that build a message and throw. Instances choose their behaviour by kind for the
 * interfaces they implement. (The network kit's DNS lookup and an ad SDK's player exception helper
 * that shared this class are left out: ThrowHelper3LibraryLambdas.)
 */
public final class ThrowHelper3 implements com.hihonor.adsdk.base.widget.base.h, com.hihonor.adsdk.common.f.g {
    /**
     * Set once in the constructor. Kinds 8 to 11 each map to one action in hnadsa(Object), and
     * every other value falls to the default branch.
     */
    public final int kind;

    public ThrowHelper3(int kind) {
        this.kind = kind;
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    /**
     * Appends value to the caller's builder, so sb is changed before the throw; a builder holding
     * "code " and a value of 7 give the message "code 7".
     */
    public static void throwIoException(int value, StringBuilder sb) throws IOException {
        sb.append(value);
        String s = sb.toString();
        throw new IOException(s);
    }

    public static void throwWithClassName(Object firstMethod, Object separator, Object methodName, Throwable throwable) throws Throwable {
        String s = "className: " + firstMethod + separator + methodName;
        throw new Throwable(s, throwable);
    }

    /**
     * The payload sits between the two lengths rather than after them: message "a", lengths 1 and
     * 2 and payload "/" give "a1/2".
     */
    public static void throwIoExceptionWithValues(Object payload, String message, long firstLength, long secondLength) throws IOException {
        String s = new StringBuilder(message).append(firstLength).append(payload).append(secondLength).toString();
        throw new IOException(s);
    }

    /**
     * Values go in parameter order with nothing between them, so message "t=" followed by 1, 2, 3
     * and 4 reads "t=1234".
     */
    public static void throwRuntimeWithValues(Object firstTimestamp, String message, Object secondTimestamp, Object leadingZerosMinusTwo, Object mediaTimeMs) {
        String s = new StringBuilder(message).append(firstTimestamp).append(secondTimestamp).append(leadingZerosMinusTwo).append(mediaTimeMs).toString();
        throw new RuntimeException(s);
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwIllegalArgumentWithFloats(String message, float firstPendingSize, Object separator, float availableSpace, Object suffix) {
        throw new IllegalArgumentException(new StringBuilder(message).append(firstPendingSize).append(separator).append(availableSpace).append(suffix).toString());
    }

    public static void throwIllegalStateWithInt(String message, int localPort) {
        String s = new StringBuilder(message).append(localPort).toString();
        throw new IllegalStateException(s);
    }

    public static void throwIllegalArgumentWithLong(String message, long quality) {
        String s = new StringBuilder(message).append(quality).toString();
        throw new IllegalArgumentException(s);
    }

    public static void throwIllegalArgumentWithObject(String message, Object source) {
        throw new IllegalArgumentException(new StringBuilder(message).append(source).toString());
    }

    public static void throwIoExceptionWithPair(String message, Object source, Object maxWidth) throws IOException {
        throw new IOException(new StringBuilder(message).append(source).append(" to ").append(maxWidth).toString());
    }

    public static void throwIllegalStateWithCause(String message, Throwable throwable) {
        throw new IllegalStateException(message, throwable);
    }

    public static void throwRuntime(Throwable throwable) {
        throw new RuntimeException(throwable);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /**
     * Like throwIndexOutOfBounds, this writes the index into the passed builder before throwing.
     */
    public static void throwIllegalArgumentWithIndex(int index, StringBuilder builder) {
        builder.append(index);
        String message = builder.toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIndexOutOfBounds(int index, StringBuilder builder) {
        builder.append(index);
        String message = builder.toString();
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIoExceptionWithMessage(Object message, String prefix) throws IOException {
        String s = new StringBuilder(prefix).append(message).toString();
        throw new IOException(s);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalStateFromCause(Throwable throwable) {
        throw new IllegalStateException(throwable);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwProtocolException(String url) throws ProtocolException {
        throw new ProtocolException(url);
    }

    /**
     * Throws a checked IOException through the generic helper, so neither this method nor its
     * callers declare it.
     */
    public static void throwIoExceptionUnchecked(String message) {
        throwUnchecked(new IOException(message));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable throwable) throws T {
        // T is inferred as an unchecked type at the call, and the cast is not checked at runtime,
        // so the original exception is thrown unchanged and the declared RuntimeException is never
        // returned.
        throw (T) throwable;
    }

    @Override // com.hihonor.adsdk.base.widget.base.h
    public final void hnadsa(Object obj) {
        // Kind 8 adjusts margin layout params, and 9, 10 and 11 resume, pause and prepare a video
        // listener. Every other kind, 0 included, ends the video. obj must have the type its
        // branch casts to, or a ClassCastException follows.
        switch (this.kind) {
        case 8:
            com.hihonor.adsdk.reward.opt.f.z((ViewGroup.MarginLayoutParams) obj);
            break;
        case 9:
            ((OnVideoStatusChangeListener) obj).onVideoResume();
            break;
        case 10:
            ((OnVideoStatusChangeListener) obj).onVideoPause();
            break;
        case 11:
            ((OnVideoStatusChangeListener) obj).onVideoPrepare();
            break;
        default:
            ((OnVideoStatusChangeListener) obj).onVideoEnd();
            break;
        }
    }

    /**
     * Returns the ad's graphic download model whatever the kind.
     */
    @Override // com.hihonor.adsdk.common.f.g
    public final int hnadsa(BaseAd ad) {
        return ad.getGraphicDownLoadModel();
    }
}
