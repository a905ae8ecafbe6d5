/*
 * Adapts a handler to Consumer2. Each subscribe call casts the incoming callback to
 * DrainSubscriber and passes it, with the stored handler, to one of two static entry points on
 * DefaultAssistantEventHandler.
 */
package unnamed;

import com.alibaba.dashscope.threads.runs.DefaultAssistantEventHandler;

public final class AssistantEventSubscriber implements Consumer2 {
    public final int kind;
    public final DefaultAssistantEventHandler handler;

    public AssistantEventSubscriber(DefaultAssistantEventHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void subscribe(AudioCallback callback) {
        int kind = this.kind;
        DefaultAssistantEventHandler handler = this.handler;
        // A callback that is not a DrainSubscriber fails here with a ClassCastException.
        DrainSubscriber subscriber = (DrainSubscriber) callback;
        // kind 0 goes to a; every other value, negatives included, goes to b.
        switch (kind) {
            case 0:
                DefaultAssistantEventHandler.a(handler, subscriber);
                return;
            default:
                DefaultAssistantEventHandler.b(handler, subscriber);
                return;
        }
    }
}
