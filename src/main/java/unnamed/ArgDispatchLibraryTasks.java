package unnamed;

import com.huawei.hms.audioeditor.ui.p.F;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.internal.connection.RealCall;

/**
 * Types 15, 18 and 25 of ArgDispatchRunnable, moved out of it: the audio-editor UI kit's own
 * p.F task, an HTTP-DNS library's own address ping and
 * reorder task (its task batch builder and ping results) and the HTTP client's own
 * fire-and-close call on its minified client holder. Nothing in the app creates these types;
 * left out of the build.
 */
final class ArgDispatchLibraryTasks {
    final int type;
    final Object first;
    final Object second;

    /**
     * Always builds type 18: first is the address list to probe and rewrite, second the key handed
     * to DnsCache.updateIps. The builder is not stored.
     */
    ArgDispatchLibraryTasks(TaskBatchBuilder builder, ArrayList arrayList, String str) {
        this.type = 18;
        this.first = arrayList;
        this.second = str;
    }

    void run() {
        switch (this.type) {
            case 15:
                F.a((F) this.first, (String) this.second);
                break;
            case 18:
                ArrayList arrayList3 = (ArrayList) this.first;
                String str5 = (String) this.second;
                // One thread per address, so all probes run at once. An empty list makes
                // newFixedThreadPool throw IllegalArgumentException, since the pool size must be
                // positive.
                ExecutorService executorServiceNewFixedThreadPool = Executors.newFixedThreadPool(arrayList3.size());
                try {
                    try {
                        // invokeAll waits for every task. A failed task makes get() throw
                        // ExecutionException, which abandons the update before the list is
                        // cleared, leaving both list and cache unchanged.
                        List<Future<PingResult>> listInvokeAll = executorServiceNewFixedThreadPool.invokeAll(TaskBatchBuilder.buildTasks(arrayList3));
                        ArrayList arrayList4 = new ArrayList();
                        Iterator<Future<PingResult>> it3 = listInvokeAll.iterator();
                        while (it3.hasNext()) {
                            arrayList4.add(it3.next().get());
                        }
                        // The caller's list is rewritten in PingResult's natural order before the
                        // cache is updated.
                        Collections.sort(arrayList4);
                        arrayList3.clear();
                        Iterator it4 = arrayList4.iterator();
                        while (it4.hasNext()) {
                            arrayList3.add(((PingResult) it4.next()).ip);
                        }
                        DnsCache.INSTANCE.updateIps(str5, arrayList3);
                    } catch (ExecutionException e2) {
                        e2.getMessage();
                    }
                    break;
                } catch (InterruptedException e3) {
                    e3.getMessage();
                    return;
                } finally {
                    // Runs on every path, including the interrupted return, so the pool's threads
                    // end.
                    executorServiceNewFixedThreadPool.shutdown();
                }
            case 25:
                HttpClientHolder httpClientHolder = (HttpClientHolder) this.first;
                HttpRequest httpRequest = (HttpRequest) this.second;
                try {
                    // The response is closed at once, because only the request being sent matters
                    // here. An IOException is dropped.
                    new RealCall(httpClientHolder, httpRequest, false).execute().close();
                } catch (IOException e5) {
                    e5.getMessage();
                }
                break;
        }
    }
}
