package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.RecordTipsActivity;
import com.briretra.audiorecord.mvp.ui.fragment.TipsFileFragment;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads the teleprompter file picked on the file tab (docx, doc or plain text) off the main
 * thread. Its text becomes the teleprompter text (event 78 puts it into the text tab, which is
 * then shown); a file that can't be read or holds no text gets the file-error toast.
 */
public final class ReadTipsFileTask extends AsyncTask<Void, Void, String> {
    public final TipsFileFragment fragment;
    public final String filePath;

    public ReadTipsFileTask(TipsFileFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public String doInBackground(Void... voids) {
        String name = filePath.toLowerCase();
        try (InputStream in = new FileInputStream(filePath)) {
            if (name.endsWith(".docx")) {
                return new XWPFWordExtractor(new XWPFDocument(in)).getText();
            } else if (name.endsWith(".doc")) {
                return new WordExtractor(in).getText();
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            LogUtil.e("读取文件失败：" + e);
            return "";
        }
    }

    @Override
    public void onPostExecute(String text) {
        fragment.dismissDialog();
        Context context = TipsFileFragment.getFragmentContext(fragment);
        if (text.trim().isEmpty()) {
            if (context != null) {
                ToastUtil.s(context.getString(R.string.toast_file_error));
            }
            return;
        }
        AppConfigHolder.defaultConfig.nickname = text.trim();
        MiscUtils3.postEvent(78, EventBus.getDefault());
        if (fragment.getActivity() instanceof RecordTipsActivity) {
            ((RecordTipsActivity) fragment.getActivity()).viewPager.setCurrentItem(0);
        }
    }
}
