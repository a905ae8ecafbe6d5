/*
 * Adapts a one-argument call to CloneAudioCallback, with kind choosing how the argument is read;
 * the result is always Unit.
 */
package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.bean.pay.Currency;

public final class CurrencyInvoker implements Invokable {
    public final CloneAudioCallback callback;
    public final int kind;

    public CurrencyInvoker(CloneAudioCallback cloneAudioCallback, int kind) {
        this.kind = kind;
        this.callback = cloneAudioCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit result = Unit.INSTANCE;
        switch (this.kind) {
            // Kind 0 expects a Currency or null and forwards its currency string, or null.
            case 0:
                Currency currency = (Currency) obj;
                this.callback.invoke(currency != null ? currency.getCurrency() : null);
                return result;
            default:
                ((String) obj).getClass();
                this.callback.invoke(null);
                return result;
        }
    }
}
