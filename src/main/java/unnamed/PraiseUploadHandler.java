/*
 * Function object that runs one of three actions on a PraiseUploadFragment, chosen by the action
 * code. Code 0 shows the custom dialog with an empty message, and 1 dismisses it. Any other code
 * closes the dialog through the view model's UI-change signal and navigates to the praise result
 * screen. The argument passed to invoke is ignored.
 */
package unnamed;

import kotlin.Unit;

import android.os.Bundle;

import androidx.navigation.fragment.FragmentKt;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.mvvm.BaseViewModel;
import com.briretra.audiorecord.mvp.ui.fragment.PraiseUploadFragment;

public final class PraiseUploadHandler implements Invokable {
    /**
     * Action code: 0 shows the dialog, 1 dismisses it, and anything else finishes with navigation.
     */
    public final int action;
    public final PraiseUploadFragment fragment;

    public PraiseUploadHandler(PraiseUploadFragment praiseUploadFragment, int i) {
        this.action = i;
        this.fragment = praiseUploadFragment;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        int i = this.action;
        // Every branch returns this same Unit.INSTANCE value.
        Unit unit = Unit.INSTANCE;
        PraiseUploadFragment praiseUploadFragment = this.fragment;
        switch (i) {
            case 0:
                praiseUploadFragment.showCustomDialog("");
                return unit;
            case 1:
                praiseUploadFragment.dismissDialog();
                return unit;
            default:
                BaseViewModel baseViewModel = praiseUploadFragment.viewModel;
                // Sets an empty value on the view model's dismiss-dialog signal so the dialog
                // closes before navigation.
                baseViewModel.getUiChange().getDismissDialog().setValue("");
                Bundle bundle = new Bundle();
                bundle.putInt("praise_result_stat", 1);
                // findNavController throws IllegalStateException when the fragment is not hosted
                // by a NavHostFragment; the result screen receives praise_result_stat set to 1.
                FragmentKt.findNavController(praiseUploadFragment).navigate(R.id.action_praiseUploadFragment_to_praiseResultFragment, bundle);
                return unit;
        }
    }
}
