/*
 * Deletes the files of every picked PeddlingInfo off the main thread, then updates the activity's
 * list and toolbar. Both steps share state through the activity. doInBackground records each
 * picked path in secondaryList, and onPostExecute removes every list entry whose path appears
 * there. It then refreshes the adapter and resets the toolbar text and color.
 */
package unnamed;

import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.peddling.PeddlingInfo;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingDetailActivity;
import com.briretra.audiorecord.utils.FileUtil;

import java.io.File;
import java.util.Iterator;

/**
 * 编辑删除异步
 */
public final class DeletePickedTask extends AsyncTask<Void, Void, Boolean> {

    public final PeddlingDetailActivity activity;
    // ====== Constructor ======
    public DeletePickedTask(PeddlingDetailActivity activity) {
        super();
        this.activity = activity;
    }



    @Override
    public final Boolean doInBackground(Void... voids) {

        PeddlingDetailActivity context = this.activity;
        for (PeddlingInfo info : context.peddlingInfos) {
            if (info.isPick()) {
                context.secondaryList.add(info.getFilePath());
                // Stops at the first failed delete and returns false, so later picked files are
                // left untouched.
                if (!FileUtil.deleteFile(new File(info.getFilePath())))
                    return false;
            }
        }
        return true;
    }



    @Override
    public final void onPostExecute(Boolean result) {

        super.onPostExecute(result);
        PeddlingDetailActivity context = this.activity;
        for (Iterator<PeddlingInfo> it = context.peddlingInfos.iterator(); it.hasNext(); ) {
            if (context.secondaryList.contains(it.next().getFilePath())) {
                it.remove();
            }
        }
        if (context.adapter != null) {
            context.adapter.notifyDataSetChanged();
        }
        // With nothing left, the load layout is set to status 1 and the total time shows 00:00.
        if (context.peddlingInfos.size() == 0) {
            context.loadStatusLayout.setLayoutStatus(1);
            context.totalTimeText.setText("00:00");
        }
        context.topRightChange.setTextColor(ContextCompat.getColor(context, R.color.color_font_333));
        context.topRightChange.setText(context.getString(R.string.audio_del_all));

    }



}
