package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.mvvm.viewmodel.CloneUploadViewModel;

/**
 * Takes the error text and shows the upload error on the view model. Kind 0 serves the clone
 * submit, kind 1 the upload report; both take the same path.
 */
public final class UploadErrorCallback implements Invokable {
    public final CloneUploadViewModel viewModel;
    public final int kind;

    public UploadErrorCallback(CloneUploadViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object text) {
        viewModel.showUploadError();
        return Unit.INSTANCE;
    }
}
