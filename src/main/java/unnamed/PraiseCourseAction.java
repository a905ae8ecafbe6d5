/*
 * Runs one of two button actions on the praise tutorial page and returns Unit. Mode 0 navigates to
 * the upload page and logs an event. Any other mode opens the app-detail page for this app's
 * package and logs a different event.
 */
package unnamed;

import kotlin.Unit;

import androidx.navigation.fragment.FragmentKt;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.fragment.PraiseCourseFragment;
import com.briretra.audiorecord.utils.AppUtil;

/**
 * 好评教程 Action 执行提取
 */
public final class PraiseCourseAction implements ResultSupplier {

    public final int mode;
    public final PraiseCourseFragment fragment;

    public PraiseCourseAction(PraiseCourseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {

        switch (mode) {
            case 0:
                // Navigation runs before the event is sent, so an error from navigate means the
                // event is not sent.
                FragmentKt.findNavController(fragment).navigate(R.id.action_praiseCourseFragment_to_praiseUploadFragment);
                NetworkUtils.sendEventWithType(fragment.getMContext(),"2022_record_praise","统计用户从从录音，进入免费体验，评价教程，点击【我已评价，立即上传】跳转次数，点击一次，次数+1");
                return Unit.INSTANCE;
            default:
                // When getMContext is null, both the context and the package name passed to
                // launchAppDetail are null.
                AppUtil.launchAppDetail(fragment.getMContext(),fragment.getMContext()!=null?fragment.getMContext().getPackageName():null);
                NetworkUtils.sendEventWithType(fragment.getMContext(),"2022_record_praise","统计用户从录音，进入免费体验，评价教程页面，点击【还未评价，现在就去】跳转次数，点击一次，次数+1");
                return Unit.INSTANCE;
        }
    }
}
