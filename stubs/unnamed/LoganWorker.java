// Stand-in for an internal class of the bundled OPPO log SDK (not served): its log writer thread's
// state (the lock it waits on, its native core, its stopped flag); no writer thread runs here.
package unnamed;

import com.oplus.log.core.LoganCore;

public final class LoganWorker {
    public final Object lock = new Object();
    public LoganCore logan;
    public volatile boolean stopped;
}
