/*
 * Holds a format string and its arguments converted to strings, together with the thread that
 * created it. obtain keeps one weakly referenced instance per thread id in the map reached through
 * ActionDispatcher3.target. It reuses that instance by overwriting its argument array, and
 * allocates a new one only when none is live.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ThreadBoundMessage {

    public final ThreadContext context;
    public final CallbackDispatcher4 lock;
    public final String[] args;
    public final String format;
    public final Thread owner;

    public ThreadBoundMessage(ThreadContext logger, String format, String[] args) {
        this.context = logger;
        this.lock = new CallbackDispatcher4(logger, 22);
        this.format = format;
        this.args = args;
        Thread thread = Thread.currentThread();
        this.owner = thread;
    }

    public static ThreadBoundMessage obtain(ThreadContext logger, String format, Object[] args) {
        int length = args.length;
        String[] arrayOfString = new String[length];
        for (int i = 0; i < length; i++) {
            Object object = args[i];
            // A null argument stays null rather than becoming the text "null".
            if (object != null) {
                arrayOfString[i] = object.toString();
            } else {
                arrayOfString[i] = null;
            }
        }
        ActionDispatcher3 actionDispatcher3 = new ActionDispatcher3(logger, format, arrayOfString);
        long l = Thread.currentThread().getId();
        ThreadBoundMessage helper2;
        // The map is locked for the whole lookup and insert, so two threads cannot interleave on
        // it. Entries are keyed by Thread.getId.
        synchronized (actionDispatcher3.target) {
            WeakReference<ThreadBoundMessage> weakReference = actionDispatcher3.target.get(l);
            ThreadBoundMessage helper1 = null;
            if (weakReference != null) {
                helper1 = weakReference.get();
            }
            if (helper1 == null) {
                // removeClearedReferences runs before a new entry is added.
                actionDispatcher3.removeClearedReferences();

                // A new instance gets its own clone of the strings.
                String[] stringArray = arrayOfString.clone();
                helper2 = new ThreadBoundMessage(logger, format, stringArray);
                actionDispatcher3.target.put(l, new WeakReference<>(helper2));
            } else {
                // Reuse copies the new strings into the cached args array in place. If more
                // arguments are given than the cached array holds, arraycopy throws
                // IndexOutOfBoundsException.
                System.arraycopy(arrayOfString, 0, helper1.args, 0, arrayOfString.length);
                helper2 = helper1;
            }
            return helper2;
        }
    }
}
