/*
 * Thread factory that logs each creation under the TaskHelper tag and names each thread from a
 * fixed prefix and its atomic counter, which starts at 1.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCounter = new AtomicInteger(1);



    @Override
    public Thread newThread(Runnable r) {
        AppRuntime.log("TaskHelper", "newThread create coreSize=4 kat=2");
        return new Thread(r, CommonUtils2.appendNextId(threadCounter, new StringBuilder("MspTaskHelper NEW #")));
    }
}
