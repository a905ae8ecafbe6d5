package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

import com.briretra.advert.R;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * An ad's download request shows the confirmation dialog; confirming lets the download go on, and
 * a request within a second of the last dialog is ignored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadConfirmTest {

    @Test
    public void confirmLetsTheDownloadGoOnAndAQuickRepeatIsIgnored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] answers = new int[2];
        DownloadConfirmCallBack callBack = new DownloadConfirmCallBack() {
            @Override
            public void onConfirm() {
                answers[0]++;
            }

            @Override
            public void onCancel() {
                answers[1]++;
            }
        };
        DownloadConfirmTimer.lastAccess = 0;
        // Bit 256 of the scenes marks an install.
        DownloadConfirmTimer.CONFIRM_LISTENER.onDownloadConfirm(activity, 257, "http://apps.example/app", callBack);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button confirm = dialog.findViewById(R.id.download_confirm_confirm);
        assertEquals("立即安装", confirm.getText().toString());

        confirm.performClick();
        assertEquals(1, answers[0]);
        assertEquals(0, answers[1]);
        assertFalse(dialog.isShowing());

        DownloadConfirmTimer.CONFIRM_LISTENER.onDownloadConfirm(activity, 1, "http://apps.example/app", callBack);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
