package unnamed;

public final class NoOpReporter extends NearXLogger {
    // Discards all log output.
    @Override
    public final void printLog(String str, String str2, boolean z, byte b2) {
    }
}
