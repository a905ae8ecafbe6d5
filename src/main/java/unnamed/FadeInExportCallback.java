/*
 * Relays the progress and outcome of a fade export to a FadeInFragment through its Handler, so the
 * fragment receives them on that handler's thread. Progress goes out as stepFive messages carrying
 * a whole percentage. The end goes out as a stepSix message with arg1 1 and a new AudioBean, or
 * with arg1 2 on failure.
 */
package unnamed;

import android.os.Message;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.fragment.FadeInFragment;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.LogUtil;

import java.io.File;

public final class FadeInExportCallback implements HuaweiAudioEditor.ExportAudioCallback {
    public final FadeInFragment fragment;
    /**
     * Holds the last percentage sent; kept in a shared wrapper so repeated callbacks with the same
     * value are dropped.
     */
    public final IntWrapper progressState;
    public final String outputPath;


    public FadeInExportCallback(IntWrapper intWrapper, FadeInFragment fadeInFragment, String exportPath) {
        progressState = intWrapper;
        fragment = fadeInFragment;
        outputPath = exportPath;
    }

    @Override
    public final void onCompileFailed(int errCode, String errMsg) {
        LogUtil.e("fade,处理失败：errCode=" + errCode + ",errorMsg=" + errMsg);
        Message obtain = Message.obtain();
        obtain.what = this.fragment.stepSix;
        obtain.arg1 = 2;
        this.fragment.handler.sendMessage(obtain);
    }


    @Override
    public final void onCompileFinished() {
        String c12 = this.outputPath;
        LogUtil.e("fade,处理完成，路径：" + c12);
        File file = new File(c12);
        AudioBean a12 = this.fragment.audioBean;
        String translate = a12.getTranslate();
       AudioBean a13 = this.fragment.audioBean;
        // Builds the result bean from the exported file, carrying over the translation text and
        // translation file path of the fragment's current bean.
        AudioBean createFrom = RecordUtils.createRecordAudioBeanWithTitle(c12, file, true, "", translate, a13.getTranslateFilePath());
        Message obtain = Message.obtain();
        obtain.what = this.fragment.stepSix;
        obtain.arg1 = 1;
        obtain.obj = createFrom;
        this.fragment.handler.sendMessage(obtain);
    }


    @Override
    public final void onCompileProgress(long time, long duration) {
        StringBuilder append2SB = MiscUtils3.newBuilderWithLong(time, "fade,处理进度：time=", ",duration=");
        append2SB.append(duration);
        LogUtil.e(append2SB.toString());
        // If Arith.div returns 0.25 for time 1500 and duration 6000, i is 25; the cast to int
        // drops any fraction.
        int i = (int) (Arith.div(time, duration, 2) * 100.0d);
        IntWrapper intWrapper = this.progressState;
        // 进度没有变化时不再发送消息
        if (intWrapper.value == i) {
            return;
        }
        Message obtain = Message.obtain();
        obtain.what = this.fragment.stepFive;
        obtain.arg1 = i;
        this.fragment.handler.sendMessage(obtain);
        intWrapper.value = i;
    }
}
