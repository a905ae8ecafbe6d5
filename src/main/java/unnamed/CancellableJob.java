/*
 * Job contract: cancel takes the CancellationException reason, and join takes a Continuation and
 * returns Object, the shape of a Kotlin suspend function.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends ValueMapper {
	ChannelDefaults DEFAULT = ChannelDefaults.Instance;

	void cancel(CancellationException cancellationexception);

	Object join(Continuation continuation);
}
