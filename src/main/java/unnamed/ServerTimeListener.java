package unnamed;

/** Gets the server's time read from a response (0 when it could not be read). */
public interface ServerTimeListener {
    void onServerTime(long serverTime);
}
