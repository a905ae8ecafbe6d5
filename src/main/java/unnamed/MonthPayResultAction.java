/*
 * Binds one MonthPayResultActivity to an action code and runs it on demand through
 * ResultSupplier.invoke.
 */
package unnamed;

import kotlin.Unit;

import androidx.lifecycle.ViewModelProvider;

import com.briretra.audiorecord.mvp.ui.activity.MonthPayResultActivity;
import com.briretra.audiorecord.mvvm.viewmodel.MonthPayViewModel;

/**
 * Behaviour is picked by the action code fixed at construction. Code 0 yields the activity's view
 * model. Every other code, including unknown ones, finishes the activity and returns
 * Unit.INSTANCE.
 */
public final class MonthPayResultAction implements ResultSupplier {

    public final int action;

    public final MonthPayResultActivity activity;

    /**
     * The action is stored without a range check, so a value such as 7 later takes the default
     * branch.
     */
    public MonthPayResultAction(MonthPayResultActivity monthPayResultActivity, int i) {
        this.action = i;
        this.activity = monthPayResultActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unitResult = Unit.INSTANCE;
        MonthPayResultActivity monthPayResultActivity = this.activity;
        switch (i) {
            case 0: {
                int defaultValue = MonthPayResultActivity.defaultValue;
                // A ViewModelProvider scoped to the activity returns the same MonthPayViewModel on
                // repeated calls while the activity's ViewModelStore lives.
                return new ViewModelProvider(monthPayResultActivity).get(MonthPayViewModel.class);
            }
            // Cases 1 to 4 and default behave the same: they finish the activity and leave the
            // switch to return Unit.INSTANCE.
            case 1: {
                int defaultValue = MonthPayResultActivity.defaultValue;
                monthPayResultActivity.finish();
                break;
            }
            case 2: {
                int defaultValue = MonthPayResultActivity.defaultValue;
                monthPayResultActivity.finish();
                break;
            }
            case 3: {
                int defaultValue = MonthPayResultActivity.defaultValue;
                monthPayResultActivity.finish();
                break;
            }
            case 4: {
                int defaultValue = MonthPayResultActivity.defaultValue;
                monthPayResultActivity.finish();
                break;
            }
            default: {
                int defaultValue = MonthPayResultActivity.defaultValue;
                monthPayResultActivity.finish();
                break;
            }
        }
        // Only action 0 returns something other than Unit, so a caller must know the code to cast
        // the result.
        return unitResult;
    }
}
