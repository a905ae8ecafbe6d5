/*
 * Pending action that delivers its stored text to a StringMessageHandler: type 0 calls onMessage,
 * type 1 calls onResult and any other type calls onError.
 */
package unnamed;

public final class StringActionRunnable implements PendingAction {
	public final int type;
	public final StringMessageHandler handler;
	public final String text;

	public StringActionRunnable(StringMessageHandler handler, String text, int type) {
		this.type = type;
		this.handler = handler;
		this.text = text;
	}

	@Override
	public final void run() {
		switch (this.type) {
			case 0:
				this.handler.onMessage(this.text);
				return;
			case 1:
				this.handler.onResult(this.text);
				return;
			default:
				this.handler.onError(this.text);
				return;
		}
	}
}
