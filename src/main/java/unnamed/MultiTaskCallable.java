/*
 * Callable that runs one of three jobs chosen by taskType, casting target and argument to match.
 * Type 0 loads a Lottie composition for an asset name. Type 1 marks a cache file as recently used
 * by updating its modification time, then deletes files from its directory until their total size
 * fits the ClockSource limit. Any other type returns the utdid from a lazily built, lock-guarded
 * AppInfo, a fixed placeholder when none is available, or an empty string after reporting an
 * error.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MultiTaskCallable implements Callable {
    public final int taskType;
    public final Object target;
    public final Object argument;

    /**
     * Shortcut for the app-info job: taskType 2 falls to the default branch, with the ArrayBase
     * kept only for error reporting and the Context used to build AppInfo.
     */
    public MultiTaskCallable(ArrayBase arrayBase, Context context) {
        this.taskType = 2;
        this.argument = context;
        this.target = arrayBase;
    }

    /**
     * call() casts target and argument by taskType, so passing the wrong types for a type causes a
     * ClassCastException there.
     */
    public MultiTaskCallable(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        int i = this.taskType;
        // Starts null so the default branch can fall back when neither the cache nor the context
        // supplies an AppInfo.
        AppInfo appInfo = null;
        switch (i) {
            case 0: {
                String str = (String) this.argument;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.target;
                Composition audioDecoderMerge;
                // With caching on, the key "asset_" + name is passed so that repeated loads of one
                // asset use the same key; otherwise a null key is passed.
                if (lottieAnimationView.cacheComposition) {
                    Context context2 = lottieAnimationView.getContext();
                    HashMap map = AudioDecoder.compositionCache;
                    audioDecoderMerge = AudioDecoder.loadComposition(context2, str, "asset_" + str);
                } else {
                    audioDecoderMerge = AudioDecoder.loadComposition(lottieAnimationView.getContext(), str, null);
                }
                return audioDecoderMerge;
            }
            case 1: {
                ClockSource clockSource = (ClockSource) this.target;
                File file = (File) this.argument;
                Logger logger = FileUtils.logger;
                boolean exists = file.exists();
                long totalSize = 0L;
                if (exists) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // setLastModified returns false when the time cannot be set directly, and only
                    // then are the fallbacks below used.
                    if (!file.setLastModified(currentTimeMillis)) {
                        long length = file.length();
                        // An empty file has no byte to rewrite, so it is deleted and recreated; if
                        // either step fails, the error goes to ErrorHelper.raise and the job
                        // returns null without trimming.
                        if (length == 0L) {
                            if (!file.delete() || !file.createNewFile()) {
                                ErrorHelper.raise(StringConcat.prepend(file, "Error recreate zero-size file "));
                                return null;
                            }
                        } else {
                            // Rewrite the last byte so the modification time gets updated
                            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");
                            // For a 10-byte file this is index 9: that byte is read and written
                            // back unchanged, and "rwd" mode writes the content change
                            // synchronously to storage.
                            long lastIndex = length - 1L;
                            randomAccessFile.seek(lastIndex);
                            byte readByte = randomAccessFile.readByte();
                            randomAccessFile.seek(lastIndex);
                            randomAccessFile.write(readByte);
                            randomAccessFile.close();
                        }
                        // The check only logs a warning; trimming goes ahead either way.
                        if (file.lastModified() < currentTimeMillis) {
                            FileUtils.logger.warn("Last modified date {} is not set for file {}", new Date(file.lastModified()),
                                    file.getAbsolutePath());
                        }
                    }
                }
                // Every file in the parent directory counts toward the cache size, including the
                // one just touched.
                File parentFile = file.getParentFile();
                List list = new LinkedList<>();
                File[] files = parentFile.listFiles();
                // listFiles returns null if the directory cannot be read; the list then stays
                // empty and nothing is trimmed.
                if (files != null) {
                    list = Arrays.asList(files);
                    // The comparator's order decides which files are deleted first.
                    Collections.sort(list, new IndexedComparator(6));
                }
                Logger cacheLogger = ClockSource.logger;
                for (File cached : (List<File>) list) {
                    totalSize += cached.length();
                }
                list.size();
                // Delete files in sorted order until the total fits the cache limit
                for (File cached : (List<File>) list) {
                    // Example: files of 40, 30 and 50 bytes with maxSize 100 give a total of 120;
                    // deleting the first (40) leaves 80, so the rest are skipped.
                    if (totalSize <= clockSource.maxSize) {
                        continue;
                    }
                    long length = cached.length();
                    // A failed deletion is logged and its size stays in the total, so later files
                    // are still deleted if needed.
                    if (cached.delete()) {
                        totalSize -= length;
                        cacheLogger.debug("Cache file " + cached + " is deleted because it exceeds cache limit");
                        continue;
                    }
                    cacheLogger.error("Error deleting file " + cached + " for trimming cache");
                }
                return null;
            }
            default: {
                String result;
                try {
                    Context context = (Context) this.argument;
                    // The class lock guards the shared cachedInfo, so concurrent calls here do not
                    // both build it.
                    synchronized (AppUtils4LibraryCode.class) {
                        AppInfo cached = AppUtils4LibraryCode.cachedInfo;
                        if (cached != null) {
                            appInfo = cached;
                        } else if (context != null) {
                            appInfo = AppUtils4LibraryCode.buildAppInfo(context);
                            AppUtils4LibraryCode.cachedInfo = appInfo;
                        }
                    }
                    // A missing AppInfo or an empty utdid both yield the fixed placeholder string.
                    result = appInfo != null && !StringUtils.isEmpty((String) appInfo.utdid) ? (String) appInfo.utdid : "ffffffffffffffffffffffff";
                } catch (Throwable e) {
                    // Any Throwable is reported through EventReporter with the ArrayBase as target
                    // and turned into an empty result instead of propagating.
                    EventReporter.reportError((ArrayBase) this.target, "third", "GetUtdidEx", e.getClass().getName());
                    result = "";
                }
                return result;
            }
        }
    }
}
