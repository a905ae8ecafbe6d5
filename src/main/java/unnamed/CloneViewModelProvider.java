/*
 * Lazily supplies one of two view models tied to a CloneResultActivity: index 0 gives the
 * CloneManagerViewModel, and any other index gives the CloneUploadViewModel.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.briretra.audiorecord.mvp.ui.activity.CloneResultActivity;
import com.briretra.audiorecord.mvvm.viewmodel.CloneManagerViewModel;
import com.briretra.audiorecord.mvvm.viewmodel.CloneUploadViewModel;

public final class CloneViewModelProvider implements ResultSupplier {
    public final int index;
    public final CloneResultActivity activity;

    public CloneViewModelProvider(CloneResultActivity cloneResultActivity, int i) {
        this.index = i;
        this.activity = cloneResultActivity;
    }

    @Override // unnamed.ResultSupplier
    public final Object invoke() {
        int i = this.index;
        CloneResultActivity cloneResultActivity = this.activity;
        switch (i) {
            case 0:
                int managerZeroValue = CloneResultActivity.ZERO_VALUE;
                // A ViewModelProvider built on the activity returns the instance already held in
                // the activity's store for this class, so calling invoke again does not create a
                // second view model while that store lives.
                return new ViewModelProvider(cloneResultActivity).get(CloneManagerViewModel.class);
            default:
                int uploadZeroValue = CloneResultActivity.ZERO_VALUE;
                return new ViewModelProvider(cloneResultActivity).get(CloneUploadViewModel.class);
        }
    }
}
