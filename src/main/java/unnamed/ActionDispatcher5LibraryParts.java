package unnamed;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.network.FileExtension;
import com.airbnb.lottie.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

/**
 * Members moved out of ActionDispatcher5 that are libraries' own code: the reactive library's
 * computation-scheduler event loops (tag 19, created only by its scheduler copy
 * ComputationSchedulerHolder), the animation library's path value (tag 1, created only by its
 * parser copy AnimatablePathParser: static check, keyframe animation, keyframes) and its network
 * fetcher (created only by the left-out LottieFetchTask: stream parse into a temporary cache file
 * on its private cache). Nothing in the app creates these; left out of the build.
 */
final class ActionDispatcher5LibraryParts {
    final Object target;
    final int tag;

    /**
     * This constructor always uses tag 19 and fills target with i executors that share one thread
     * factory; i of 0 gives an empty array.
     */
    ActionDispatcher5LibraryParts(int i) {
        this.tag = 19;
        this.target = new PriorityExecutor[i];
        for (int i2 = 0; i2 < i; i2++) {
            ((PriorityExecutor[]) this.target)[i2] = new PriorityExecutor(ComputationSchedulerHolder.threadFactory);
        }
    }

    public boolean isStatic() {
        ArrayList arrayList = (ArrayList) this.target;
        // This is static only when there is exactly one keyframe and it has no interpolators; an
        // empty list is never static.
        return arrayList.size() == 1 && ((Keyframe) arrayList.get(0)).hasNoInterpolators();
    }

    public ed createAnimation() {
        ArrayList arrayList = (ArrayList) this.target;
        // This reads element 0 without a size check, so an empty list throws here.
        if (((Keyframe) arrayList.get(0)).hasNoInterpolators()) {
            return new KeyframeInterpolator(arrayList, 1);
        }
        return new ListSequence(arrayList);
    }

    public List getKeyframes() {
        return (ArrayList) this.target;
    }

    /**
     * Parses a JSON or zipped animation stream; with a cache key the stream is written to a
     * temporary cache file first, which is renamed to its final name once parsing succeeded.
     */
    public LottieResult loadFromStream(String url, InputStream stream, String contentType, String cacheKey) throws IOException {
        CallbackDispatcher4 dispatcher = (CallbackDispatcher4) this.target;
        FileExtension kind;
        LottieResult result;
        // A null content type counts as JSON. The zip path is taken when the type contains
        // application/zip or when the URL path before any query ends in .lottie, so "a.lottie?v=2"
        // is treated as zip.
        if (!(contentType == null ? "application/json" : contentType).contains("application/zip")
                && !url.split("\\?")[0].endsWith(".lottie")) {
            DebugLog.debug();
            kind = FileExtension.JSON;
            // Without a cache key the stream is parsed directly and nothing is written to the
            // cache.
            if (cacheKey == null) {
                result = LottieCompositionFactory.fromJsonInputStreamSync(stream, null);
            } else {
                File file = dispatcher.writeTempFile(url, stream, kind);
                result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(new File(file.getAbsolutePath())), url);
            }
        } else {
            DebugLog.debug();
            kind = FileExtension.ZIP;
            if (cacheKey == null) {
                result = LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(stream), null);
            } else {
                File file = dispatcher.writeTempFile(url, stream, kind);
                result = LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(new FileInputStream(file)), url);
            }
        }
        // The temp file is renamed to its final name only when parsing produced a value. A failed
        // rename is only logged, and the parsed result is still returned.
        if (cacheKey != null && result.getValue() != null) {
            String fileName = CallbackDispatcher4.fileNameFor(url, kind, true);
            File tempFile = new File(dispatcher.cacheDir(), fileName);
            // replace strips every ".temp" in the whole absolute path, not just the suffix.
            String finalPath = tempFile.getAbsolutePath().replace(".temp", "");
            File finalFile = new File(finalPath);
            boolean renamed = tempFile.renameTo(finalFile);
            finalFile.toString();
            DebugLog.debug();
            if (!renamed) {
                DebugLog.warn("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + finalFile.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    /**
     * factory is not stored, and this instance always uses tag 0.
     */
    ActionDispatcher5LibraryParts(CallbackDispatcher4 connectionMonitor, PoolFactory factory) {
        this.tag = 0;
        this.target = connectionMonitor;
    }
}
