/*
 * Callback that, given a String, has the clone-manager view model show its upload error and then
 * returns Kotlin's Unit.
 */
package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.mvvm.viewmodel.CloneManagerViewModel;

public final class CloneManagerCallback implements Invokable {
    public final int kind;
    public final CloneManagerViewModel viewModel;

    public CloneManagerCallback(CloneManagerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        CloneManagerViewModel cloneViewModel = this.viewModel;
        String text = (String) value;
        // Both kind values take the same path. The cast fails with ClassCastException for a
        // non-String, and getClass throws NullPointerException for null, before showUploadError
        // runs.
        switch (kind) {
            case 0: {
                text.getClass();
                cloneViewModel.showUploadError();
                return result;
            }
            default: {
                text.getClass();
                cloneViewModel.showUploadError();
                return result;
            }
        }
    }
}
