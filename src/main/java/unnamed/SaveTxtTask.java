/*
 * Writes text content to a file off the UI thread while a progress dialog is shown, then exports
 * the result. onPreExecute shows the dialog, and doInBackground saves through FileSaveUtils and
 * returns the path. onPostExecute then closes the dialog and passes that path to
 * RealTimeRecordActivity.exportFileToPublicDir with the txt extension.
 */
package unnamed;

import android.os.AsyncTask;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.utils.FileSaveUtils;

public final class SaveTxtTask extends AsyncTask<Void, Integer, String> {
	public final String fileName;
	public final RealTimeRecordActivity activity;
	public final String content;

	public SaveTxtTask(RealTimeRecordActivity act, String content, String fileName) {
		activity = act;
		this.content = content;
		this.fileName = fileName;
	}

	@Override
	public final void onPreExecute() {
		super.onPreExecute();
		activity.showCustomDialog(activity.getString(R.string.dialog_title_writting));
	}

	@Override
	public final String doInBackground(Void... params) {
		return FileSaveUtils.getInstance().saveA2tFile(content, fileName);
	}

	//在doInBackground 执行完成后，onPostExecute 方法将被UI 线程调用
	@Override
	public final void onPostExecute(String filePath) {
		super.onPostExecute(filePath);
		activity.dismissDialog();
		RealTimeRecordActivity.exportFileToPublicDir(activity, filePath, fileName, "txt");
	}
}
