/*
 * A coroutine whose lifetime is tied to a channel. Completion closes the channel, cancellation
 * cancels it, and join and apply are forwarded to it. trySendResult converts the channel's raw
 * trySend outcome into one of three results: Unit on success, ClosedNodeHolder.NONE when the
 * channel is closed with no closed node, or a ClosedWithError carrying the close cause.
 */
package unnamed;

import kotlin.Unit;

import java.util.concurrent.CancellationException;

public final class ChannelCoroutine extends AbstractCoroutineState implements CoroutineScope, CancellableJob {

    public final AbstractLazy channel;

    public ChannelCoroutine(CoroutineContext context, AbstractLazy channel) {
        super(context, true);
        this.channel = channel;
    }

    @Override
    public final void onCancelled(boolean cancelled, Throwable cause) {
        AbstractLazy ch = this.channel;
        // close returns false when the channel was already closed. In that case the cause goes to
        // the context's exception handler unless cancelled is true.
        if (!ch.close(cause) && !cancelled) {
            AppUtils4LibraryCode.handleCoroutineException(context, cause);
        }
    }

    @Override
    public final void onCompleted(Object value) {
        AbstractLazy ch = this.channel;
        Unit u = (Unit) value;
        // Normal completion closes the channel with no cause. The Unit cast only checks the result
        // type.
        ch.close(null);
    }

    public final Object trySendResult(Object result) {
        BaseChannel ch = this.channel;
        Object offerResult = ch.trySend(result);
        if (offerResult == BaseItemActionListener.SENTINEL_OK) {
            return Unit.INSTANCE;
        } else if (offerResult == BaseItemActionListener.SENTINEL_CLOSED) {
            // A closed channel with a closed node reports that node through notifyClosed and
            // returns its cause wrapped in ClosedWithError.
            ClosedNode closed = ch.getClosedNode();
            if (closed == null) {
                return ClosedNodeHolder.NONE;
            } else {
                BaseChannel.notifyClosed(closed);
                Throwable cause = closed.getCause();
                return new ClosedWithError(cause);
            }
        } else {
            if (offerResult instanceof ClosedNode) {
                ClosedNode closedOffer = (ClosedNode) offerResult;
                BaseChannel.notifyClosed(closedOffer);
                Throwable cause = closedOffer.getCause();
                return new ClosedWithError(cause);
            }
            // Any other trySend result is passed to BundleCreator.throwIllegalStateWithMessage
            // with the "trySend returned " prefix.
            BundleCreator.throwIllegalStateWithMessage(offerResult, "trySend returned ");
            return null;
        }
    }

    @Override
    public final void cancel(CancellationException cause) {
        Object state = this.getState();
        // A job already in a completion state ignores cancel. A null cause is replaced by a
        // JobCancellationException that carries this job's state name.
        if (!(state instanceof CompletionState)) {
            CancellationException actualCause;
            if (cause == null) {
                actualCause = new JobCancellationException(this.getStateName(), null, this);
            } else {
                actualCause = cause;
            }
            this.cancelInternal(actualCause);
        }
    }

    @Override
    public final Object join(Continuation continuation) {
        return this.channel.join(continuation);
    }

    @Override
    public final Object apply(Continuation continuation, Object param) {
        return this.channel.apply(continuation, param);
    }

    @Override
    public final void cancelInternal(CancellationException cause) {
        // The channel is cancelled first, then the coroutine itself, both with the same cause.
        this.channel.cancel(cause);
        this.cancelCoroutine(cause);
    }
}
