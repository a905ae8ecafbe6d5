/*
 * Supplies a view model chosen by kind for the object held in target. Kinds 0, 1 and 3 to 8 cast
 * target to a specific activity and ask ViewModelProvider for that activity's model, which is
 * created on first request and reused while the activity's view model store lives. Kind 2
 * delegates to BaseViewModel.createLazyValue, and any other kind returns target unchanged.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.briretra.audiorecord.base.mvvm.BaseViewModel;
import com.briretra.audiorecord.mvp.ui.activity.AppPayActivity;
import com.briretra.audiorecord.mvp.ui.activity.AvatarActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneAudioActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneUploadActivity;
import com.briretra.audiorecord.mvp.ui.activity.CoinExpendDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivateDirChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.mvvm.viewmodel.AvatarViewModel;
import com.briretra.audiorecord.mvvm.viewmodel.CloneManagerViewModel;
import com.briretra.audiorecord.mvvm.viewmodel.CloneUploadViewModel;
import com.briretra.audiorecord.mvvm.viewmodel.DefrostViewModel;
import com.briretra.audiorecord.mvvm.viewmodel.PayCoinViewModel;
import com.briretra.audiorecord.mvvm.viewmodel.PrivateDirChooseViewModel;
import com.briretra.audiorecord.mvvm.viewmodel.RealTimeRecordViewModel;

public final class ViewModelFactory implements ResultSupplier {
    public final int kind;
    /**
     * Must match the class that kind casts it to, or invoke throws ClassCastException.
     */
    public final Object target;

    /**
     * Kind and target are fixed at construction; invoke does the work on each call and builds a
     * new ViewModelProvider each time.
     */
    public ViewModelFactory(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AppPayActivity appPayActivity = (AppPayActivity) obj;
                int i2 = AppPayActivity.DEFAULT_CODE;
                // Scoped to the activity, so later calls with the same activity return the same
                // DefrostViewModel.
                return new ViewModelProvider(appPayActivity).get(DefrostViewModel.class);
            case 1:
                AvatarActivity avatarActivity = (AvatarActivity) obj;
                int i3 = AvatarActivity.DEFAULT_INDEX;
                return new ViewModelProvider(avatarActivity).get(AvatarViewModel.class);
            case 2:
                // Here target is a BaseViewModel rather than an activity.
                return BaseViewModel.createLazyValue((BaseViewModel) obj);
            case 3:
                CloneAudioActivity cloneAudioActivity = (CloneAudioActivity) obj;
                int i4 = CloneAudioActivity.DEFAULT_FLAG;
                // Kinds 3 and 4 request the same model class from different activities, so each
                // activity gets its own CloneManagerViewModel instance.
                return new ViewModelProvider(cloneAudioActivity).get(CloneManagerViewModel.class);
            case 4:
                CloneRecordActivity cloneRecordActivity = (CloneRecordActivity) obj;
                int i5 = CloneRecordActivity.DEFAULT_FLAG;
                return new ViewModelProvider(cloneRecordActivity).get(CloneManagerViewModel.class);
            case 5:
                CloneUploadActivity cloneUploadActivity = (CloneUploadActivity) obj;
                int i6 = CloneUploadActivity.DEFAULT_CODE;
                return new ViewModelProvider(cloneUploadActivity).get(CloneUploadViewModel.class);
            case 6:
                CoinExpendDialogActivity coinExpendDialogActivity = (CoinExpendDialogActivity) obj;
                int i7 = CoinExpendDialogActivity.defaultType;
                return new ViewModelProvider(coinExpendDialogActivity).get(PayCoinViewModel.class);
            case 7:
                PrivateDirChooseActivity privateDirChooseActivity = (PrivateDirChooseActivity) obj;
                int i8 = PrivateDirChooseActivity.DEFAULT_COME_TYPE;
                return new  ViewModelProvider(privateDirChooseActivity).get(PrivateDirChooseViewModel.class);
            case 8:
                RealTimeRecordActivity realTimeRecordActivity = (RealTimeRecordActivity) obj;
                int i9 = RealTimeRecordActivity.DEFAULT_MODE;
                return new ViewModelProvider(realTimeRecordActivity).get(RealTimeRecordViewModel.class);
            default:
                // Example: kind 9 hands back target, so a caller expecting a view model gets back
                // the object it passed in.
                return obj;
        }
    }
}
