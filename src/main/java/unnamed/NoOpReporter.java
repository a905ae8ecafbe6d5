package unnamed;

public final class NoOpReporter extends NearXLogger {
    // Discards all log output.
    @Override
    public final void printLog(String tag, String message, boolean logEnable, byte level) {
    }
}
