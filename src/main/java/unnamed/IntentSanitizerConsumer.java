/*
 * A Consumer that hands each String value to one of two IntentSanitizer methods, chosen by kind.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class IntentSanitizerConsumer implements Consumer {
	public final int kind;
	public IntentSanitizerConsumer(int kind) {
		this.kind = kind;
	}
	@Override
	public void accept(Object value) {
		// kind 0 selects a, and any other value selects b; a value that is not a String throws
		// ClassCastException.
		if (kind == 0) {
			IntentSanitizer.a((String) value);
		} else {
			IntentSanitizer.b((String) value);
		}
	}
}
