/*
 * Every public log call ends in logFormatted. That method takes the calling thread's tag once and
 * removes it, applies String.format only when arguments are given, and hands the text to
 * logMessage. logMessage appends any throwable's stack trace, replaces an empty message with a
 * placeholder and sends the result to each adapter that accepts the priority and tag. Both methods
 * are synchronized on the printer, so deliveries from different threads do not interleave.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * The app's log printer: a one-shot per-thread tag and the log adapters that each message is
 * handed to. The shared instance is holder.
 */
public class LoggerPrinter {
   public static final LoggerPrinter holder = new LoggerPrinter();
   /**
    * Holds one pending tag per thread, set by setThreadValue and consumed by that thread's next
    * logFormatted call.
    */
   public final ThreadLocal threadLocal = new ThreadLocal();
   /**
    * Adapters are offered each message in list order.
    */
   public final List adapters = new ArrayList();

   /**
    * A null value leaves any existing tag in place; the shared printer is returned so a log call
    * can follow directly.
    */
   public static LoggerPrinter setThreadValue(String value) {
      LoggerPrinter holder = LoggerPrinter.holder;
      if (value != null) {
         holder.threadLocal.set(value);
      }

      return holder;
   }

    public void log(Object object) {
        // Logs at priority 3, Log.DEBUG. Arrays print element by element, with Object arrays
        // printed through deepToString, and null prints "null". No arguments are passed, so a % in
        // the text is never treated as a format.
        logFormatted(3, object == null ? "null" : !object.getClass().isArray() ? object.toString() : object instanceof boolean[] ? Arrays.toString((boolean[]) object) : object instanceof byte[] ? Arrays.toString((byte[]) object) : object instanceof char[] ? Arrays.toString((char[]) object) : object instanceof short[] ? Arrays.toString((short[]) object) : object instanceof int[] ? Arrays.toString((int[]) object) : object instanceof long[] ? Arrays.toString((long[]) object) : object instanceof float[] ? Arrays.toString((float[]) object) : object instanceof double[] ? Arrays.toString((double[]) object) : object instanceof Object[] ? Arrays.deepToString((Object[]) object) : "Couldn't find a correct type for the object", null);
    }

    /**
     * Priority 6 is Log.ERROR, and the exception's stack trace is appended in logMessage.
     */
    public void logError(Exception exception, String message, Object... args) {
        logFormatted(6, message, exception, args);
    }

    /**
     * Priority 4 is Log.INFO.
     */
    public void logInfo(String message, Object... args) {
        logFormatted(4, message, null, args);
    }

    public synchronized void logMessage(int priority, String tag, String message, Throwable throwable) {
        if (throwable != null) {
            // Example: "fail" with an IOException becomes "fail : " followed by the stack trace.
            message = message + " : " + Log.getStackTraceString(throwable);
        }
        // This runs after the throwable is appended, so only an empty message without a throwable
        // gets the placeholder.
        if (message.length() == 0) {
            message = "Empty/NULL log message";
        }
        Iterator iterator = this.adapters.iterator();
        while (iterator.hasNext()) {
            LogAdapter adapter = (LogAdapter) iterator.next();
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    public synchronized void logFormatted(int priority, String message, Throwable throwable, Object... args) {
        // A null message throws NullPointerException before the thread's tag is consumed.
        Objects.requireNonNull(message);
        ThreadLocal localTag = this.threadLocal;
        String tag = (String) localTag.get();
        if (tag != null) {
            // The tag applies to one message only; the next call is untagged unless setThreadValue
            // runs again.
            localTag.remove();
        } else {
            tag = null;
        }
        // With no arguments the message is used verbatim; with arguments, an invalid format throws
        // IllegalFormatException after the tag has already been removed.
        String formatted = args.length != 0 ? String.format(message, args) : message;
        logMessage(priority, tag, formatted, throwable);
    }
}
