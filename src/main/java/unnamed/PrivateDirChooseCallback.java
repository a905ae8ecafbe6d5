/*
 * One callback class whose type, fixed at construction, decides how a result passed to invoke
 * updates the private-directory chooser activity. String results make the activity show its empty
 * view, List results replace its audio list, and every branch then dismisses the dialog and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.mvp.ui.activity.PrivateDirChooseActivity;

import java.util.List;

public final class PrivateDirChooseCallback implements Invokable {

    /**
     * Types 0 to 4 are explicit cases; any other value, negatives included, falls to the default
     * branch and is treated as a list result.
     */
    public final int type;

    public final PrivateDirChooseActivity activity;

    public PrivateDirChooseCallback(PrivateDirChooseActivity privateDirChooseActivity, int i) {
        this.type = i;
        this.activity = privateDirChooseActivity;
    }

    // Even types handle an error message, odd types (and the default) a loaded list.
    @Override
    public final Object invoke(Object result) {
        int i = this.type;
        // Unit.INSTANCE is returned from every branch, the value a Kotlin caller expects from a
        // function that returns nothing.
        Unit unit = Unit.INSTANCE;
        PrivateDirChooseActivity privateDirChooseActivity = this.activity;
        switch (i) {
            case 0:
                // The message text is cast but not shown; a non-String result for this type throws
                // ClassCastException before the activity is touched.
                String str = (String) result;
                int i2 = PrivateDirChooseActivity.DEFAULT_COME_TYPE;
                privateDirChooseActivity.updateEmptyView();
                privateDirChooseActivity.dismissDialog();
                return unit;
            case 1:
                List list = (List) result;
                int i3 = PrivateDirChooseActivity.DEFAULT_COME_TYPE;
                // The list is updated before the dialog is dismissed, so the new items are already
                // in place when the dialog closes.
                privateDirChooseActivity.updateAudioList(list);
                privateDirChooseActivity.dismissDialog();
                return unit;
            case 2:
                String str2 = (String) result;
                int i4 = PrivateDirChooseActivity.DEFAULT_COME_TYPE;
                privateDirChooseActivity.updateEmptyView();
                privateDirChooseActivity.dismissDialog();
                return unit;
            case 3:
                List list2 = (List) result;
                int i5 = PrivateDirChooseActivity.DEFAULT_COME_TYPE;
                privateDirChooseActivity.updateAudioList(list2);
                privateDirChooseActivity.dismissDialog();
                return unit;
            case 4:
                String str3 = (String) result;
                int i6 = PrivateDirChooseActivity.DEFAULT_COME_TYPE;
                privateDirChooseActivity.updateEmptyView();
                privateDirChooseActivity.dismissDialog();
                return unit;
            default:
                List list3 = (List) result;
                int i7 = PrivateDirChooseActivity.DEFAULT_COME_TYPE;
                privateDirChooseActivity.updateAudioList(list3);
                privateDirChooseActivity.dismissDialog();
                return unit;
        }
    }
}
