/*
 * Concrete thread pool that passes its ThreadFactory straight to ThreadPoolBase.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class CustomThreadPool extends ThreadPoolBase {
    public CustomThreadPool(ThreadFactory myThreadFactory) {
        super(myThreadFactory);
    }
}
