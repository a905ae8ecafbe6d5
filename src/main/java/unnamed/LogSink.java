/*
 * Receives log messages at a level, optionally together with a Throwable.
 */
package unnamed;

import java.util.logging.Level;

public interface LogSink {
   void log(Level level, String message);

   void logWithThrowable(Level level, String message, Throwable throwable);
}
