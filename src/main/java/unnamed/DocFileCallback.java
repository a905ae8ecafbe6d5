/*
 * Handles the result of a WordUtils document export. Failure shows a toast. Success passes the
 * produced path and the String held in pathSource to RealTimeRecordActivity.exportFileToPublicDir
 * with type "doc".
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.WordUtils;

public final class DocFileCallback implements WordUtils.CallBack {
    public final RealTimeRecordActivity activity;
    public final ValueWrapper pathSource;

    public DocFileCallback(RealTimeRecordActivity realTimeRecordActivity, ValueWrapper valueWrapper) {
        this.activity = realTimeRecordActivity;
        this.pathSource = valueWrapper;
    }

    @Override
    public final void failed() {
        ToastUtil.s(this.activity.getString(R.string.toast_file_checkout_fail_nopath));
    }

    @Override
    public final void success(String path) {
        // Both getClass() calls throw NullPointerException early if path or the wrapped value is
        // null.
        path.getClass();
        Object value = this.pathSource.value;
        value.getClass();
        RealTimeRecordActivity.exportFileToPublicDir(this.activity, path, (String) value, "doc");
    }
}
