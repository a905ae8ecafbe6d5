/*
 * Invokable that forwards a DownloadBuilder, together with the activity captured at construction,
 * to AllenBaseActivity.V when type is 0 and to AllenBaseActivity.U for any other type.
 */
package unnamed;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.ui.AllenBaseActivity;

public final class DownloadFunction implements Invokable {
    public final AllenBaseActivity activity;
    public final int type;

    public DownloadFunction(AllenBaseActivity allenBaseActivity, int param2) {
        this.type = param2;
        this.activity = allenBaseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return AllenBaseActivity.V(this.activity, (DownloadBuilder) obj);
            default:
                return AllenBaseActivity.U(this.activity, (DownloadBuilder) obj);
        }
    }
}
