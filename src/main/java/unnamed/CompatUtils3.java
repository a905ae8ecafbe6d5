/*
 * Static one-line wrappers around platform and JDK calls, plus four near-identical methods that
 * shut down an executor and block until it has terminated. Each shutdown method skips the ForkJoin
 * common pool on SDK above 23 and any executor already terminated. Otherwise it calls shutdown and
 * waits in one-day awaitTermination slices. The first interrupt while waiting escalates to
 * shutdownNow, and the thread's interrupt flag is restored before returning.
 */
package unnamed;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.os.Build;
import android.os.LocaleList;
import android.util.SparseArray;
import android.view.PointerIcon;

import com.hihonor.adsdk.base.i_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

// 兼容类
public abstract class CompatUtils3 {

    /**
     * Both counts are 0, so the pattern has no encrypted or skipped blocks.
     */
    public static MediaCodec.CryptoInfo.Pattern newCryptoPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Returns the system arrow pointer icon for the given context.
     */
    public static PointerIcon getSystemPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_ARROW);
    }

    public static Locale getPrimaryLocale(LocaleList localeList) {
        return localeList.get(0);
    }

    /**
     * The charset decodes entry names and comments in the archive.
     */
    public static ZipFile openZipFile(String name, Charset charset) throws IOException {
        return new ZipFile(name, charset);
    }

    /**
     * Same as createZipInputStream, but over a CheckedInputStream, which keeps a checksum of the
     * raw bytes read.
     */
    public static ZipInputStream createCheckedZipInputStream(CheckedInputStream inputStream, Charset charset) {
        return new ZipInputStream(inputStream, charset);
    }

    public static ZipInputStream createZipInputStream(BufferedInputStream inputStream, Charset charset) {
        return new ZipInputStream(inputStream, charset);
    }

    public static void getOutlineRect(Outline outline, Rect rect) {
        outline.getRect(rect);
    }

    public static void applyFunction(Function function, SparseArray sparseArray) {
        function.apply(sparseArray);
    }

    /**
     * Moves the database named DownloadData.db from context2's storage into context's; the boolean
     * tells whether the move succeeded.
     */
    public static boolean moveDatabaseFrom(Context context, Context context2) {
        return context.moveDatabaseFrom(context2, "DownloadData.db");
    }

    /**
     * compute runs the remapping function atomically for the key; a null result removes the entry.
     */
    public static void computeMapEntry(ConcurrentHashMap concurrentHashMap, String str, i_2 biFunction) {
        concurrentHashMap.compute(str, biFunction);
    }

    public static void shutdownTtsExecutor(com.baidu.tts.c.a_2 eventLoop) {
        // The common pool is not shut down on newer systems.
        if (Build.VERSION.SDK_INT > 23 && eventLoop == ForkJoinPool.commonPool()) return;
        if (eventLoop.isTerminated()) return;
        eventLoop.shutdown(); // Disable new tasks from being submitted
        boolean terminated = false;
        boolean interrupted = false;
        // awaitTermination returns false once a day passes, so the loop keeps waiting until
        // termination however long it takes.
        while (!terminated) {
            try {
                terminated = eventLoop.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException ie) {
                // shutdownNow is sent only on the first interrupt; later interrupts just repeat
                // the wait.
                if (!interrupted) {
                    eventLoop.shutdownNow(); // Cancel currently executing tasks
                    interrupted = true;
                }
            }
        }
        // Restoring the flag lets callers see the interrupt that the loop swallowed.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Same shutdown-and-wait sequence as shutdownTtsExecutor, for a different executor type.
     */
    public static void shutdownTelecomExecutor(cn.com.chinatelecom.account.api.b.d taskExecutor) {
        // The common pool is not shut down on newer systems.
        if (Build.VERSION.SDK_INT > 23 && taskExecutor == ForkJoinPool.commonPool()) return;
        if (taskExecutor.isTerminated()) return;
        taskExecutor.shutdown(); // Disable new tasks from being submitted
        boolean terminated = false;
        boolean interrupted = false;
        while (!terminated) {
            try {
                terminated = taskExecutor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException ie) {
                if (!interrupted) {
                    taskExecutor.shutdownNow(); // Cancel currently executing tasks
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Same sequence again: it can block for as long as running tasks take to finish.
     */
    public static void shutdownLorradexExecutor(com.lorradex.ie.e poolExe) {
        // The common pool is not shut down on newer systems.
        if (Build.VERSION.SDK_INT > 23 && poolExe == ForkJoinPool.commonPool()) return;
        if (poolExe.isTerminated()) return;
        poolExe.shutdown(); // Disable new tasks from being submitted
        boolean terminated = false;
        boolean interrupted = false;
        while (!terminated) {
            try {
                terminated = poolExe.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException ie) {
                if (!interrupted) {
                    poolExe.shutdownNow(); // Cancel currently executing tasks
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Same sequence as the methods above, for this executor type.
     */
    public static void shutdownOposExecutor(com.ixtavio.cmn.an.j.a_2 executorService) {
        // The common pool is not shut down on newer systems.
        if (Build.VERSION.SDK_INT > 23 && executorService == ForkJoinPool.commonPool()) return;
        if (executorService.isTerminated()) return;
        executorService.shutdown(); // Disable new tasks from being submitted
        boolean terminated = false;
        boolean interrupted = false;
        while (!terminated) {
            try {
                terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException ie) {
                if (!interrupted) {
                    executorService.shutdownNow(); // Cancel currently executing tasks
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
