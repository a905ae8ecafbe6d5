package unnamed;

import kotlin.Unit;

/**
 * Success of the upload report: hands the uploaded key on to the caller's callback. Kind 0 serves
 * CloneManagerViewModel, any other kind CloneUploadViewModel; both take the same path.
 */
public final class UploadSuccessCallback implements Invokable {
    public final Invokable callback;
    public final String key;
    public final int kind;

    public UploadSuccessCallback(Invokable callback, String key, int kind) {
        this.callback = callback;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object response) {
        callback.invoke(key);
        return Unit.INSTANCE;
    }
}
