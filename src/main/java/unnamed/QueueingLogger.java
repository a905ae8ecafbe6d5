/*
 * Logger that reports every level as enabled. Instead of writing output, it appends each call to
 * the events queue as a LogEvent that carries the level, this logger's marker and the arguments.
 * The events queue must be assigned before the first log call, because log adds to it directly.
 */
package unnamed;

import java.util.Queue;

public final class QueueingLogger extends AbstractSerializableBase {
    private static final long serialVersionUID = -176083308134819629L;
    public Queue events;
    public Marker marker;
    public String name;

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * With every level check returning true, callers never skip a log call on level grounds.
     */
    @Override
    public final boolean isDebugEnabled() {
        return true;
    }

    @Override
    public final boolean isErrorEnabled() {
        return true;
    }

    @Override
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override
    public final boolean isTraceEnabled() {
        return true;
    }

    @Override
    public final boolean isWarnEnabled() {
        return true;
    }

    @Override
    public final void log(int i, String str, Throwable th, Object[] objArr) {
        LogEvent logEvent = new LogEvent();
        System.currentTimeMillis();
        logEvent.level = i;
        logEvent.marker = this.marker;
        Thread.currentThread().getName();
        logEvent.arguments = objArr;
        this.events.add(logEvent);
    }
}
