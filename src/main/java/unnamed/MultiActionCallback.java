package unnamed;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import android.content.ContextWrapper;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.ui.NotificationHelper;
import com.allenliu.versionchecklib.v2.ui.VersionService;
import com.allenliu.versionchecklib.v2.ui.VersionService$downloadListener$1;
import com.briretra.audiorecord.mvp.ui.activity.PrivateDirChooseActivity;
import com.briretra.audiorecord.utils.ToastUtil;

// ====== Lambda ======
public final class MultiActionCallback implements Invokable {

    public final Object target;

    public final int value;
    public final int mode;

    /**
     * Always mode 0, so target is treated as a NotificationHelper.
     */
    public MultiActionCallback(NotificationHelper target, int value) {
        this.mode = 0;
        this.target = target;
        this.value = value;
    }
    /**
     * Mode 1 expects a PrivateDirChooseActivity; any mode other than 0 or 1 falls to the default
     * branch, which expects a VersionService.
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
        // A target or argument of the wrong type for the mode fails with ClassCastException.
        switch (this.mode) {
            case 0: {
                NotificationHelper outer = (NotificationHelper) targetContext;
                DownloadBuilder builder = (DownloadBuilder) t;
                return NotificationHelper.c(outer, this.value, builder);
            }
            case 1: {
                PrivateDirChooseActivity activity = (PrivateDirChooseActivity) targetContext;
                // A value of 1 posts event 103; any other value posts 104.
                if (value == 1) {
                    MiscUtils3.postEvent(103, EventBus.getDefault());
                } else {
                    MiscUtils3.postEvent(104, EventBus.getDefault());
                }
                ToastUtil.showString("移入私人文件夹成功");
                activity.finish();
                return Unit.INSTANCE;
            }
            default: {
                VersionService versionService = (VersionService) targetContext;
                DownloadBuilder builder2 = (DownloadBuilder) t;
                return VersionService$downloadListener$1.d(this.value, versionService, builder2);
            }
        }
    }

}
