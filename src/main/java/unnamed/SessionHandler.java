/*
 * Holds a fixed set of collaborators for a ContentModel: an owning dispatcher, an animatable
 * value, two list-transform factories and five message channels, each stored once in a public
 * final field. create returns null whatever drawable and key path it receives, so its callers must
 * handle a null result.
 */
package unnamed;

public final class SessionHandler implements ContentModel {
    public final ActionDispatcher5 owner;
    public final AnimatableValue parser;
    public final ListTransformFactory buffer;
    public final MessageChannel encoder;
    public final ListTransformFactory decoder;
    public final MessageChannel sink;
    public final MessageChannel sender;
    public final MessageChannel receiver;
    public final MessageChannel logger;

    /**
     * The channel arguments map in order: messageChannel to encoder, messageChannel2 to sink,
     * messageChannel3 to sender, messageChannel4 to receiver and messageChannel5 to logger. The
     * second factory goes to decoder.
     */
    public SessionHandler(ActionDispatcher5 actionDispatcher, AnimatableValue invokable, ListTransformFactory listTransformFactory, MessageChannel messageChannel, ListTransformFactory listTransformFactory2, MessageChannel messageChannel2, MessageChannel messageChannel3, MessageChannel messageChannel4, MessageChannel messageChannel5) {
        this.owner = actionDispatcher;
        this.parser = invokable;
        this.buffer = listTransformFactory;
        this.encoder = messageChannel;
        this.decoder = listTransformFactory2;
        this.sink = messageChannel2;
        this.sender = messageChannel3;
        this.receiver = messageChannel4;
        this.logger = messageChannel5;
    }

    // This holder only carries configuration and builds nothing itself.
    @Override
    public final Content create(vm0 drawable, AnimationLayer keyPath) {
        return null;
    }
}
