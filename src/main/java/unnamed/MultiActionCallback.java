/*
 * Callback that casts its target to PrivateDirChooseActivity whatever its mode. It posts event 103
 * on the default EventBus when value is 1 and 104 otherwise, shows a success toast, and finishes
 * the activity. It returns Unit.INSTANCE as its result.
 */
package unnamed;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import android.content.ContextWrapper;

import com.briretra.audiorecord.mvp.ui.activity.PrivateDirChooseActivity;
import com.briretra.audiorecord.utils.ToastUtil;

// ====== Lambda ======
public final class MultiActionCallback implements Invokable {

    public final Object target;

    public final int value;
    public final int mode;

    /**
     * Mode 1 expects a PrivateDirChooseActivity.
     */
    public MultiActionCallback(int value, ContextWrapper target, int mode) {
        this.mode = mode;
        this.value = value;
        this.target = target;
    }


    // ====== Execution ======
    @Override
    public Object invoke(Object t) {
        Object targetContext = this.target;
        switch (this.mode) {
            default: {
                // Throws ClassCastException if the constructor was given any other kind of
                // ContextWrapper.
                PrivateDirChooseActivity activity = (PrivateDirChooseActivity) targetContext;
                if (value == 1) {
                    MiscUtils3.postEvent(103, EventBus.getDefault());
                } else {
                    MiscUtils3.postEvent(104, EventBus.getDefault());
                }
                ToastUtil.showString("移入私人文件夹成功");
                activity.finish();
                return Unit.INSTANCE;
            }
        }
    }

}
