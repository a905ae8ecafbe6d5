/*
 * Passes a DownloadBuilder, together with the stored DownloadingActivity, to one of three static
 * DownloadingActivity methods, chosen by the action code set at construction. Code 0 picks Y, code
 * 1 picks Z and any other value picks W, and that method's result is returned.
 */
package unnamed;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.ui.DownloadingActivity;

public final class DownloadBuilderFunction implements Invokable {
    public final int action;

    public final DownloadingActivity activity;

    public DownloadBuilderFunction(DownloadingActivity activity,int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        DownloadBuilder downloadBuilderObj = (DownloadBuilder) obj;
        DownloadingActivity downloadingActivity = this.activity;
        switch (this.action){
            case 0:
                return DownloadingActivity.Y(downloadingActivity,downloadBuilderObj);
            case 1:
                return DownloadingActivity.Z(downloadingActivity, downloadBuilderObj);
            default:
                return DownloadingActivity.W(downloadingActivity, downloadBuilderObj);
        }
    }
}
