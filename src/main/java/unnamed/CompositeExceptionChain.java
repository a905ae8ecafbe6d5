/*
 * RuntimeException whose getMessage always returns a fixed header announcing the causes of a
 * CompositeException in the order received.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

public final class CompositeExceptionChain extends RuntimeException {
	private static final long serialVersionUID = 3875212506787802066L;

	@Override
	public String getMessage() {
		return "Chain of Causes for CompositeException In Order Received =>";
	}
}
