package unnamed;

import com.briretra.audiorecord.base.mvvm.BaseMvvmModel;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.utils.CompareListUtils;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * mode selects the callback wiring for processAudio. Mode 1 uses AudioTranslateCallback with
 * NubiaRomAdapter.DEFAULT; any other value uses CallbackDispatcher4 with NeverCancelledSignal.DEFAULT.
 */
public final class AudioFileModel extends BaseMvvmModel {
    public final int mode;

    public AudioFileModel(int i) {
        this.mode = i;
    }

    /**
     * Scans the directory and loads the files. Only entries whose state equals "0" are kept, and a
     * null state never matches. The continuation is resumed with that list before getResult is
     * read, and all work runs on the calling thread.
     */
    public static Object loadPendingAudio(File file, Continuation privateDirLoadJob) {
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(privateDirLoadJob), 1);
        cancellableContinuation.initCancellability();
        List<String> scanFiles = CompareListUtils.getInstance().scanFiles(file);
        List<AudioBean> loadLocalList = CompareListUtils.getInstance().loadLocalList(scanFiles);
        final ArrayList arrayList = new ArrayList();
        for (AudioBean audioBean : loadLocalList) {
            if (CoreUtilsKt.equalsNullSafe(audioBean.getState(), "0")) {
                arrayList.add(audioBean);
            }
        }
        cancellableContinuation.resumeWith(arrayList);
        return cancellableContinuation.getResult();
    }

    /**
     * Uploads the file at str3. Note that str2 comes before str in the uploadAudio call. The
     * continuation completes through the dispatcher that wraps it, and invokable receives the
     * CallbackWrapper events.
     */
    public Object processAudio(String str, String str2, String str3, Invokable invokable, Continuation continuation) {
        switch (this.mode) {
            case 1: {
                CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
                cancellableContinuation.initCancellability();
                UploadManager asrClient = RetrofitProvider.uploadManager();
                File file = new File(str3);
                UploadOptions callbackWrapper = new UploadOptions(null, null, false, new AudioTranslateCallback(invokable, 12), NubiaRomAdapter.DEFAULT);
                asrClient.put(file, str2, str, new CallbackDispatcher4(cancellableContinuation, 12), callbackWrapper);
                return cancellableContinuation.getResult();
            }
            default: {
                CancellableContinuationImpl cancellableContinuation2 = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
                cancellableContinuation2.initCancellability();
                UploadManager asrClient2 = RetrofitProvider.uploadManager();
                File file2 = new File(str3);
                UploadOptions callbackWrapper2 = new UploadOptions(null, null, false, new CallbackDispatcher4(invokable, 13), NeverCancelledSignal.DEFAULT);
                asrClient2.put(file2, str2, str, new ActionDispatcher5(cancellableContinuation2, 13), callbackWrapper2);
                return cancellableContinuation2.getResult();
            }
        }
    }
}
