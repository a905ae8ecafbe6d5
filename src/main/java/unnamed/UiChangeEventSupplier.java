/*
 * Supplies one UI-change event per invoke, chosen by selector: 0 to 6 call factories on
 * BaseViewModel (show and hide loading, toast, error, finish, UI change, back), 7 to 11 call
 * factories on BaseViewModel.UIChange (show and dismiss dialog, start activity, start container
 * activity, finish). Any other value, negatives and numbers above 11 included, calls
 * newBackPressedEvent.
 */
package unnamed;

import com.briretra.audiorecord.base.mvvm.BaseViewModel;

public final class UiChangeEventSupplier implements ResultSupplier {
    public final int selector;

    public UiChangeEventSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return BaseViewModel.newShowLoadingEvent();
            case 1:
                return BaseViewModel.newHideLoadingEvent();
            case 2:
                return BaseViewModel.newToastEvent();
            case 3:
                return BaseViewModel.newErrorEvent();
            case 4:
                return BaseViewModel.newFinishEvent();
            case 5:
                return BaseViewModel.newUiChange();
            case 6:
                return BaseViewModel.newBackEvent();
            case 7:
                return BaseViewModel.UIChange.newShowDialogEvent();
            case 8:
                return BaseViewModel.UIChange.newDismissDialogEvent();
            case 9:
                return BaseViewModel.UIChange.newStartActivityEvent();
            case 10:
                return BaseViewModel.UIChange.newStartContainerActivityEvent();
            case 11:
                return BaseViewModel.UIChange.newFinishEvent();
            default:
                return BaseViewModel.UIChange.newBackPressedEvent();
        }
    }
}
