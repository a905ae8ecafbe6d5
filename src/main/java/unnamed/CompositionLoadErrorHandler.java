/*
 * Receives a failure as an Object, casts it to Throwable and sorts it. Socket, closed-channel,
 * interrupted-I/O, protocol, SSL, unknown-host and unknown-service failures are logged once as a
 * warning. Every other throwable goes to ThrowHelper3.throwIllegalStateWithCause.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class CompositionLoadErrorHandler implements ResultListener {
    @Override
    public final void onResult(Object obj) {
        Throwable th = (Throwable) obj;
        if ((th instanceof SocketException) || (th instanceof ClosedChannelException) || (th instanceof InterruptedIOException) || (th instanceof ProtocolException) || (th instanceof SSLException) || (th instanceof UnknownHostException) || (th instanceof UnknownServiceException)) {
            ThreadLocalFactory threadLocalFactory = PathBuilder.factory;
            WarnLog.warnOnceWithThrowable("Unable to load composition.", th);
            return;
        }
        ThreadLocalFactory threadLocalFactory2 = PathBuilder.factory;
        // Reached for any throwable outside the seven listed types, and the original is passed
        // along as the cause.
        ThrowHelper3.throwIllegalStateWithCause("Unable to parse composition", th);
    }
}
