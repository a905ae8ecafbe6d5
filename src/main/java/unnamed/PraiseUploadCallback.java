/*
 * Callback for the praise upload view model whose invoke ignores its argument and calls
 * showUploadError. The kind value picks a switch branch, but kind 0 and every other kind run the
 * same call.
 */
package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.mvvm.viewmodel.PraiseUploadViewModel;

public final class PraiseUploadCallback implements Invokable {
    public final int kind;
    public final PraiseUploadViewModel model;

    public PraiseUploadCallback(PraiseUploadViewModel model, int i) {
        this.kind = i;
        this.model = model;
    }

    @Override
    public final Object invoke(Object result) {
        // Every branch returns Unit.INSTANCE, so callers get no value back.
        return switch (this.kind) {
            case 0 -> {
                this.model.showUploadError();
                yield Unit.INSTANCE;
            }
            default -> {
                this.model.showUploadError();
                yield Unit.INSTANCE;
            }
        };
    }
}
