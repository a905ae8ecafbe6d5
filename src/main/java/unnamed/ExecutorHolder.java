package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * One holder under several roles. The DNS executors ({@link DnsExecutorHolder#executors}): a
 * four-thread pool and a single-thread executor, origin telling which built them. The
 * BufferedObserver queue: linked chunks of four values (slot 4 links the next chunk), head and
 * tail chunks and the count in the tail. The MSP interceptor chain: the invocation handed to each
 * interceptor in payload.
 */
public final class ExecutorHolder {
    public int origin;
    public ExecutorService fixedPool;
    public ExecutorService singleExecutor;

    public Object head;
    public Object tail;
    public int count;

    public Object payload;
}
