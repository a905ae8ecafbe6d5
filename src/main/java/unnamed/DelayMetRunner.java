/*
 * Runnable that passes its DelayMetCommandHandler to one of that class's two static methods: mode
 * 0 picks a, and any other mode picks b.
 */
package unnamed;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

public final class DelayMetRunner implements Runnable {
    public DelayMetRunner(DelayMetCommandHandler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    public final int mode;
    public final DelayMetCommandHandler handler;

    @Override
    public void run() {
        switch (mode) {
            case 0:
                DelayMetCommandHandler.a(handler);
                break;
            default:
                DelayMetCommandHandler.b(handler);
                break;
        }
    }
}
