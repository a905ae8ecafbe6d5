/*
 * Bundles a receiver and three arguments so a later call can forward them to a static method. The
 * one-argument apply ignores kind and always calls SpeechSynthesizer.c with the stored values plus
 * the incoming DashScopeResult; the no-argument apply calls b0.o when kind is 1 and g0.e for any
 * other kind.
 */
package unnamed;

import com.alibaba.dashscope.audio.tts.SpeechSynthesisParam;
import com.alibaba.dashscope.audio.tts.SpeechSynthesizer;
import com.alibaba.dashscope.common.DashScopeResult;
import com.hihonor.hianalytics.threads.Function1;

import java.io.Serializable;
import java.nio.channels.WritableByteChannel;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class FunctionWrapper implements MapperFunction, Function1 {
    public final int kind;
    public final Object receiver;
    public final Serializable firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * The first argument comes before the receiver: serializable becomes firstArg and obj becomes
     * receiver. Values are cast only when apply runs, so a wrong type fails there.
     */
    public FunctionWrapper(int i, Serializable serializable, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.receiver = obj;
        this.firstArg = serializable;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    @Override
    public Object apply(Object obj) {
        return SpeechSynthesizer.c((SpeechSynthesizer) receiver, (AtomicReference) firstArg, (SpeechSynthesisParam) secondArg, (WritableByteChannel) thirdArg, (DashScopeResult) obj);
    }

    @Override
    public Object apply() {
        switch (kind) {
            case 1:
                return com.hihonor.hianalytics.hnha.b0.o((com.hihonor.hianalytics.hnha.b0) receiver, (HashSet) firstArg, (HashSet) secondArg, (List) thirdArg);
            default:
                return com.hihonor.hianalytics.hnha.g0.e((com.hihonor.hianalytics.hnha.g0) receiver, (String) firstArg, (String) secondArg, (int[]) thirdArg);
        }
    }
}
