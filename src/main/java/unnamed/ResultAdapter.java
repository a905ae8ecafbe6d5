/*
 * Adapts a one-argument result into a Boolean for CloneAudioCallback and always returns Unit.
 */
package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.bean.audio.VerifyVoice;

public final class ResultAdapter implements Invokable {
    public final int mode;
    public final CloneAudioCallback callback;

    public ResultAdapter(CloneAudioCallback cloneAudioCallback, int i) {
        this.mode = i;
        this.callback = cloneAudioCallback;
    }

    @Override
    public final Object invoke(Object result) {
        // Mode 0 reports whether a VerifyVoice arrived, so non-null gives true. Any other mode
        // expects a non-null String, throws NullPointerException on null, and reports false.
        switch (this.mode) {
            case 0:
                this.callback.invoke((VerifyVoice) result != null);
                return Unit.INSTANCE;
            default:
                ((String) result).getClass();
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
