package unnamed;

/**
 * The pending state the audio menu clears (AppAdManager.pending) before it opens the private folder.
 */
public final class PendingState {
    public Object first;
    public Object second;
    public Object third;
}
