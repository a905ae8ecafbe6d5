package unnamed;

import kotlin.Unit;

/**
 * Success handler of a request flow whose answer may carry no data: data goes to onSuccess, an
 * empty answer to onFailure with an empty message.
 */
public final class OptionalDataCallback implements Invokable {
    public final int kind;
    public final Invokable onSuccess;
    public final Invokable onFailure;

    public OptionalDataCallback(int kind, Invokable onSuccess, Invokable onFailure) {
        this.kind = kind;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object data) {
        if (data != null) {
            onSuccess.invoke(data);
        } else {
            onFailure.invoke("");
        }
        return Unit.INSTANCE;
    }
}
