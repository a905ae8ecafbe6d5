/*
 * Runnable that holds a kind and four untyped objects. When run, it casts them to the types that
 * kind needs and makes one call on the target. A ClassCastException follows if a constructor
 * stored objects of the wrong types for the kind.
 */
package unnamed;

import android.content.Context;

import com.briretra.audiorecord.utils.LogUtil;

import java.util.ArrayList;
import java.util.Map;

public final class DispatchRunnable7 implements Runnable {

    public final int kind;

    public final Object target;

    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Fixes kind to 1 for the synthesis path. The parameters are assigned in the order second,
     * first, third, not in field order.
     */
    public DispatchRunnable7(ClonePopWindow target, String second, String first, String third) {
        this.kind = 1;
        this.target = target;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {

        Object third = this.third;

        Object second = this.second;

        Object first = this.first;

        Object target = this.target;
        // The kind selects which target call this runnable performs.
        switch (this.kind) {
            case 1:
                String secondText = (String) second;
                String firstText = (String) first;
                String thirdText = (String) third;
                ClonePopWindow clonePopWindow = (ClonePopWindow) target;
                LogUtil.e("开始合成。。。。。。。");
                // Sets the pending flag, then refills the reused list with only the intro text
                // before starting synthesis. The synthesis result goes to a TaskDispatcher built
                // with code 5 and the first string.
                clonePopWindow.pendingFlag = true;
                ArrayList list = clonePopWindow.unusedList;
                list.clear();
                list.add(clonePopWindow.introText);
                // The new wrapper is kept on the window as its callback before synthesize is
                // called on it.
                clonePopWindow.callback = new SpeechSynthesizerWrapper(secondText, firstText, thirdText);
                clonePopWindow.callback.synthesize(list, new TaskDispatcher(clonePopWindow, 5, firstText, false));
                return;
            case 4:
                com.hihonor.adsdk.common.video.n.i.e.d.a((com.hihonor.adsdk.common.video.n.i.e.d) target,
                        (Context) first, (com.hihonor.adsdk.common.video.n.i.e.e) third, (String) second);
                return;
            // Catches every kind other than 0 to 6, including negative values (kinds 0, 5 and 6, the
            // SDKs' own lambdas, are in the left-out SdkDownloadLambdas).
            default:
                com.hihonor.hianalytics.hnha.s0.d((com.hihonor.hianalytics.hnha.s0) target,
                        (com.hihonor.hianalytics.threads.a_2) first, (String) second, (String) third);
                return;
        }
    }

    /**
     * Accepts any kind. Kinds other than 1 and 4 reach the default branch when run.
     */
    public DispatchRunnable7(int kind, Object target, Object first, Object second, Object third) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind to 4. Context goes in first, the e object in third and the string in second, as
     * case 4 expects.
     */
    public DispatchRunnable7(com.hihonor.adsdk.common.video.n.i.e.d target, Context first,
            com.hihonor.adsdk.common.video.n.i.e.e third, String second) {
        this.kind = 4;
        this.target = target;
        this.first = first;
        this.third = third;
        this.second = second;
    }
}
