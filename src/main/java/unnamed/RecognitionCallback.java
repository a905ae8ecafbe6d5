/*
 * Adapts a single Recognition to consumer, action and subscribe callbacks. The mode value, fixed
 * at construction, picks which static Recognition method each callback calls.
 */
package unnamed;

import com.alibaba.dashscope.audio.asr.recognition.Recognition;
import com.alibaba.dashscope.audio.asr.recognition.RecognitionResult;

import java.nio.ByteBuffer;

public final class RecognitionCallback implements Consumer2, Action, RunnableTask {

    @Override
    public void accept(Object o) {
        // Mode 1 expects a ByteBuffer; every other mode expects a RecognitionResult, and a
        // mismatched item throws ClassCastException.
        switch (this.mode) {
            case 1:
                Recognition.j(this.recognition, (ByteBuffer) o);
                break;
            default:
                Recognition.f(this.recognition, (RecognitionResult) o);
                break;
        }
    }

    @Override
    public void run() {
        // Only modes 2 and 4 have their own calls; every other mode, including 1, takes the
        // default branch.
        switch (this.mode) {
            case 2:
                Recognition.g(this.recognition);
                break;
            case 4:
                Recognition.i(this.recognition);
                break;
            default:
                Recognition.l(this.recognition);
                break;
        }
    }

    @Override
    public void subscribe(AudioCallback value) {
        // The subscriber must be a DrainSubscriber, or the cast throws.
        Recognition.m(this.recognition, (DrainSubscriber) value);
    }

    public final int mode;
    public final Recognition recognition;
    public RecognitionCallback(Recognition recognition, int mode) {
        this.mode = mode;
        this.recognition = recognition;
    }

}
