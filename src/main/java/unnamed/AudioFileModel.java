/*
 * Gives a view model two suspend-style operations built on CancellableContinuationImpl.
 * loadPendingAudio scans a directory, turns the found files into AudioBean entries and keeps those
 * whose state is "0". processAudio uploads one file with Qiniu's UploadManager and picks its
 * progress and completion callbacks from the mode field. loadPendingAudio is static and does not
 * use mode.
 */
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

    public AudioFileModel(int mode) {
        this.mode = mode;
    }

    public static Object loadPendingAudio(File file, Continuation privateDirLoadJob) {
        // The list is built synchronously and resumeWith runs before getResult, so the call
        // returns the filtered list itself rather than a suspension marker. An empty scan gives an
        // empty list.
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
     * Uploads the file at filePath. Note that key comes before token in the uploadAudio call. The
     * continuation completes through the dispatcher that wraps it, and invokable receives the
     * CallbackWrapper events.
     */
    public Object processAudio(String token, String key, String filePath, Invokable invokable, Continuation continuation) {
        switch (this.mode) {
            case 1: {
                // Each branch returns the continuation's getResult right after put, which stays a
                // suspension marker unless the completion callback has already resumed the
                // continuation.
                CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
                cancellableContinuation.initCancellability();
                UploadManager asrClient = RetrofitProvider.uploadManager();
                File file = new File(filePath);
                // In Qiniu's UploadOptions the fourth argument receives progress updates and the
                // fifth is the cancellation signal. Params and mime type are left null and CRC
                // checking is off.
                UploadOptions callbackWrapper = new UploadOptions(null, null, false, new AudioTranslateCallback(invokable, 12), NubiaRomAdapter.DEFAULT);
                asrClient.put(file, key, token, new CallbackDispatcher4(cancellableContinuation, 12), callbackWrapper);
                return cancellableContinuation.getResult();
            }
            default: {
                CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
                cancellableContinuation.initCancellability();
                UploadManager asrClient = RetrofitProvider.uploadManager();
                File file = new File(filePath);
                // Same argument order as mode 1, but here CallbackDispatcher4 wraps invokable for
                // progress and ActionDispatcher5 wraps the continuation for completion.
                UploadOptions callbackWrapper = new UploadOptions(null, null, false, new CallbackDispatcher4(invokable, 13), NeverCancelledSignal.DEFAULT);
                asrClient.put(file, key, token, new ActionDispatcher5(cancellableContinuation, 13), callbackWrapper);
                return cancellableContinuation.getResult();
            }
        }
    }
}
