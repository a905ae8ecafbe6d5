/*
 * Base logger whose verbose, info and warn methods hand a fixed level byte to the subclass's
 * printLog, with logging enabled unless outputLevel is -1; logLevel is not read here.
 */
package unnamed;

public abstract class NearXLogger {
    public int logLevel = 1;
    public int outputLevel = 1;

    public final void logVerbose(String message) {
        printLog("NearX-HLog", message, this.outputLevel != -1, (byte) 2);
    }

    public final void logInfo(String tag, String message) {
        printLog(tag, message, this.outputLevel != -1, (byte) 4);
    }

    public final void logWarn(String tag, String message) {
        printLog(tag, message, this.outputLevel != -1, (byte) 5);
    }

    public abstract void printLog(String tag, String message, boolean logEnable, byte level);
}
