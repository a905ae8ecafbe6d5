/*
 * A send entry that already holds its value. peekBuffered returns that value, tryResume always
 * returns the resume token, and the sent and close callbacks do nothing.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class SendBuffered extends SendBase {
    public final Object value;

    public SendBuffered(Object obj) {
        this.value = obj;
    }

    @Override
    public final void onCloseSent(ClosedNode closedNode) {
    }

    @Override
    public final Symbol tryResume() {
        return Constants2.RESUME_TOKEN;
    }

    @Override
    public final Object peekBuffered() {
        return this.value;
    }

    @Override
    public final void onSent() {
    }

    /**
     * The hex identity tells apart entries that hold equal values.
     */
    public String toString() {
        return "SendBuffered@" + IdentityHelper.hexAddress(this) + '(' + this.value + ')';
    }
}
