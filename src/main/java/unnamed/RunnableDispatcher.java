package unnamed;

/**
 * A small main-thread task chosen by kind. Kind 1 (posted 2 s after a reward ad for the local
 * list's export ended, MessageRouter kind 13) lets the restart ad show again on the next return
 * from the background, as LocalAdListener does at once when no ad came.
 */
public final class RunnableDispatcher implements Runnable {
    public final int kind;

    public RunnableDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            AppConfigHolder.defaultConfig.isFirstLaunch = true;
        }
    }
}
