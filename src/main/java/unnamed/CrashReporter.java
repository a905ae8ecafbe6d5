/*
 * Uncaught-exception handler that, when a reporter is set, logs the throwable's full stack trace
 * as a crash_info entry through the reporter's target. It then passes the exception on to
 * defaultHandler when one is set, so normal crash handling still runs after logging.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler defaultHandler;
    public ActionDispatcher reporter;

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable throwable) {
        ActionDispatcher actionDispatcher = this.reporter;
        // With no reporter, nothing is logged; defaultHandler is still called.
        if (actionDispatcher != null) {
            // The stack trace is printed into a StringWriter so it can be logged as one string.
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.close();
            String stackTrace = stringWriter.toString();
            BaseInfoEvent baseInfoEvent = new BaseInfoEvent("crash_info", stackTrace, (byte) 5, thread.getName(), null);
            MultiTypeHandler multiTypeHandler = (MultiTypeHandler) actionDispatcher.target;
            if (multiTypeHandler != null && (stackTrace instanceof String)) {
                // The write happens only when the reporter's target is set, and it uses the same
                // level byte 5 as the event.
                multiTypeHandler.writeLog("crash_info", ActionDispatcher.buildInfoString(baseInfoEvent), (byte) 5, 104);
            }
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }
}
